package com.veldania.zmall.ui.fragment.comment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.veldania.zmall.adapter.CommentAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.bean.MyCommentList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

public class CommentListFrag extends BasePageListFragment<MyCommentList> {
    private String gdId;
    private int index;

    public CommentListFrag() {

    }

    /**
     * The index is kept in the arguments too (see newInstance), so a fragment recreated by the
     * system through the empty constructor keeps its filter.
     */
    @SuppressLint("ValidFragment")
    public CommentListFrag(int i) {
        //0 全部评价  1 表示好评 2表示中评 3表示差评
        this.index = i;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // gdId has to be read before super.onViewCreated, because the base class may build the
        // adapter or URL from it.
        gdId = getActivity().getIntent().getStringExtra("gdId");
        index = getArguments().getInt("index", index);
        super.onViewCreated(view, savedInstanceState);
        setCanRefreshAndLoadMore(true, true);
        loadFirstPage();
    }

    public static CommentListFrag newInstance(int i) {
        CommentListFrag fragment = new CommentListFrag(i);
        Bundle args = new Bundle();
        args.putInt("index", i);
        fragment.setArguments(args);
        return fragment;
    }

    @Override

    protected SimpleBaseAdapter newAdapter() {
        return new CommentAdapter(context, items, gdId);
    }

    @Override
    protected String getUrl(int page) {
        // The URL takes the goods id, the filter index (0 all, 1 good, 2 middle, 3 poor) and the
        // page number, in that order.
        return String.format(UrlConfig.API_COMMENT_LIST, gdId, index, page);
    }

    @Override
    protected Class getResponseDataClass() {
        return MyCommentList.class;
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {

    }


    @Override
    protected void processData(MyCommentList data) {
        MyCommentList body = data.getBody();
        if (body == null) {
            return;
        }
        // Each call replaces items with the comments of this response.
        items = body.getComments();
        // The owning CommentFrag is the parent; the target fragment is not restored across
        // fragment managers when the screen is recreated.
        CommentFrag parentFragment = (CommentFrag) getParentFragment();
        parentFragment.setTitleTips(index, body.getTotal_num(), body.getGood_num(), body.getMiddle_num(), body.getPoor_num());
    }
}
