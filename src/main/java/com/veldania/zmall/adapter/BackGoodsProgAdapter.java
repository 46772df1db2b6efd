/*
 * Lists WuLiuInfo progress entries for a returned order, one row per entry, showing the formatted
 * creation time, the remark and the handling user's name. Each getItemView call first rebinds the
 * adapter-wide view fields to the given convertView and only then fills them.
 */
package com.veldania.zmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.WuLiuInfo;
import com.veldania.zmall.utils.TimeUtils;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class BackGoodsProgAdapter extends SimpleBaseAdapter {
    @InjectView(R.id.jindu_time)/*时间*/
    TextView mTvTime;
    @InjectView(R.id.reson)/*原因*/
    TextView mTvReson;
    @InjectView(R.id.jindu_jingban)/*责任人*/
    TextView mTvPerson;

    public BackGoodsProgAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.fragment_wuliu_list_item;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // The fields point at whichever row was bound last, so this must run before any field is
        // used.
        ButterKnife.inject(this, convertView);
        WuLiuInfo dl = (WuLiuInfo) data.get(position);
        //最新进度用红色显示
        if (position == 0) {
            // Only position 0 is shown in red, so data is expected to hold the newest entry first.
            // Every other row is set to black explicitly, so no row keeps a red colour its view
            // already had.
            mTvReson.setTextColor(context.getResources().getColor(R.color.red_first_line));
        } else {
            mTvReson.setTextColor(context.getResources().getColor(R.color.black_first_line));
        }
        //时间
        mTvTime.setText(TimeUtils.long2string(dl.getCreate_time(), "yyyy-MM-dd HH:mm"));
        //原因
        mTvReson.setText(dl.getRemark());
        //经办人
        mTvPerson.setText(dl.getUsername());
        // The time is formatted to minutes, so two entries in the same minute show the same text.
        return convertView;
    }

}
