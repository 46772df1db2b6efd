/*
 * A layout that fills the space of a loading area and switches one image and one text between
 * three states: loading, network failure and no data. It starts in the loading state. When it
 * shows failure, a tap calls back a ProgressBarClickListener and returns to loading. goneLoading
 * hides the whole view.
 */
package com.veldania.zmall.componet;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldania.zmall.R;

import pl.droidsonroids.gif.GifImageView;

public class ProgressBarHelper extends LinearLayout {
    private final TextView tv_empty;
    public Context context;
    private LayoutInflater inflater;
    private final GifImageView mIvLoading;
    /**
     * Taken from the host Context when that Context implements the interface;
     * setProgressBarClickListener replaces it.
     */
    ProgressBarClickListener pcl;
    /**
     * Methods here only clear this flag; setLoading does not set it to true.
     */
    public boolean isLoading = false;// 正在加载

    public interface ProgressBarClickListener {
        void clickRefresh();

        void refreshLoginStatus();
    }

    public ProgressBarHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (context instanceof ProgressBarClickListener) {
            pcl = (ProgressBarClickListener) context;
        }
        inflater = LayoutInflater.from(context);
        // The layout is inflated straight into this view, so both findViewById calls below look up
        // children of this layout.
        inflater.inflate(R.layout.loading, this);
        mIvLoading = (GifImageView) findViewById(R.id.pb_loading);
        tv_empty = (TextView) findViewById(R.id.empty);
        setLoading();
    }

    public void setProgressBarClickListener(ProgressBarClickListener pcl) {
        this.pcl = pcl;
    }

    /**
     * 显示网络失败
     */
    public void showNetError() {
        setVisibility(VISIBLE);
        isLoading = false;
        setFailure();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh fires only while the error drawable is still shown, compared by
                // ConstantState, so a tap after the view has switched to loading or no data does
                // nothing.
                if (mIvLoading.getDrawable().getConstantState().equals(getConstantState(R.drawable.net_error_tip))) { // 判断状态是否一致
                    pcl.clickRefresh();
                    // After the listener is told to refresh, the view goes back to the loading
                    // image and text.
                    setLoading();
                }
            }
        });
    }

    /**
     * The theme-aware getDrawable overload needs API 21, so older devices fall back to the
     * single-argument form.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Drawable.ConstantState getConstantState(int resid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(resid, context.getTheme()).getConstantState();
        } else {
            return getResources().getDrawable(resid).getConstantState();
        }
    }

    /**
     * 显示无数据为空
     */
    public void showNoData(int... resid) {
        setVisibility(VISIBLE);
        isLoading = false;
        // With no arguments the default no-data text and image are used. Otherwise resid[0] must
        // be a string resource and resid[1] a drawable, so at least two values are needed.
        if (resid == null || resid.length == 0) {
            resid = new int[] { R.string.no_data, R.drawable.no_data_tip };
        }
        tv_empty.setText(resid[0]);
        mIvLoading.setImageResource(resid[1]);
    }

    /**
     * 加载中
     */
    private void setLoading() {
        setVisibility(VISIBLE);
        tv_empty.setText(R.string.loading);
        mIvLoading.setImageResource(R.drawable.common_loading);
        // The animation is started only when the loading image is an AnimationDrawable; any other
        // drawable is just shown.
        if (mIvLoading.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) mIvLoading.getDrawable()).start();
        }
    }

    /**
     * 加载失败
     */
    private void setFailure() {
        tv_empty.setText(R.string.loading_failed);
        mIvLoading.setImageResource(R.drawable.net_error_tip);
    }

    public void goneLoading() {
        isLoading = false;
        setVisibility(GONE);
    }

    public void showLoading() {
        setLoading();
    }

}
