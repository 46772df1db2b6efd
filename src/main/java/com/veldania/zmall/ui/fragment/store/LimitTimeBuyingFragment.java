/*
 * Lists flash-sale commodities for one sale state and shows a live countdown header for that
 * state. The status from newInstance goes into the request URL. It also chooses the header text
 * and the format string. processData fills the list and, when items exist, restarts a
 * CountDownTimer from the server's remaining time. When the timer finishes it reloads, so the next
 * response sets the new state and timer. The timer is cancelled on detach and before any new one
 * starts.
 */
package com.veldania.zmall.ui.fragment.store;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.adapter.LimitTimeBuyingAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.bean.Commodity;
import com.veldania.zmall.bean.SearchList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.CommonActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 限时抢购
 * <p/>
 */
public class LimitTimeBuyingFragment extends BasePageListFragment<SearchList> {

    private static final String ARG_STATUS = "status";

    /**
     * Status 0 uses the "buying now" texts; any other value uses the "starting soon" texts.
     */
    private int status;

    /**
     * At most one timer is kept; stopCountDownTimer cancels it before a new one replaces it.
     */
    private CountDownTimer countDownTimer;
    @InjectView(R.id.tv_comment_time)
    TextView mTvCommentTime;
    @InjectView(R.id.tv_status)
    TextView mTvStatus;
    @InjectView(R.id.rl_header)
    RelativeLayout mRlHeader;
    /**
     * Set in processData before the timer starts, and used by onTick to build the countdown text.
     */
    private String FORMAT;

    public static LimitTimeBuyingFragment newInstance(int status) {
        LimitTimeBuyingFragment fragment = new LimitTimeBuyingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    public LimitTimeBuyingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt(ARG_STATUS);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_limit_time_buying;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        loadFirstPage();
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        return new LimitTimeBuyingAdapter(context, items);
    }

    @Override
    protected void processData(SearchList response) {
        // The list is taken from the response body, and an empty or missing list ends the
        // countdown instead of starting one.
        items = response.getBody().getCommodityList();
        // 如果列表为空也让倒计时结束
        if (items == null || items.isEmpty()) {
            mTvCommentTime.setText("已结束");
            stopCountDownTimer();
        } else {
            // 开启倒计时
            mRlHeader.setVisibility(View.VISIBLE);
            switch (status) {
                case 0:
                    mTvStatus.setText(R.string.limit_time_buying_menu);
                    // 获取字符串格式
                    FORMAT = getString(R.string.limit_time_buying_end);
                    break;
                default:
                    mTvStatus.setText(R.string.limit_time_start_menu);
                    FORMAT = getString(R.string.limit_time_buying_start);
                    break;
            }

            // Any running timer is cancelled first so that repeated loads never leave two timers
            // writing to the same label.
            stopCountDownTimer();
            // 开启新的倒计时
            countDownTimer = new CountDownTimer(response.getBody().getRemainderTime(), 1000) {

                public void onTick(long millisUntilFinished) {
                    // Hours are whole hours, minutes are the remainder within the hour, and
                    // seconds the remainder within the minute. For 3,725,000 ms this gives 1 h, 62
                    // − 60 = 2 min and 3725 − 3720 = 5 s.
                    String text = String.format(
                            FORMAT,
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    );
                    SpannableStringBuilder spannable = new SpannableStringBuilder(text);
                    // Each run of two digits in the formatted text is coloured red. Digits that do
                    // not form a pair of two, such as a single unpadded digit, stay in the default
                    // colour.
                    Pattern pattern = Pattern.compile("\\d{2}", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(text);
                    while (matcher.find()) {
                        spannable.setSpan(new ForegroundColorSpan(Color.rgb(255, 0, 0)), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    mTvCommentTime.setText(spannable);
                }

                public void onFinish() {
                    // A reload runs processData again, which reads the new remaining time and
                    // starts the timer for the next stage.
                    mTvCommentTime.setText("加载中");
                    // 如果端时间结束后，重新加载，获取新的结束状态
                    loadFirstPage();
                }
            }.start();
        }

    }

    @Override
    protected String getUrl(int page) {
        // The status comes before the page number in the template's arguments.
        return String.format(UrlConfig.API_LIMIT_TIME_BUY_LIST, status, page);
    }

    @Override
    protected Class getResponseDataClass() {
        return SearchList.class;
    }

    @Override
    public void onListItemClick(AbsListView parent, View view, int position, long id) {
        // The item is read from the list view itself rather than from the adapter, then opened in
        // the flash-sale web page by its gd_id.
        Commodity commodity = (Commodity) parent.getItemAtPosition(position);
        WebViewActivity.launch(context, String.format(UrlConfig.H5_LIMIT_TIME_BUY, commodity.getGd_id()));
    }


    @Override
    protected void onMenuIcoClick(int menuId) {
        super.onMenuIcoClick(menuId);
        // The menu icon opens another instance of this fragment inside CommonActivity, with status
        // 1 passed as an intent extra and the "starting soon" title.
        Intent intent = new Intent();
        intent.putExtra("status", 1);
        CommonActivity.launch(context, getString(R.string.limit_time_start_menu), LimitTimeBuyingFragment.class, intent);
    }

    /**
     * 停止倒计时
     */
    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling here keeps ticks and onFinish from updating views or starting a reload after
        // the fragment has left its activity.
        stopCountDownTimer();
    }

    @Override
    protected int[] getEmptyDataTip() {
        // Returns the empty-state text resource followed by its drawable.
        return new int[]{R.string.no_data, R.drawable.no_data_limit};
    }
}
