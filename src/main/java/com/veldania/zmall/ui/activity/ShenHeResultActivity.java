/*
 * Shows the outcome of a review for one goods-return record. onCreate reads the record serialized
 * under "backgoods" from the launching intent and builds the request URL from its order id.
 * loadData then fetches a ShenHeResult, keeps the response body and calls initView. The goods
 * name, price, count, image, order number and time come from the intent's record. The refusal
 * reason and merchant phone come from the fetched body, so initView is only reached after the
 * response arrives.
 */
package com.veldania.zmall.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.BackGoodsRecords;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.bean.ShenHeResult;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.manager.ImageCacheManager;
import com.veldania.zmall.utils.TimeUtils;
import com.veldania.zmall.utils.Utils;

public class ShenHeResultActivity extends BaseActivity {

    @InjectView(R.id.result_name)
    TextView mTvName;
    @InjectView(R.id.result_gd_price)
    TextView mTvPrice;
    @InjectView(R.id.result_gd_num)
    TextView mTvGdNum;
    @InjectView(R.id.result_gd_orderid)
    TextView mTvOrderid;
    @InjectView(R.id.result_gd_time)
    TextView mTvTime;
    @InjectView(R.id.tv_reson)
    TextView mTvReson;
    @InjectView(R.id.kefu_dianhua)
    TextView mTvPhone;
    @InjectView(R.id.result_gd_pic)
    ImageView mIvGdPic;
    @InjectView(R.id.ll_phone)
    LinearLayout mLlPhone;
    /**
     * Stays null until the response callback sets it; initView and the phone click listener both
     * read it.
     */
    private ShenHeResult body;
    private UserInfo uinfo;
    /**
     * Must be present in the intent, because onCreate dereferences it at once to build the URL.
     */
    private BackGoodsRecords info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("审核结果");
        info = (BackGoodsRecords) getIntent().getSerializableExtra("backgoods");
        uinfo = AppControler.getContext().getUserInfo();
        loadData(String.format(UrlConfig.API_SHENHE_RESULT, info.getOrder_id()));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shenheresult;
    }

    private void loadData(String url) {
        executeRequest(url, ShenHeResult.class,
                new Response.Listener<ShenHeResult>() {
                    @Override
                    public void onResponse(ShenHeResult response) {
                        // Keeps only the inner body of the response wrapper; the wrapper itself is
                        // not stored.
                        body = response.getBody();
                        initView();
                    }
                }, errorListener()
        );
    }

    void initView() {
        // Only the first item of the record is shown, so an empty item list would throw here.
        mTvName.setText(info.getItems().get(0).getGd_name());
        mTvPrice.setText(info.getItems().get(0).getGd_price());
        // Appending an empty string makes a String, so setText shows the number as text rather
        // than treating an int as a resource id.
        mTvGdNum.setText(info.getItems().get(0).getGd_num() + "");
        mTvOrderid.setText(info.getOrder_sn());
        mTvTime.setText(TimeUtils.long2string(info.getCreate_time(), "yyyy-MM-dd HH:mm"));
        // The two full-width spaces indent the reason like the start of a paragraph.
        mTvReson.setText("　　" + body.getRefuse_reason());
        // TextUtils.isEmpty treats both null and "" as missing and shows the fallback text instead
        // of a number.
        if (TextUtils.isEmpty(body.getTelephone())) {
            mTvPhone.setText("该商家无联系方式");
        } else {
            mTvPhone.setText(body.getTelephone());
        }
        // The listener is attached whether or not a phone was given, and always dials the body's
        // raw telephone value.
        mLlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Utils.call(context, body.getTelephone());
            }
        });
        // Loads the first item's image asynchronously, showing ic_default while loading and on
        // failure.
        ImageCacheManager.getInstance().getImage(info.getItems().get(0).getGd_img(),
                ImageLoader.getImageListener(mIvGdPic, R.drawable.ic_default, R.drawable.ic_default));
    }

}
