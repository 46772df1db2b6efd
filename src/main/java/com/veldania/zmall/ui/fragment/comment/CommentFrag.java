/*
 * Splits a product's reviews into four tabs. Each tab is a CommentListFrag filtered by rating:
 * all, good, middle or poor, in the same order as the titles.
 */
package com.veldania.zmall.ui.fragment.comment;

import android.support.v4.app.Fragment;

import com.veldania.zmall.ui.fragment.TabPageFragment;

public class CommentFrag extends TabPageFragment {
    @Override
    protected Fragment geFragment(int position) {
        CommentListFrag fragment = null;
        // The tab position passes through unchanged as the filter index, so positions 0–3 become
        // indices 0–3; any other position returns null.
        switch (position) {
            case 0:
                fragment = CommentListFrag.newInstance(0);
                break;
            case 1:
                fragment = CommentListFrag.newInstance(1);
                break;
            case 2:
                fragment = CommentListFrag.newInstance(2);
                break;
            case 3:
                fragment = CommentListFrag.newInstance(3);
                break;
        }
        return fragment;
    }


    @Override
    public String[] getTitles() {
        return new String[]{"全部","好评","中评","差评"};
    }

}
