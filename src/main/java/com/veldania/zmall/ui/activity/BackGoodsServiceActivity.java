/*
 * Shows one ordered goods item, passed in the launching intent, and lets the user request a return
 * of some of its quantity. onCreate reads the Goods, adds a quantity stepper to the container and
 * starts it at the ordered quantity. It then fills the text and image views and wires the submit
 * button. Submit posts the username, the trimmed reason and the stepper quantity to a URL built
 * from the order and item ids, and closes the screen on a successful response. An empty reason or
 * a zero quantity only shows a toast.
 */
package com.veldania.zmall.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.Goods;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.manager.ImageCacheManager;
import com.veldania.zmall.ui.view.AddAndSubView;
import com.veldania.zmall.utils.TimeUtils;
import com.veldania.zmall.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 退货服务单明细
 */
public class BackGoodsServiceActivity extends BaseActivity {

    /**
     * Creation time taken from the Goods; initView formats it as "yyyy-MM-dd HH:mm".
     */
    private long time;
    /**
     * Ordered quantity, used both as the stepper's starting value and as its upper bound.
     */
    private int num;
    /**
     * Last value the stepper reported; used only for the upper-bound check in the listener.
     */
    private int selectedNum;
    private Goods info;

    @InjectView(R.id.ll_no_rec)
    LinearLayout mLlNoRec;
    @InjectView(R.id.ll_yes_rec)
    LinearLayout mLlYesRec;
    @InjectView(R.id.linearLayout1)
    LinearLayout mLlLinearLayout;
    @InjectView(R.id.service_gd_name)
    TextView mTvName;
    @InjectView(R.id.service_gd_price)
    TextView mTvPrice;
    @InjectView(R.id.service_gd_orderid)
    TextView mTvOrderId;
    @InjectView(R.id.service_gd_time)
    TextView mTvTime;
    @InjectView(R.id.service_tv_submit)
    TextView mTvSubmit;
    @InjectView(R.id.service_gd_pic)
    ImageView mIvPic;
    @InjectView(R.id.back_goods_reson)
    EditText mEtReson;


    /**
     * Built in code rather than injected, because it is added to mLlLinearLayout at runtime.
     */
    private AddAndSubView addAndSubView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_backgoodsservice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("服务单明细");
        Intent intent = getIntent();
        // Launchers must supply a Goods under key "b", since the next lines dereference it at
        // once.
        info = (Goods) intent.getSerializableExtra("b");
        time = info.getCreate_time();
        num = info.getGd_num();
        // The stepper must be attached and seeded before initView, because the listener and submit
        // both read it.
        addAndSubView = new AddAndSubView(this);
        mLlLinearLayout.addView(addAndSubView);
        addAndSubView.setNum(num);
        initView();
        initEvent();
    }

    void initView() {

        addAndSubView.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {
                selectedNum = num;
                // Clamps the stepper to the ordered quantity. For example, with 3 ordered, tapping
                // up to 4 resets it to 3. No lower bound is set here; submit rejects 0.
                if (selectedNum > BackGoodsServiceActivity.this.num) {
                    addAndSubView.setNum(BackGoodsServiceActivity.this.num);

                }
            }
        });

        // Price is set as-is from the Goods, so it must already be display text.
        mTvName.setText(info.getGd_name());
        mTvPrice.setText(info.getGd_price());
        mTvOrderId.setText(info.getOrder_sn());
        mTvTime.setText(TimeUtils.long2string(time, "yyyy-MM-dd HH:mm"));
        // The default drawable shows both while loading and when the image request fails.
        ImageCacheManager.getInstance().getImage(info.getGd_img(), ImageLoader.getImageListener(mIvPic, R.drawable.ic_default, R.drawable.ic_default));

    }

    void initEvent() {
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the trimmed reason and a quantity above zero are required. For example, "
                // " with quantity 2 fails, because trimming leaves "".
                if (!mEtReson.getText().toString().trim().equals("") && addAndSubView.getNum() > 0) {
                    // The order id and item id fill the template's placeholders in that order.
                    String url = String.format(UrlConfig.API_BACKGOODS_REQUEST, info.getOrder_id(), info.getItem_id());
                    executeRequest(Request.Method.POST, url, StatusMessage.class, getParamMap(), new Response.Listener<StatusMessage>() {
                        @Override
                        public void onResponse(StatusMessage statusMessage) {
                            // Any parsed StatusMessage counts as success; its content is not
                            // inspected before closing.
                            finish();
                        }
                    }, errorListener());

                } else {
                    // Failures of the request itself go to the shared errorListener from the base
                    // activity.
                    ToastUtils.showShort("退货原因和数量为必填项，请填写！");
                }
            }
        });
    }

    /**
     * 获取请求参数Map
     */
    protected Map<String, String> getParamMap() {
        // Builds the POST form from the current user's name, the trimmed reason and the stepper's
        // current quantity.
        String username = AppControler.getContext().getUserInfo().getUserName();
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("reason", mEtReson.getText().toString().trim());
        // Concatenating with "" turns the int into decimal text, so 2 becomes "2".
        params.put("num", addAndSubView.getNum() + "");
        return params;
    }

}
