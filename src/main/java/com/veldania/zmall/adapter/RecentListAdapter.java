/*
 * Shows recent search words with a delete button on each row. getItemView tags each button with
 * its row position. delete reads that tag, removes the word from data, saves the remaining list as
 * JSON under RECENT_SEARCH_KEY and refreshes the list.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.veldania.zmall.R;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.utils.PreferenceUtils;

import java.util.List;

public class RecentListAdapter extends SimpleBaseAdapter {

    @InjectView(R.id.cate_name)
    TextView mCateName;

    @InjectView(R.id.imageButton)
    ImageButton mImageButton;

    public RecentListAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.fragment_recent_search_list_item;
    }

    @OnClick(R.id.imageButton)
    public void delete(View view) {
        // Relies on the tag set in getItemView. After a removal, later rows shift down by one:
        // deleting 1 from [a,b,c] leaves c at 1. notifyDataSetChanged then redraws the rows so the
        // tags match again.
        int pos = (int) view.getTag();
        data.remove(pos);

        String json = new Gson().toJson(data);
        PreferenceUtils.setPrefString(context, Constants.Pfef.RECENT_SEARCH_KEY ,json);
        notifyDataSetChanged();
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        ButterKnife.inject(this, convertView);

        String word = (String) data.get(position);
        mImageButton.setTag(position);
        mCateName.setText(word);

        return convertView;
    }
}
