/*
 * Hosts a two-tab search screen, made of a recent-searches page and a hot-searches page, with a
 * search box above them. onCreate reads the launching intent to decide whether the keyboard should
 * open. Each onResume then optionally focuses the box and forces the soft keyboard up, and
 * installs the Enter-key handler. That handler turns the typed text, or a non-default hint, into a
 * launch of SearchListActivity.
 */
package com.veldania.zmall.ui.fragment.home;

import android.app.Activity;
import android.app.Service;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.listener.OnFragmentInteractionListener;
import com.veldania.zmall.ui.activity.SearchListActivity;
import com.veldania.zmall.ui.fragment.BaseFragment;
import com.veldania.zmall.ui.fragment.TabPageFragment;
import com.veldania.zmall.utils.Utils;

public class SearchFragment extends TabPageFragment {

	private OnFragmentInteractionListener mListener;
	@InjectView(R.id.search)
	EditText mEtSearch;
	/**
	 * True only when the intent carries "show_toolbar" set to false; if the extra is absent it
	 * defaults to true, so isShow stays false.
	 */
	private boolean isShow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isShow = !getActivity().getIntent().getBooleanExtra("show_toolbar", true);

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * get an EditText to display hot search word
	 */
	public EditText getmEtSearch() {
		return mEtSearch;
	}

	@Override
	protected Fragment geFragment(int position) {
		BaseFragment fragment = null;
		// Positions match the two entries of getTitles; any other position returns null.
		switch (position) {
		case 0:
			fragment = RecentSearchFragment.newInstance();
			break;
		case 1:
			fragment = HotSearchFragment.newInstance();
			break;
		}
		return fragment;
	}

	@Override
	public String[] getTitles() {
		return new String[] { "最近搜索", "热门搜索" };
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_search;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement the listener, otherwise attaching fails with a
		// descriptive ClassCastException.
		try {
			mListener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isShow) {
			mEtSearch.setFocusable(true);
			mEtSearch.setFocusableInTouchMode(true);// 获取焦点
			mEtSearch.requestFocus();
			// Both the show and toggle calls use SHOW_FORCED, so the keyboard stays up until it is
			// explicitly hidden.
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
			imm.showSoftInput(mEtSearch, InputMethodManager.SHOW_FORCED);
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
		// A new listener is set on every resume and replaces the previous one.
		mEtSearch.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acting only on ACTION_UP runs one search per Enter press rather than one for the
				// down event and another for the up event.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_ENTER) {
						String wd = mEtSearch.getText().toString();
						// empty input: search the hint unless it is the default prompt
						if (TextUtils.isEmpty(wd) && !mEtSearch.getHint().toString().equals(getString(R.string.et_search))) wd = mEtSearch.getHint().toString(); 
						searchWord(wd);
						Utils.hideSoft((Activity) context);
					}
				}
				// Returning false leaves the key event unconsumed, so the EditText still gets its
				// default handling.
				return false;
			}
		});

	}

	/**
	 * search
	 */
	public void searchWord(String word) {
		SearchListActivity.launch(context, word);
	}
	


}
