/*
 * Collects return-shipping details for one return record. onCreate reads the record under
 * "backgoods", shows its order number and fills a spinner from the kuaidi string array. Choosing a
 * spinner entry stores that courier name. Tapping submit reads and trims the fee and tracking
 * number, and rejects the form if either is empty. Otherwise submit posts the username, courier,
 * tracking number and fee to a URL built from the order id, and the activity finishes on success.
 */
package com.veldania.zmall.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.BackGoodsRecords;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class TianXieBackGoodsInfoActivity extends BaseActivity {

    @InjectView(R.id.orderid)
    TextView mTvOrderId;
    @InjectView(R.id.wuliunum)
    EditText mEtWuLiuNum;
    @InjectView(R.id.wuliuprice)
    EditText mEtWuLiuPrice;
    @InjectView(R.id.ll_no_rec)
    LinearLayout mLlSubmit;
    @InjectView(R.id.kuaidi_spinner)
    Spinner mSpKuaidi;
    private UserInfo uinfo;
    private BackGoodsRecords info;
    /**
     * Set only through the spinner listener, and sent as shipName.
     */
    private String kuaidicom;
    private String shipfee;
    private String invoiceno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("填写退货信息");
        info = (BackGoodsRecords) getIntent().getSerializableExtra("backgoods");
        uinfo = AppControler.getContext().getUserInfo();
        initView();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tianxiebginfo;
    }

    void initView() {
        mTvOrderId.setText(info.getOrder_sn());

        String[] items = getResources().getStringArray(R.array.kuaidi);
        final ArrayAdapter<String> madapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, items);
        mSpKuaidi.setAdapter(madapter);
        mSpKuaidi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {
                // arg2 is the selected position, so the stored courier is the label shown at that
                // index.
                kuaidicom = madapter.getItem(arg2);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // Falls back to the entry at index 1, so the kuaidi array needs at least two
                // items.
                kuaidicom = madapter.getItem(1);
            }
        });

        mLlSubmit. setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Values are trimmed, so input made only of spaces counts as empty and is rejected
                // below.
                shipfee = mEtWuLiuPrice.getText().toString().trim();
                invoiceno = mEtWuLiuNum.getText().toString().trim();
                if (TextUtils.isEmpty(shipfee) || TextUtils.isEmpty(invoiceno)) {
                    ToastUtils.showShort("请填写完整的物流信息！");
                    return;
                }else {
                    submit();
                }
            }
        });
    }


    private void submit() {
        // The path is built from the record's order id, not from the displayed order number.
        String url = String.format(UrlConfig.API_BACKGOODS_WULIU, info.getOrder_id());
        executeRequest(Request.Method.POST, url, StatusMessage.class, getParamMap(),
                new Response.Listener<StatusMessage>() {
                    @Override
                    public void onResponse(StatusMessage response) {
                        // The screen closes only on success; on error errorListener handles it and
                        // the form stays open.
                        finish();
                    }
                }, errorListener());
    }

    /**
     * Runs while the request is being built, after the click handler has set the tracking number
     * and fee, so those values come from the current submit.
     */
    protected Map<String, String> getParamMap() {
        String username = AppControler.getContext().getUserInfo().getUserName();
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("shipName", kuaidicom);
        params.put("invoiceNo", invoiceno);
        params.put("shipFee", shipfee);
        return params;
    }
}
