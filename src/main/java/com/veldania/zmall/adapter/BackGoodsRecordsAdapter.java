/*
 * Builds one row per BackGoodsRecords return record, showing the order number, the first item's
 * name, a status label chosen from the order status code, and the creation time. Each row carries
 * two actions. The progress-query area opens BackGoodsProgFragment through CommonActivity. A
 * status button, shown only for codes "12" and "13", opens either the return-info form or the
 * review result. The row is inflated fresh on every call, and its views are bound into fields the
 * adapter shares across rows.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.bean.BackGoodsRecords;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.ShenHeResultActivity;
import com.veldania.zmall.ui.activity.TianXieBackGoodsInfoActivity;
import com.veldania.zmall.ui.fragment.other.BackGoodsProgFragment;
import com.veldania.zmall.utils.TimeUtils;

import java.util.List;

/**
 * 我的页面退货记录界面
 */
public class BackGoodsRecordsAdapter extends SimpleBaseAdapter {

    @InjectView(R.id.query_jindun)
    LinearLayout mLlQueryJinDan;
    TextView mTvBackDetail;
    LinearLayout mLlView;
    @InjectView(R.id.tv_dingdannum)
    TextView mTvDDNum;
    @InjectView(R.id.backgoods_desc)
    TextView mTvBackGoodsDesc;
    @InjectView(R.id.tv_dingdanstate)
    TextView mTvDDState;
    @InjectView(R.id.backgoods_time)
    TextView mTvBackGoodsTime;

    public BackGoodsRecordsAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.fragment_backgoodsrecords_list_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // A new row is inflated on every call and convertView is ignored. Because of this, hiding
        // mLlView for one record cannot carry over to another row, at the cost of one inflation
        // per row shown.
        View view = View.inflate(context, getItemResource(), null);
        mTvBackDetail = (TextView) view.findViewById(R.id.tv_status_bb);
        mLlView = (LinearLayout) view.findViewById(R.id.ll_view);
        ButterKnife.inject(this, view);
        // Both click listeners capture this final record, so each acts on its own row's data after
        // the shared fields have been rebound.
        final BackGoodsRecords info = (BackGoodsRecords) data.get(position);
        mTvDDNum.setText(info.getOrder_sn());
        // getItems() must be non-null. An empty list gives an empty description; otherwise only
        // the first item's name is shown, so a record with two items shows just the name of
        // items.get(0).
        if (info.getItems().size() == 0) {
            mTvBackGoodsDesc.setText("");
        } else {
            mTvBackGoodsDesc.setText(info.getItems().get(0).getGd_name());
        }
        String status = info.getOrder_status();
        // Status codes are compared as strings, and a null status would throw at the switch. "15"
        // and "16" share one label. Any code outside "11" to "17" leaves the state text as the
        // layout defines it.
        switch (status) {
            case "11":
                mTvDDState.setText("等待卖家处理");
                break;
            case "12":
                mTvDDState.setText("等待买家退货");
                break;
            case "13":
                mTvDDState.setText("审核不通过");
                break;
            case "14":
                mTvDDState.setText("买家已退货");
                break;
            case "15":
                mTvDDState.setText("退款中");
                break;
            case "16":
                mTvDDState.setText("退款中");
                break;
            case "17":
                mTvDDState.setText("已退款");
                break;
        }
        mTvBackGoodsTime.setText(TimeUtils.long2string(info.getCreate_time(), "yyyy-MM-dd HH:mm"));
        // The button text is set only for "12" (fill in return info) and "13" (view details). For
        // every other code the button's container mLlView is set to GONE, which removes it from
        // the row layout.
        switch (status) {
            case "12":
                mTvBackDetail.setText("填写退货信息");
                break;
            case "13":
                mTvBackDetail.setText("查看详情");
                break;
            default:
                mLlView.setVisibility(View.GONE);
                break;
        }
        mLlQueryJinDan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进度查询
                Intent intent = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("backgoods", info);
                // The progress fragment receives the record under "backgoods" and the string "2"
                // under "canceltype".
                b.putString("canceltype", "2");
                intent.putExtras(b);
                CommonActivity.launch(context, "进度查询", BackGoodsProgFragment.class, intent);
            }
        });
        mTvBackDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //填写退货信息、查看详情
                Intent intent = null;
                Bundle b = new Bundle();
                b.putSerializable("backgoods", info);
                // The status is read again from info at click time. Only "12" and "13" assign an
                // intent, and these are the codes for which the button's container stays visible.
                switch (info.getOrder_status()) {
                    case "12":
                        //填写退货信息
                        intent = new Intent(context, TianXieBackGoodsInfoActivity.class);
                        break;
                    case "13":
                        //查看详情
                        intent = new Intent(context, ShenHeResultActivity.class);
                        break;
                }
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
