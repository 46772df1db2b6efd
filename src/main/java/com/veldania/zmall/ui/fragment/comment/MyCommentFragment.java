/*
 * Lets a signed-in user rate and review one item, then posts the result. The commit button checks
 * for text and at least one star and asks for confirmation in a dialog. It then posts score,
 * content and an anonymity flag to a URL built from the "item_id" intent extra. A status of 200
 * closes the activity; anything else shows the server's message.
 */
package com.veldania.zmall.ui.fragment.comment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.StatusMessage;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.fragment.BaseFragment;
import com.veldania.zmall.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MyCommentFragment extends BaseFragment implements View.OnClickListener {
    @InjectView(R.id.btn_comment_commit)
    Button mBtnCommit;
    @InjectView(R.id.btn_comment_reset)
    Button mBtnReset;
    @InjectView(R.id.rb_comment)
    RatingBar mRb;
    @InjectView(R.id.et_comment)
    EditText mEt;
    @InjectView(R.id.cb_comment)
    CheckBox mCb;

    private String userId;

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = AppControler.getContext().getUserInfo().getUserId();
        init();
    }

    private void init() {
        // Caps the rating bar's progress at five, the highest score that can be posted.
        mRb.setMax(5);
        mBtnCommit.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_comment_reset:
                // Only the stars are cleared; the typed text and the anonymity checkbox keep their
                // values.
                mRb.setProgress(0);
                break;
            case R.id.btn_comment_commit:
                // Values are captured as finals before the dialog opens, so the confirm callback
                // posts what was on screen when commit was pressed.
                final int starsNum = mRb.getProgress();
                final String etText = mEt.getText().toString().trim();
                boolean isChecked = mCb.isChecked();
                final int isAnonymous = isChecked ? 1 : 0;
                // Text is checked before stars, so blank or whitespace-only text stops here even
                // with a rating. Nonempty text with zero stars stops at the next check.
                if (TextUtils.isEmpty(etText)) {
                    ToastUtils.showShort("评论内容不能为空.");
                    return;
                }
                if (starsNum < 1) {
                    ToastUtils.showShort("请滑动星星进行评分.");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("提交");
                builder.setMessage("是否提交评论");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Runs only after the user confirms. For a three-star anonymous review,
                        // the map holds score "3", the trimmed content and isAnonymous "1".
                        comment(String.format(UrlConfig.API_POST_COMMENT, getItemId()), getParamMap(starsNum, etText, isAnonymous));
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                builder.create().show();
                break;
        }
    }

    private String getItemId() {
       return getActivity().getIntent().getStringExtra("item_id");
    }

    public void comment(String url, Map<String, String> map) {
        executeRequest(Request.Method.POST, url, StatusMessage.class, map, new Response.Listener<StatusMessage>() {

            @Override
            public void onResponse(StatusMessage response) {
                // Only status 200 counts as success, and finishing the activity closes the review
                // form.
                if (response.getHead().getStatus() == 200) {
                    ToastUtils.showShort("评论成功");
                    getActivity().finish();
                } else {
                    // Any other status shows the body's string form in the toast and leaves the
                    // form open for another try.
                    ToastUtils.showShort("评论失败:" + response.getBody().toString());
                }
            }
        }, errorListener());
    }

    /**
     * Every value is sent as a string because the request takes a string-to-string map; the
     * checkbox becomes "1" or "0".
     */
    protected Map<String, String> getParamMap(int score, String content, int isAnonymous) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("score", "" + score);
        paramMap.put("content", content);
        paramMap.put("isAnonymous", "" + isAnonymous);
        return paramMap;
    }
}
