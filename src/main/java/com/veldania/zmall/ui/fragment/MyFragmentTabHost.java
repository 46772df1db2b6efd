package com.veldania.zmall.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * TabHost whose tabs are support fragments shown in one container. Before a tab's fragment is
 * shown the OnTabClickListener is asked through checkLogin; on false the current fragment stays.
 */
public class MyFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    /**
     * Tabs are kept in the order of addTab. The tab lookup goes through this list.
     */
    private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private TabHost.OnTabChangeListener mOnTabChangeListener;
    private OnTabClickListener mOnTabClickListener;
    /**
     * Tab whose fragment is shown now; it lags behind the selected tab while a switch is refused.
     */
    private TabInfo mLastTab;

    public interface OnTabClickListener {
        boolean checkLogin(String tabId);

        void setCurrentTabByTag(String tabId);

        void setTabViewBageTips(int pos, int newMsgCount);

        void setCurrentTabByIndex(int pos);
    }

    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * 离开该页时销毁碎片，再次进入时重新创建
         */
        final boolean recreate;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args, boolean recreate) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
            this.recreate = recreate;
        }
    }

    /**
     * Tab content is the fragment container, so each tab gets an empty view.
     */
    static class DummyTabFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        DummyTabFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        // TabHost.setup needs the tab widget and content views with the platform ids, and must run
        // before any addTab.
        setup();
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
        // The base TabHost always reports to this class. Outside listeners are stored by the
        // override below and called after it.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    public void setOnTabClickListener(OnTabClickListener l) {
        mOnTabClickListener = l;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        addTab(tabSpec, clss, args, false);
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args, boolean recreate) {
        // Uses mContext, so setup(context, manager, containerId) must come first.
        tabSpec.setContent(new DummyTabFactory(mContext));
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args, recreate);

        // A fragment restored by the FragmentManager after recreation is reused; it is hidden
        // until its tab is shown.
        info.fragment = mFragmentManager.findFragmentByTag(tag);
        // A hidden restored fragment needs no transaction.
        if (info.fragment != null && !info.fragment.isHidden()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.hide(info.fragment);
            // The commit runs later, not at once.
            ft.commit();
        }

        // Added before the spec, because adding the first spec selects it at once.
        mTabs.add(info);
        addTab(tabSpec);
    }

    public String getLastTabTag() {
        return mLastTab != null ? mLastTab.tag : null;
    }

    @Override
    public void onTabChanged(String tabId) {
        // With no listener every switch is allowed. On a refusal the tab widget still shows the
        // new tab selected while the old fragment stays.
        if (mOnTabClickListener == null || mOnTabClickListener.checkLogin(tabId)) {
            doTabChanged(tabId);
        }
        // The outside listener hears every change, even a refused one.
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    private void doTabChanged(String tabId) {
        TabInfo newTab = null;
        // With duplicate tags the last match wins.
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // An unknown tag, or the tab already shown, needs no transaction.
        if (newTab == null || mLastTab == newTab) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mLastTab != null && mLastTab.fragment != null) {
            if (mLastTab.recreate) {
                // Removed and set to null, so the next visit builds a new fragment from the class
                // and args.
                ft.remove(mLastTab.fragment);
                mLastTab.fragment = null;
            } else {
                // Hidden, not detached: its view stays, so replies that arrive later still find it.
                ft.hide(mLastTab.fragment);
            }
        }
        if (newTab.fragment == null) {
            // The fragment class needs a public no-argument constructor.
            newTab.fragment = Fragment.instantiate(mContext, newTab.clss.getName(), newTab.args);
            // The tag is the tab's tag, so addTab finds this fragment again after recreation.
            ft.add(mContainerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        mLastTab = newTab;
        // Committing after the activity has saved its state throws IllegalStateException.
        ft.commit();
    }
}
