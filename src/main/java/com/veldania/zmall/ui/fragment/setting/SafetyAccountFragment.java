/*
 * Shows the account security screen; it only supplies the fragment_safetyaccount layout to
 * BaseFragment.
 */
package com.veldania.zmall.ui.fragment.setting;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BaseFragment;

/**
 * 安全账号
 */
public class SafetyAccountFragment extends BaseFragment {

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_safetyaccount;
    }
}
