/*
 * Fills one list row per WaitPay order. getItemView inflates a fresh row on each call, has Butter
 * Knife fill the annotated fields from it, and then sets the order number, status text and total.
 * It shows either one picture with its name or a scrolling strip of thumbnails. The fields belong
 * to the adapter and are overwritten on every call, so the click listener captures the final local
 * order instead of reading fields later. Images load through ImageCacheManager with Volley
 * listeners that show ic_default while loading and on failure.
 */
package com.veldania.zmall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.WaitPay;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.manager.ImageCacheManager;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.utils.Utils;

import java.util.List;

public class WaitGoodsAdapter extends SimpleBaseAdapter {


    /**
     * Each annotated field points into the row inflated by the latest getItemView call, not into
     * any earlier row.
     */
    @InjectView(R.id.tv_dingdannum)
    TextView   mTvDDNum;
    @InjectView(R.id.goods_desc)
    TextView   mTvGoodsDesc;
    @InjectView(R.id.goods_pic)
    ImageView  mIvGoodsPic;
    @InjectView(R.id.tv_totalmoney)
    TextView   mTvTotalMoney;
    @InjectView(R.id.ll_pay_now)
    LinearLayout mLLPayNow;
    @InjectView(R.id.waitpay_dingdan_pic_num)
    LinearLayout mRLPicNum;
    @InjectView(R.id.one_pic)
    RelativeLayout mRLOnePic;
    @InjectView(R.id.order_status)
    TextView   mTvOrderStatus;
    @InjectView(R.id.tv_status_desc)
    TextView   mTvStatusDesc;

    @InjectView(R.id.mul_pic)
    HorizontalScrollView mHSVMulPic;


    /**
     * Passes context and the list to SimpleBaseAdapter; getItemView casts each element of the
     * inherited data to WaitPay.
     */
    public WaitGoodsAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public int getItemResource() {
        return R.layout.activity_waitgoods_list_item;
    }

    @Override
    @SuppressLint("NewApi")
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        // A new row is inflated every time and convertView and holder go unused, so the injection
        // below always binds views that belong to the returned row.
        View view = View.inflate(context, getItemResource(), null);
        ButterKnife.inject(this, view);
        final WaitPay wp = (WaitPay) data.get(position);
        mTvDDNum.setText(wp.getOrder_sn());
        // The status is a numeric string, and a non-numeric value throws NumberFormatException
        // here. Status 2 hides mLLPayNow. Any status other than 2 or 3 leaves the status text and
        // the button as the layout defines them.
        if (Integer.parseInt(wp.getOrder_status()) == 2) {
            mTvOrderStatus.setText("等待发货");
            mLLPayNow.setVisibility(View.GONE);
        }
        // Status 3 keeps mLLPayNow visible and makes it open the page built from
        // UrlConfig.H5_WULIU_QUERY with this order's id.
        if (Integer.parseInt(wp.getOrder_status()) == 3) {
            mTvOrderStatus.setText("等待收货");
            mLLPayNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.launch(context, String.format(UrlConfig.H5_WULIU_QUERY, wp.getOrder_id()), false);
                }
            });
        }
        mTvTotalMoney.setText(wp.getTotal_amount());
        // With zero items neither branch runs and the row keeps its layout defaults.
        if (wp.getItems().size() == 1) {
            mRLOnePic.setVisibility(View.VISIBLE);
            mHSVMulPic.setVisibility(View.GONE);
            mTvGoodsDesc.setText(wp.getItems().get(0).getGd_name());
            ImageCacheManager.getInstance().getImage(wp.getItems().get(0).getGd_img(), ImageLoader.getImageListener(mIvGoodsPic, R.drawable.ic_default, R.drawable.ic_default));
        }
        if (wp.getItems().size() > 1) {
            mRLOnePic.setVisibility(View.GONE);
            mHSVMulPic.setVisibility(View.VISIBLE);
            // Clears the container first so only this order's thumbnails are shown.
            mRLPicNum.removeAllViews();
            // Returning false leaves the touch unconsumed, so the scroll view still handles it
            // normally.
            mHSVMulPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false ;
                }
            });

            ImageView imgv;
            ViewGroup.LayoutParams lp;
            int num = wp.getItems().size();
            // The loop runs from 1 to num and reads item i - 1, so three items load indices 0, 1
            // and 2. Each goes into a new square ImageView sized by Utils.dip2px(context, 70) with
            // 10 px padding.
            for (int i = 1; i <= num; i++) {

                lp = new ViewGroup.LayoutParams(Utils.dip2px(context, 70), Utils.dip2px(context, 70));

                imgv = new ImageView(context);
                imgv.setPadding(10, 10, 10, 10);
                imgv.setScaleType(ImageView.ScaleType.FIT_XY);
                mRLPicNum.addView(imgv, lp);
                ImageCacheManager.getInstance().getImage(wp.getItems().get(i - 1).getGd_img(), ImageLoader.getImageListener(imgv, R.drawable.ic_default, R.drawable.ic_default));
            }
        }
        return view;
    }


}
