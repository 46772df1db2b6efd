package com.veldania.zmall.componet;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldania.zmall.R;

/**
 * Tab item of the main screen: an icon over a label. The icon is a state_selected selector, and
 * the TabWidget passes the selected state down to both children.
 */
public class TabIndicator extends LinearLayout {
    private final ImageView mIvIcon;
    private final TextView mTvTitle;

    public TabIndicator(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 5 dp top and bottom padding in pixels, truncated; at density 2.0 this is 10 px.
        int padding = (int) (5 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // Inflated with this as root, so the layout's children are added to this LinearLayout and
        // the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.tab_indicator, this);
        mIvIcon = (ImageView) findViewById(R.id.tab_indicator_icon);
        mTvTitle = (TextView) findViewById(R.id.tab_indicator_text);
    }

    /**
     * selected gives the state shown before the TabWidget first selects a tab.
     */
    public void setView(int titleResId, int iconResId, boolean selected) {
        mTvTitle.setText(titleResId);
        mIvIcon.setImageResource(iconResId);
        // Called after the icon and text are set, so both children take the selected state along
        // with this view.
        setSelected(selected);
    }
}
