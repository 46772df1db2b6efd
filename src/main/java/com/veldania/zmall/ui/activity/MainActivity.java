/*
 * Hosts the app's five bottom tabs in a fragment tab host, each tab showing its own fragment in
 * the main content area, and picks the starting tab from an int extra on each incoming intent.
 * Switching to the cart tab depends on login: checkLogin saves the previous tab and starts login
 * for a result, and onActivityResult then either shows the cart or returns to that saved tab.
 * launch builds the intent that carries the tab index.
 */
package com.veldania.zmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.InjectView;

import com.umeng.update.UmengUpdateAgent;
import com.veldania.zmall.R;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.componet.TabIndicator;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.listener.OnFragmentInteractionListener;
import com.veldania.zmall.ui.activity.login.LoginActivity;
import com.veldania.zmall.ui.fragment.MyFragmentTabHost;
import com.veldania.zmall.ui.fragment.home.HomeFragment;
import com.veldania.zmall.ui.fragment.home.MyFragment;
import com.veldania.zmall.ui.fragment.home.ScartFragment;
import com.veldania.zmall.ui.fragment.home.SearchFragment;
import com.veldania.zmall.ui.fragment.home.ShelfFragment;

public class MainActivity extends BaseActivity implements
		MyFragmentTabHost.OnTabClickListener,
		TabHost.OnTabChangeListener,
		OnFragmentInteractionListener {

	/**
	 * Intent extra holding the index of the tab to show; when it is absent, index 0 (the home tab)
	 * is used.
	 */
	public static final String TAB_INDEX_EXTRA = "TAB_INDEX_EXTRA";

	@InjectView(android.R.id.tabs)
	TabWidget mTabs;
	@InjectView(android.R.id.tabhost)
	MyFragmentTabHost mTabHost;

	private FragmentManager fm;
	/**
	 * Tag of the tab that was showing before a cart click was blocked, restored when login does
	 * not succeed.
	 */
	private String lastTabTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Checks for an app update through Umeng on any network, not only Wi-Fi.
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		
		getSwipeBackLayout().setEnableGesture(false);
		// Tabs must exist before handleIntent runs, since it selects a tab by index.
		initTab();
		handleIntent(getIntent());
	}

	private void initTab() {

		fm = getSupportFragmentManager();

		mTabHost.setup(this, fm, R.id.main_content);
		mTabHost.getTabWidget().setStripEnabled(false);

		mTabHost.setOnTabChangedListener(this);
		mTabHost.setOnTabClickListener(this);

		mTabHost.getTabWidget().setDividerDrawable(null);

		TabHost.TabSpec homeSpec = mTabHost.newTabSpec(getString(R.string.tab_home));
		TabIndicator indicator = new TabIndicator(this);
		indicator.setView(R.string.tab_home,
				R.drawable.tabitem_home_yuemall_img_sel, true);

		homeSpec.setIndicator(indicator);

		TabHost.TabSpec shelfSpec = mTabHost.newTabSpec(getString(R.string.tab_shelf));
		indicator = new TabIndicator(this);
		indicator.setView(R.string.tab_shelf,
				R.drawable.tabitem_home_shelf_img_sel, false);

		shelfSpec.setIndicator(indicator);

		TabHost.TabSpec searchSpec = mTabHost.newTabSpec(getString(R.string.tab_search));
		indicator = new TabIndicator(this);
		indicator.setView(R.string.tab_search,
				R.drawable.tabitem_home_seach_img_sel, false);

		searchSpec.setIndicator(indicator);

		TabHost.TabSpec scartSpec = mTabHost.newTabSpec(getString(R.string.tab_scart));
		indicator = new TabIndicator(this);
		indicator
				.setView(R.string.tab_scart,
						R.drawable.tabitem_home_cart_img_sel, false);

		scartSpec.setIndicator(indicator);

		TabHost.TabSpec mySpec = mTabHost.newTabSpec(getString(R.string.tab_my));
		indicator = new TabIndicator(this);
		indicator
				.setView(R.string.tab_my,
						R.drawable.tabitem_home_my_img_sel, false);

		mySpec.setIndicator(indicator);

		// The same Bundle instance is passed to all five tabs.
		Bundle args = new Bundle();
		args.putString("key", "1");

		// The order of addTab calls fixes the indices used by setCurrentTabByIndex: home 0, shelf
		// 1, search 2, cart 3, my 4.
		mTabHost.addTab(homeSpec, HomeFragment.class, args);

		mTabHost.addTab(shelfSpec, ShelfFragment.class, args);

		mTabHost.addTab(searchSpec, SearchFragment.class, args);

		mTabHost.addTab(scartSpec, ScartFragment.class, args);

		mTabHost.addTab(mySpec, MyFragment.class, args, true);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_main;
	}

	@Override
	public void onTabChanged(String tabId) {

	}

	/**
	 * Only the cart tab is checked; when the user is not logged in, it returns false after saving
	 * the host's last tab tag and starting login with the cart request code.
	 */
	@Override
	public boolean checkLogin(String tabId) {

		if (tabId.equals(getString(R.string.tab_scart))) {
			if (!AppControler.getContext().isLogin(context)) {
				lastTabTag = mTabHost.getLastTabTag();
				LoginActivity.launch(this, Constants.RequestCode.LOGIN_FROM_TAB_SCART);

				return false;
			} else {
				return true;
			}

		}

		return true;
	}

	@Override
	public void setCurrentTabByTag(String tabId) {

		mTabHost.setCurrentTabByTag(tabId);

	}

	@Override
	public void setTabViewBageTips(int pos, int newMsgCount) {

	}

	@Override
	public void setCurrentTabByIndex(int pos) {
		mTabHost.setCurrentTab(pos);
	}

	@Override
	public void onFragmentInteraction(Object uri) {

	}

	/**
	 * Runs from onCreate and from onNewIntent, so an intent delivered to the existing activity
	 * also switches tabs; with no extra it goes to tab 0.
	 */
	private void handleIntent(Intent intent) {
		int tabIndex = intent.getIntExtra(TAB_INDEX_EXTRA, 0);

		setCurrentTabByIndex(tabIndex);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A SUCCESS result from the login request shows the cart tab; any other result returns to
		// lastTabTag.
		if (requestCode == Constants.RequestCode.LOGIN_FROM_TAB_SCART) {
			if (resultCode == Constants.ResponseCode.SUCCESS) {
				mTabHost.onTabChanged(getString(R.string.tab_scart));
			} else {
				mTabHost.setCurrentTabByTag(lastTabTag);
			}
		}
	}

	/**
	 * Only the first value of pos is used: launch(ctx, 3) puts 3 in the extra, and handleIntent
	 * then opens the cart tab, while launch(ctx) sends no extra and so opens home.
	 * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it.
	 */
	public static void launch(Context context, int... pos) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(context, MainActivity.class);

		if (pos != null && pos.length > 0) {
			intent.putExtra(TAB_INDEX_EXTRA, pos[0]);
		}

		context.startActivity(intent);
	}
}
