/*
 * Binds Commodity items to list rows in one of two modes: one column, with one item and a small
 * picture per row, or two columns, where each row shows two consecutive items with big pictures.
 * The colums field drives every choice here: the row count, the view type, the layout resource and
 * which binder runs. getItemView inflates a row, looks its child views up into the shared view
 * fields, and then a binder fills those fields, so the lookup must come before the filling for
 * each row. Tapping a two-column cell opens that commodity's detail page in WebViewActivity.
 */
package com.veldania.zmall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.Commodity;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.manager.ImageCacheManager;
import com.veldania.zmall.ui.activity.WebViewActivity;

import java.util.List;

public class CommodityListAdapter extends SimpleBaseAdapter<Commodity> {
    /**
     * Views of the right-hand cell. Only findBigPicView sets them, so they point at a real row
     * only in two-column mode.
     */
    ImageView mIvCommodity2;       //大图-两列
    TextView mTvCommodityCommentNum2;
    TextView mTvCommodityPrice2;
    TextView mTvCommodityName2;

    /**
     * Both modes use these: findNomalView and findBigPicView point them at the current row, which
     * is the left cell in two-column mode.
     */
    ImageView mIvCommodity;      //小图
    TextView mTvCommodityCommentNum;      //小图    大图
    TextView mTvCommodityPrice;            //小图    大图
    TextView mTvCommodityName;             //小图    大图


    private final int TYPE_ITEM_ONE = 0;
    private final int TYPE_ITEM_TWO = 1;

    /**
     * Items per row; the binders handle 1 and 2. Because getCount depends on it, the list only
     * picks up a new value after the adapter is refreshed.
     */
    int colums = 1;

    public void setColums(int colums) {
        this.colums = colums;
    }


    /**
     * Reports one view type per column: 1 in one-column mode, and 2 in two-column mode, so that
     * type 1 from getItemViewType stays below the count.
     */
    @Override
    public int getViewTypeCount() {
        return colums;
    }

    @Override
    public int getItemViewType(int position) {
        if (colums == 1)
            return TYPE_ITEM_ONE;
        else
            return TYPE_ITEM_TWO;
    }

    public CommodityListAdapter(Context context, List<Commodity> data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        if (colums==2)
            return R.layout.activity_commodity_list_item_big_pic;
        else
            return R.layout.activity_commodity_list_item_small_pic;
    }


    /**
     * Inflates a new layout for the current mode on each call instead of reusing convertView. With
     * null or empty data, the row comes back unfilled.
     */
    @Override
    public View getItemView(int position, View convertView, SimpleBaseAdapter.ViewHolder holder) {

        if (colums == 2) {
            convertView = View.inflate(context, R.layout.activity_commodity_list_item_big_pic, null);
            findBigPicView(convertView);
            if (data != null && data.size() > 0) {
                setBigPicItem(position,convertView);
            }
        } else if (colums == 1) {
            convertView = View.inflate(context, R.layout.activity_commodity_list_item_small_pic, null);
            findNomalView(convertView);
            if (data != null && data.size() > 0) {
                setNormalItem(position);
            }
        }
        return convertView;
    }

    /**
     * Fills the single-item row from data[position]. The picture uses the small image URL, or the
     * full image URL when the small one is empty. The price goes through its string form to a
     * float, so 12.5 prints as ￥12.50.
     */
    private void setNormalItem(int position) {
        Commodity info = data.get(position);
        mTvCommodityCommentNum.setText(" " + info.getComment_num() + "人评论");
        mTvCommodityPrice.setText("￥" + String.format("%.2f",Float.valueOf(info.getGd_price().toString())));
        mTvCommodityName.setText(info.getGd_name());
        String url= TextUtils.isEmpty(info.getGd_img_small())?info.getGd_img() : info.getGd_img_small();
        ImageCacheManager.getInstance().getImage(url,
                ImageLoader.getImageListener(mIvCommodity, R.drawable.ic_default, R.drawable.ic_default));
    }

    /**
     * Row position maps to item colums*position and the item after it, so row 1 shows items 2 and
     * 3.
     */
    private void setBigPicItem(int position,View convertView) {
        final Commodity info = data.get(colums * position);
        mTvCommodityCommentNum.setText(" " + info.getComment_num() + "人评论");
        mTvCommodityPrice.setText("￥" + String.format("%.2f",Float.valueOf(info.getGd_price().toString())));
        mTvCommodityName.setText(info.getGd_name() + " ");
        ImageCacheManager.getInstance().getImage(info.getGd_img_big(),
                ImageLoader.getImageListener(mIvCommodity, R.drawable.ic_default, R.drawable.ic_default));
        // The listener captures this row's item, so a tap opens the detail URL formatted with that
        // item's gd_id.
        convertView.findViewById(R.id.ll_commodity_pic1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int gd_id=info.getGd_id();
                WebViewActivity.launch(context, String.format(UrlConfig.H5_COMMODITY_DETAIL,gd_id));
            }
        });

        // The right cell is filled only when a second item exists. With 5 items, row 2 holds item
        // 4 alone.
        if (colums * position  +1 < data.size()) {
            final Commodity info2 = data.get(colums * position +1 );
            mTvCommodityCommentNum2.setText(" " + info2.getComment_num() + "人评论");
            mTvCommodityPrice2.setText("￥" + String.format("%.2f",Float.valueOf(info2.getGd_price().toString())));
            mTvCommodityName2.setText(info2.getGd_name() + " ");
            ImageCacheManager.getInstance().getImage(info2.getGd_img_big(),
                    ImageLoader.getImageListener(mIvCommodity2, R.drawable.ic_default, R.drawable.ic_default));

            convertView.findViewById(R.id.ll_commodity_pic2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int gd_id=info2.getGd_id();
                    WebViewActivity.launch(context, String.format(UrlConfig.H5_COMMODITY_DETAIL,gd_id));
                }
            });
        }
    }

    private void findNomalView(View convertView) {
        mIvCommodity = (ImageView) convertView.findViewById(R.id.iv_commodity);//小图    大图
        mTvCommodityCommentNum =(TextView) convertView.findViewById(R.id.tv_commodity_comment_num);
        mTvCommodityPrice = (TextView) convertView.findViewById(R.id.tv_commodity_price);
        mTvCommodityName = (TextView) convertView.findViewById(R.id.tv_commodity_name);
    }

    private void findBigPicView(View convertView) {
        mIvCommodity = (ImageView) convertView.findViewById(R.id.iv_commodity);//小图    大图
        mTvCommodityCommentNum =(TextView) convertView.findViewById(R.id.tv_commodity_comment_num);
        mTvCommodityPrice = (TextView) convertView.findViewById(R.id.tv_commodity_price);
        mTvCommodityName = (TextView) convertView.findViewById(R.id.tv_commodity_name);

        mIvCommodity2 = (ImageView) convertView.findViewById(R.id.iv_commodity2); //大图
        mTvCommodityCommentNum2 = (TextView) convertView.findViewById(R.id.tv_commodity_comment_num2);
        mTvCommodityPrice2 = (TextView) convertView.findViewById(R.id.tv_commodity_price2);
        mTvCommodityName2 = (TextView) convertView.findViewById(R.id.tv_commodity_name2);
    }

    @Override
    public int getCount() {

        // Rounds up so a trailing odd item still gets a row: 5 items in two columns give 5/2+1 = 3
        // rows, and 4 items give 2.
        return data.size()%colums ==0 ? data.size()/colums : data.size()/colums+1;
    }

}
