/*
 * Feedback form with a content box, a contact box and a live count of characters left out of 500.
 * The menu icon submits: both boxes must be non-empty, then content and contactWay are POSTed to
 * UrlConfig.API_POST_SUGGEST through executeRequest. A 200 status in the reply head shows a
 * success toast and clears the form, and any other status shows the reply body.
 */
package com.veldania.zmall.ui.fragment.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.veldania.zmall.R;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.BaseFragment;
import com.veldania.zmall.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置-意见反馈
 */
public class FeedBackFragment extends BaseFragment {

    @InjectView(R.id.et_feedback_content)
    EditText mEtContent;
    @InjectView(R.id.et_feedback_phone)
    EditText mEtPhone;
    @InjectView(R.id.tv_write_num)
    TextView mTvNum;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected int getMenuIco() {
        // Supplies the commit icon for the menu action handled in onMenuIcoClick.
        return R.drawable.commit_button_selector;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The remaining count is 500 minus the current length, so 120 typed characters
                // shows 还可以输入380字.
                mTvNum.setText("还可以输入" + (500 - mEtContent.length()) + "字");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onMenuIcoClick(int resId) {
        String content = mEtContent.getText().toString();
        String phone = mEtPhone.getText().toString();
        // TextUtils.isEmpty checks only for null or zero length, so input of only spaces passes
        // this check.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("联系方式和反馈内容不能为空");
            return;
        }
        executeRequest(Request.Method.POST, UrlConfig.API_POST_SUGGEST, StatusMessage.class, getParamMap(content, phone), new Response.Listener<StatusMessage>() {
            @Override
            public void onResponse(StatusMessage response) {
                if (response.getHead().getStatus() == 200) {
                    ToastUtils.showShort("提交成功!");
                    // Clearing the content box fires the watcher, which puts the counter back to
                    // 500.
                    mEtContent.setText("");
                    mEtPhone.setText("");
                } else {
                    ToastUtils.showShort(response.getBody().toString());
                }
            }
        }, errorListener());

    }

    /**
     * Builds the form body; the keys content and contactWay are the field names the request sends.
     */
    protected Map<String, String> getParamMap(String content, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("contactWay", phone);
        return map;
    }
}
