/*
 * Renders a list of favourited Store entries. Each getItemView call first rebinds the adapter's
 * single set of view fields to the row in convertView. It then writes the shop name, the shop's
 * propaganda text and a favourite-date label formatted as yyyy-MM-dd, and starts an image request
 * for the shop logo.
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
import com.veldania.zmall.bean.Store;
import com.veldania.zmall.manager.ImageCacheManager;
import com.veldania.zmall.utils.TimeUtils;

import java.util.List;

public class MyFavStoreListAdapter extends SimpleBaseAdapter {

    @InjectView(R.id.iv_store)
    ImageView mIvStore;

    @InjectView(R.id.tv_store_title)
    TextView mTvStoreTitle;

    @InjectView(R.id.tv_store_des)
    TextView mTvStoreDes;

    @InjectView(R.id.tv_favtime)
    TextView mTvFavtime;

    public MyFavStoreListAdapter(Context context, List<Store> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.fragment_myfav_store_list_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        ButterKnife.inject(this, convertView);

        Store info = (Store) data.get(position);

        mTvStoreTitle.setText(info.getShop_name());
        mTvStoreDes.setText(info.getShop_propaganda());
        mTvFavtime.setText("收藏时间：" + TimeUtils.long2string(info.getCreat_time(), "yyyy-MM-dd"));
        // The Volley listener shows ic_default both while loading and on failure, and sets the
        // logo into mIvStore once it arrives.
        ImageCacheManager.getInstance().getImage(info.getShop_logo(), ImageLoader.getImageListener(mIvStore, R.drawable.ic_default, R.drawable.ic_default));

        return convertView;
    }
}
