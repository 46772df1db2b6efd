/*
 * Renders stores as rows of logo, name and description. Each getItemView call rebinds the
 * adapter's shared fields to the row's views, fills them from the Store at that position, and
 * requests the logo through ImageCacheManager.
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

import java.util.List;

public class StoreListAdapter extends SimpleBaseAdapter {

    @InjectView(R.id.iv_store_list)
    ImageView mIvStore;

    @InjectView(R.id.tv_store_list_title)
    TextView mTvTitle;

    @InjectView(R.id.tv_store_list_des)
    TextView mTvDes;

    public StoreListAdapter(Context context, List<Store> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.activity_store_list_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        // Must come first, because the fields point at whichever row was bound last.
        ButterKnife.inject(this, convertView);

        Store info = (Store) data.get(position);
        mTvTitle.setText(info.getShop_name());
        mTvDes.setText(info.getShop_propaganda());
        // ic_default covers both the wait for the logo and a failed load.
        ImageCacheManager.getInstance().getImage(info.getShop_logo(),
                ImageLoader.getImageListener(mIvStore, R.drawable.ic_default, R.drawable.ic_default));

        return convertView;
    }
}
