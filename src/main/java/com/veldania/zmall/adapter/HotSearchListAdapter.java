/*
 * Shows a list of hot search words, one string per row.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldania.zmall.R;

import java.util.List;

public class HotSearchListAdapter extends SimpleBaseAdapter<String> {
    @InjectView(R.id.cate_name)
    TextView mCateName;

    public HotSearchListAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.fragment_hot_search_list_item;
    }

    /**
     * Injection must come first so that mCateName points at this row before the word at this
     * position is written into it.
     */
    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        ButterKnife.inject(this, convertView);
        String word = data.get(position);
        mCateName.setText(word);
        return convertView;
    }
}
