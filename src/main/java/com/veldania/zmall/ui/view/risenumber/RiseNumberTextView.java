/*
 * Animates the text from 0 to the last number given to withNumber, using a new ValueAnimator for
 * each start call. withNumber also records whether the value came in as an int or a float, which
 * showNumber uses for every frame and for the final text. The end listener fires only when a count
 * runs to its end.
 */
package com.veldania.zmall.ui.view.risenumber;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that counts up from 0 to a number: withNumber(n).start(). An int is shown as an int,
 * a float with two decimals.
 */
public class RiseNumberTextView extends TextView implements RiseNumberBase {

    private float mNumber;
    private boolean mIsInt;
    private long mDuration = 1000;
    private EndListener mEndListener;
    private ValueAnimator mAnimator;

    public interface EndListener {
        void onEndFinish();
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        mNumber = number;
        mIsInt = false;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(int number) {
        // The int is kept as a float, and the int flag makes showNumber round each frame. So
        // withNumber(5) shows whole numbers up to 5 rather than fractions like 2.37.
        mNumber = number;
        mIsInt = true;
        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        mEndListener = callback;
    }

    /**
     * A count still running is stopped and the new one starts from 0.
     */
    @Override
    public void start() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(0f, mNumber);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showNumber((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // Each start gets its own listener, so this flag belongs to one animator only.
            // Cancelling that animator also delivers onAnimationEnd, and the flag keeps that stale
            // end from writing the old target or calling the end listener.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCancelled) {
                    // the last frame may stop short of the target
                    showNumber(mNumber);
                    if (mEndListener != null) {
                        mEndListener.onEndFinish();
                    }
                }
            }
        });
        mAnimator.start();
    }

    private void showNumber(float value) {
        if (mIsInt) {
            setText(String.valueOf(Math.round(value)));
        } else {
            // Two decimals, so withNumber(3.14159f) ends on 3.14.
            setText(String.format("%.2f", value));
        }
    }
}
