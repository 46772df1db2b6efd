/*
 * Renders notice rows with a read marker and a pinned marker. getItemView rebinds the shared view
 * fields to the row. It then compares a preference stored under the notice's id against that id to
 * decide the new marker, shows the top marker only when is_top is 1, and writes the publish time
 * and the title.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.Notices;
import com.veldania.zmall.utils.PreferenceUtils;
import com.veldania.zmall.utils.TimeUtils;

import java.util.List;

public class NoticesAdapter extends SimpleBaseAdapter {

    @InjectView(R.id.tv_notices_title)
    TextView mTvNoticesTitle;

    @InjectView(R.id.tv_notices_time)
    TextView mTvNoticesTime;

    @InjectView(R.id.iv_is_new)
    ImageView mIvIsNew;

    @InjectView(R.id.iv_is_top)
    ImageView mIvIsTop;

    public NoticesAdapter(Context context, List<Notices> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.fragment_notices_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        ButterKnife.inject(this, convertView);
        Notices notices = (Notices) data.get(position);

        // The key and the expected value are both the notice id. For id "57", the marker hides
        // only once the preference "57" holds "57"; with nothing stored, the default "0" is
        // returned and the marker shows.
        String precontentId = PreferenceUtils.getPrefString(context, notices.getNotice_id(), "0");
        String contendId = notices.getNotice_id();
        if (precontentId.equals(contendId)) {
            mIvIsNew.setVisibility(View.GONE);
        } else {
            mIvIsNew.setVisibility(View.VISIBLE);
        }

        if (notices.getIs_top() == 1) {
            mIvIsTop.setVisibility(View.VISIBLE);
        } else {
            mIvIsTop.setVisibility(View.GONE);
        }
        mTvNoticesTime.setText("发布时间: " + TimeUtils.long2string(notices.getPublic_time(), "yyyy-MM-dd HH:mm"));
        mTvNoticesTitle.setText(notices.getNotice_title());

        return convertView;
    }
}
