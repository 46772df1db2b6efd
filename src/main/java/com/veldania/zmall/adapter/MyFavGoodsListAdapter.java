/*
 * Renders a list of favourited Goods. For each row, getItemView binds the adapter's shared view
 * fields to that row's views, then fills in the name, a favourite-date label and an image loaded
 * through ImageCacheManager. The fields hold only the row bound most recently, so each call must
 * inject before it touches them.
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
import com.veldania.zmall.utils.TimeUtils;

import java.util.List;

/**
 * Binds one favourited goods row.
 */
public class MyFavGoodsListAdapter extends SimpleBaseAdapter {

    @InjectView(R.id.iv_store)
    ImageView mIvStore;

    @InjectView(R.id.tv_store_title)
    TextView mTvStoreTitle;

    @InjectView(R.id.tv_favtime)
    TextView mTvFavtime;

    public MyFavGoodsListAdapter(Context context, List<Goods> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.fragment_myfav_goods_list_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // Rebinds the shared fields to this row; without it they would still point at the previous
        // row's views.
        ButterKnife.inject(this, convertView);

        Goods info = (Goods) data.get(position);

        mTvStoreTitle.setText(info.getGd_name());
        mTvFavtime.setText("收藏时间：" + TimeUtils.long2string(info.getCreate_time(), "yyyy-MM-dd"));
        ImageCacheManager.getInstance().getImage(info.getGd_img(), ImageLoader.getImageListener(mIvStore, R.drawable.ic_default, R.drawable.ic_default));


        return convertView;
    }
}
