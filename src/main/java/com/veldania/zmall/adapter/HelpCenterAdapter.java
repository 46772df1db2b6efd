/*
 * Lists help topics by title; tapping a row opens that topic's detail page in WebViewActivity.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.HelpList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.WebViewActivity;

import java.util.List;

public class HelpCenterAdapter extends SimpleBaseAdapter {

    /**
     * These injected fields point at whichever row is being bound and are replaced on every
     * getItemView call.
     */
    @InjectView(R.id.help_title)
    TextView mTvTitle;

    @InjectView(R.id.rl_id)
    RelativeLayout mRlId;

    public HelpCenterAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.fragment_helpcenter_list_item;
    }

    /**
     * ButterKnife.inject must run first so the fields refer to this row. The click listener
     * captures this row's HelpList, so each row opens the URL formatted with its own id.
     */
    @Override
    public View getItemView(int position, View convertView, SimpleBaseAdapter.ViewHolder holder) {
        ButterKnife.inject(this, convertView);
        final HelpList info= (HelpList) data.get(position);

		mTvTitle.setText(info.getTitle());

        mRlId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.launch(context, String.format(UrlConfig.H5_HELP_DETALL, info.getId()));
            }
        });

        return convertView;
    }

}
