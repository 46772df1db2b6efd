/*
 * Renders time-limited sale items: a picture, the name, the sale price, the regular price struck
 * through, an oversell label when stock is zero, and the discount as tenths of the regular price.
 * Each row is bound by first injecting the view fields and then filling them from the Commodity at
 * that position.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.Commodity;
import com.veldania.zmall.manager.ImageCacheManager;

import java.util.List;

public class LimitTimeBuyingAdapter extends SimpleBaseAdapter<Commodity> {
    @InjectView(R.id.iv_commodity)
    ImageView mIvCommodity;
    @InjectView(R.id.tv_commodity_name)
    TextView mTvCommodityName;
    @InjectView(R.id.tv_commodity_price)
    TextView mTvCommodityPrice;
    @InjectView(R.id.tv_panic_price)
    TextView mTvPanicPrice;
    @InjectView(R.id.tv_oversell)
    TextView mTvOversell;
    @InjectView(R.id.tv_allowance)
    TextView mTvAllowance;

    public LimitTimeBuyingAdapter(Context context, List<Commodity> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.adapter_limittime_buy_list_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        ButterKnife.inject(this, convertView);
        Commodity commodity = data.get(position);

        ImageCacheManager.getInstance().getImage(commodity.getGd_img(),
                ImageLoader.getImageListener(mIvCommodity, R.drawable.ic_default, R.drawable.ic_default));
        mTvCommodityName.setText(commodity.getGd_name());
        mTvCommodityPrice.setText("￥" + String.format("%.2f", commodity.getAct_price()));
        mTvPanicPrice.setText("￥" + String.format("%.2f", commodity.getGd_price()));
        // ORs in the strike-through flag so the view's other paint flags are kept.
        mTvPanicPrice.setPaintFlags(mTvPanicPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only a stock of exactly zero shows the label. Any other value hides it with GONE, which
        // frees its space.
        if(commodity.getStock() == 0){
            mTvOversell.setVisibility(View.VISIBLE);
        }else{
            mTvOversell.setVisibility(View.GONE);
        }

        // Divides the sale price by the regular price, multiplies by ten and keeps one decimal: 80
        // against 100 gives 8.0 followed by 折.
        mTvAllowance.setText(String.format("%.1f", commodity.getAct_price().doubleValue() / commodity.getGd_price().doubleValue() * 10) + "折");

        return convertView;
    }

}
