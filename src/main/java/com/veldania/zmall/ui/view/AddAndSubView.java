/*
 * Builds the [-] number [+] row in code. num and the text are kept in step through setNum, while
 * button taps go through changeNum, which also notifies the listener.
 */
package com.veldania.zmall.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: [-] n [+]. Taps change the number, never below 0, and report it to the
 * listener; setNum changes it without reporting, so a listener may call it.
 */
public class AddAndSubView extends LinearLayout {

    private final TextView mTvNum;
    private int num;
    private OnNumChangeListener mOnNumChangeListener;

    public interface OnNumChangeListener {
        void onNumChange(View view, int num);
    }

    public AddAndSubView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each child is 44dp wide, converted to pixels, so at density 2 that is 88 pixels.
        int width = (int) (44 * getResources().getDisplayMetrics().density);

        Button sub = new Button(context);
        sub.setText("-");
        mTvNum = new TextView(context);
        mTvNum.setGravity(Gravity.CENTER);
        Button add = new Button(context);
        add.setText("+");

        addView(sub, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        addView(mTvNum, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        addView(add, new LayoutParams(width, LayoutParams.WRAP_CONTENT));

        sub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0 the tap is ignored and the listener hears nothing. setNum can still set a
                // negative value, and from there only + changes it.
                if (num > 0) {
                    changeNum(num - 1);
                }
            }
        });
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNum(num + 1);
            }
        });
        // Shows 0 from the start without calling a listener.
        setNum(0);
    }

    public void setNum(int num) {
        this.num = num;
        mTvNum.setText(String.valueOf(num));
    }

    public int getNum() {
        return num;
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        mOnNumChangeListener = listener;
    }

    private void changeNum(int num) {
        // The text is updated before the listener runs, so getNum inside the callback already
        // returns the new value.
        setNum(num);
        if (mOnNumChangeListener != null) {
            mOnNumChangeListener.onNumChange(this, num);
        }
    }
}
