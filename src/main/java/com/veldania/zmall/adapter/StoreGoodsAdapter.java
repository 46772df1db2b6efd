/*
 * Renders a store's goods as rows of picture, name and price. getItemView points the shared fields
 * at the row in convertView, fills in the name and price, and asks ImageCacheManager for the goods
 * image. ic_default is shown until the image loads or if loading fails.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.manager.ImageCacheManager;

import java.util.List;

public class StoreGoodsAdapter extends SimpleBaseAdapter {

    @InjectView(R.id.siv_goods)
    ImageView mSivGoods;

    @InjectView(R.id.tv_goods_name)
    TextView mTvGoodsName;

    @InjectView(R.id.tv_goods_price)
    TextView mTvGoodsPrice;

    public StoreGoodsAdapter(Context context, List<Goods> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.activity_goods_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        ButterKnife.inject(this, convertView);

        Goods info = (Goods) data.get(position);
        mTvGoodsName.setText(info.getGd_name());
        // The price is appended after the currency sign exactly as given, so a price of 12.5 shows
        // as ￥12.5; nothing here formats it.
        mTvGoodsPrice.setText("￥" + info.getGd_price());
        ImageCacheManager.getInstance().getImage(info.getGd_img(),
                ImageLoader.getImageListener(mSivGoods, R.drawable.ic_default, R.drawable.ic_default));

        return convertView;
    }

}
