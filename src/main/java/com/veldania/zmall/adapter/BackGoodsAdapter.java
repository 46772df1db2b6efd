/*
 * Shows one row per Goods item on the customer service list, with the goods name and image. A tap
 * on one area of the row opens BackGoodsServiceActivity with that goods item, and a tap on another
 * dials the item's telephone through Utils.call. The row arrives as convertView, and its children
 * are bound into the adapter's fields before they are filled.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.manager.ImageCacheManager;
import com.veldania.zmall.ui.activity.BackGoodsServiceActivity;
import com.veldania.zmall.utils.Utils;

import java.util.List;

/**
 * 我的页面/客户服务展示ListView适配器
 */
public class BackGoodsAdapter extends SimpleBaseAdapter {
    @InjectView(R.id.backgoods_pic)
    ImageView mIvBackGoodsPic;
    @InjectView(R.id.backgoods_name)
    TextView mTvBackGoodsName;
    @InjectView(R.id.ll_contentservice)
    LinearLayout mLlContentService;
    @InjectView(R.id.ll_backgoods)
    LinearLayout mLlBackGoods;

    public BackGoodsAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.fragment_backgoods_list_item;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        // The view fields are shared by every row, so they are rebound to this row's children on
        // each call before anything is set on them.
        ButterKnife.inject(this, convertView);
        // info is final, so each listener keeps the Goods of its own row even after the fields are
        // rebound for a later position.
        final Goods info = (Goods) data.get(position);
        //初始化 产品名称
        mTvBackGoodsName.setText(info.getGd_name());
        //初始化图片
        ImageCacheManager.getInstance().getImage(info.getGd_img(), ImageLoader.getImageListener(mIvBackGoodsPic, R.drawable.ic_default, R.drawable.ic_default));
        mLlBackGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请退货
                Intent intent = new Intent(context, BackGoodsServiceActivity.class);
                Bundle b = new Bundle();
                // The Goods travels to the activity under the key "b", which the receiving screen
                // must read with the same key. putSerializable requires the object to be
                // Serializable.
                b.putSerializable("b", info);
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });
        // The listener is set again on every call, which replaces any listener left on this layout
        // from an earlier position.
        mLlContentService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打客服
                Utils.call(context, info.getTelephone());
            }
        });
        return convertView;

    }
}
