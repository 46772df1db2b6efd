/*
 * Shows shelf categories in a list and the shelves of the chosen category in a grid. On view
 * creation both adapters start with no data, and a category request is sent. Its response fills
 * the list and chains a detail request for the first category. Tapping a category requests that
 * category's shelves, which replace the grid contents. The loading layout is hidden after each
 * response, and the host activity must implement OnFragmentInteractionListener, which is checked
 * in onAttach.
 */
package com.veldania.zmall.ui.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.android.volley.Response;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.ShelfCateListAdapter;
import com.veldania.zmall.adapter.ShelfCateListDetailAdapter;
import com.veldania.zmall.bean.Shelf;
import com.veldania.zmall.bean.ShelfList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.listener.OnFragmentInteractionListener;
import com.veldania.zmall.ui.fragment.BaseFragment;

/**
 * 货架分类筛选
 */
@Deprecated
public class FilterFragment extends BaseFragment {

	@InjectView(R.id.shelfCatList)
	ListView mShelfCatList;
	@InjectView(R.id.shelfDetailList)
	GridView mShelfDetailList;
	@InjectView(R.id.empty)
	TextView mEmpty;
	@InjectView(R.id.pb_loading)
	ProgressBar mPbLoading;
	@InjectView(R.id.ll_loading)
	@Optional
	RelativeLayout mLlLoading;

	/**
	 * Set only between onAttach and onDetach.
	 */
	private OnFragmentInteractionListener mListener;

	private ShelfCateListAdapter shelfCateListAdapter;

	private ShelfCateListDetailAdapter shelfCateListDetailAdapter;

	public FilterFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getContentViewResId() {
		return R.layout.fragment_shelf;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Built with no data; the request responses fill it later.
		shelfCateListAdapter = new ShelfCateListAdapter(context, null);
		mShelfCatList.setAdapter(shelfCateListAdapter);

		shelfCateListDetailAdapter = new ShelfCateListDetailAdapter(context,
				null);
		mShelfDetailList.setAdapter(shelfCateListDetailAdapter);

		mShelfCatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Shelf shelf = (Shelf) parent.getItemAtPosition(position);
				// The detail URL is SHOP_SHELF with the shelf id appended, so a shelf with id 12
				// requests SHOP_SHELF followed by "12".
				loadData(UrlConfig.SHOP_SHELF + shelf.getShelf_id(),
						Shelfs.detail);
			}
		});

		mShelfDetailList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					}
				});

		// The bare SHOP_SHELF URL returns the category list; its response starts the detail load.
		loadData(UrlConfig.SHOP_SHELF, Shelfs.category);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Both request kinds parse into ShelfList; type decides which adapter receives the body.
	 */
	public void loadData(String url, final Shelfs type) {
		executeRequest(url, ShelfList.class,
				new Response.Listener<ShelfList>() {
					@Override
					public void onResponse(ShelfList response) {
						switch (type) {
						case category:
							// addAll appends to whatever the category list already holds.
							shelfCateListAdapter.addAll(response.getBody());
							// Automatically loads the first category's shelves, so the grid is
							// filled without a tap.
							loadData(UrlConfig.SHOP_SHELF
									+ response.getBody().get(0).getShelf_id(),
									Shelfs.detail);
							break;
						case detail:
							// replaceAll drops the previous category's shelves, so the grid shows
							// only the latest one requested.
							shelfCateListDetailAdapter
									.replaceAll(response.getBody());
							break;
						default:
							break;
						}
						// Runs after either kind of response, so the loading layout is hidden once
						// the first answer arrives.
						mLlLoading.setVisibility(View.GONE);
					}
				}, errorListener());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			mListener = (OnFragmentInteractionListener) activity;
		} catch (ClassCastException e) {
			// Rethrown with a message naming the activity, so the crash shows which host lacks the
			// interface.
			throw new ClassCastException(activity.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so the fragment stops referring to the activity it was attached to.
		mListener = null;
	}

	/**
	 * Tags each request as a category or a detail load for the shared response handler.
	 */
	private enum Shelfs {
		category, detail
	}

}
