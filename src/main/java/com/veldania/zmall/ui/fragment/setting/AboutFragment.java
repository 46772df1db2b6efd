/*
 * Shows the about screen; it only supplies the fragment_about layout to BaseFragment.
 */
package com.veldania.zmall.ui.fragment.setting;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BaseFragment;

/**
 * 设置-关于我们
 */
public class AboutFragment extends BaseFragment {
    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_about;
    }
}
