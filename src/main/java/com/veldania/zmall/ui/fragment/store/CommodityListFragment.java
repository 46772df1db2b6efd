/*
 * Shows a paged list of commodities with four sort tabs, used either for one shop's goods or for a
 * keyword search. The arguments give a URL template and a search flag. That flag picks the
 * response class, how the page URL is built, whether filter params are sent, and whether the
 * one/two-column switch is shown. A tab click stores a sort code in the static ORDERBY_NUM,
 * recolours the tabs and reloads from page one, so getUrl reads the new code. In search mode the
 * host must be a SearchListActivity that implements OnFragmentInteractionListener.
 */
package com.veldania.zmall.ui.fragment.store;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.Request;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.CommodityListAdapter;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.bean.Commodity;
import com.veldania.zmall.bean.CommodityList;
import com.veldania.zmall.bean.SearchList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.listener.OnFragmentInteractionListener;
import com.veldania.zmall.ui.activity.SearchListActivity;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * 商品列表
 * <p/>
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CommodityListFragment<T> extends BasePageListFragment<T> implements
        View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_URL = "url";
    private static final String ARG_SEARCH = "isSearch";
    @InjectView(R.id.tv_commodity_comment_bottom)
    View mTvCommodityCommentBottom;
    @InjectView(R.id.tv_commodity_num_bottom)
    View mTvCommodityNumBottom;
    @InjectView(R.id.tv_commodity_defualt_bottom)
    View mTvCommodityDefualtBottom;
    @InjectView(R.id.tv_commodity_price_bottom)
    View mTvCommodityPriceBottom;
    @InjectView(R.id.tv_commodity_price)
    TextView mTvCommodityPrice;
    @InjectView(R.id.iv_commodity_price)
    ImageView mIvCommodityPrice;
    @InjectView(R.id.tv_commodity_num)
    TextView mTvCommodityNum;
    @InjectView(R.id.tv_commodity_comment)
    TextView mTvCommodityComment;
    @InjectView(R.id.tv_commodity_defualt)
    TextView mTvCommodityDefualt;
    @InjectView(R.id.ib_commodity_change)
    ImageButton mIbCommodityChange;
    @InjectView(R.id.iv_commodity_change)
    ImageView mIvCommodityChange;

    /**
     * Static, so the sort order is shared by every instance of this fragment. It is set back to 1
     * (default) when a list's view is created, matching the highlighted default tab.
     */
    public static int ORDERBY_NUM = 1;// 排序方式

    private String url;
    private boolean isSearch;
    /**
     * True while the adapter shows two columns; in that mode item clicks are ignored.
     */
    private boolean isBigPic = false; // 是否为大图
    /**
     * Cached from getAdapter; onViewCreated sets it only in search mode, and setAdapterColums
     * refreshes it before each use.
     */
    private CommodityListAdapter mAdapter;

    /**
     * The URL is a format template, and its placeholders must match the argument order used in
     * getUrl for the chosen mode.
     */
    public static CommodityListFragment newInstance(String url, boolean isSearch) {
        CommodityListFragment fragment = new CommodityListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_SEARCH, isSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL);
            isSearch = getArguments().getBoolean(ARG_SEARCH);
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_commodity_list;
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // The code is reset before loadFirstPage, so the first request uses the default order even
        // if another instance left a different code behind.
        ORDERBY_NUM = 1;
        setTextViewState(mTvCommodityDefualt, mTvCommodityDefualtBottom, true);
        setOnClickListener();

        // 搜索时显示切换按钮
        if (isSearch) {
            mIbCommodityChange.setVisibility(View.VISIBLE);
            mIvCommodityChange.setVisibility(View.VISIBLE);
            // The base class is expected to have created the adapter with newAdapter by this
            // point, so the cast to CommodityListAdapter holds.
            mAdapter = (CommodityListAdapter) getAdapter();
        }
        loadFirstPage();
    }

    private void setOnClickListener() {
        mTvCommodityDefualt.setOnClickListener(this);
        mTvCommodityComment.setOnClickListener(this);
        mTvCommodityPrice.setOnClickListener(this);
        mTvCommodityNum.setOnClickListener(this);
        mIbCommodityChange.setOnClickListener(this);
        mIvCommodityChange.setOnClickListener(this);
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        // The adapter is built around the base class's items list, which processData replaces with
        // each response.
        return new CommodityListAdapter(getActivity(), items);
    }

    @Override
    protected void processData(T response) {
        if (response instanceof SearchList) {
            SearchList searchList = ((SearchList) response).getBody();
            // 调用activity 的接口，把品牌，分类列表传到Activity中
            ((OnFragmentInteractionListener) context)
                    .onFragmentInteraction(searchList.getFilterList());
            items = searchList.getCommodityList();
        } else {
            items = ((CommodityList) response).getBody();
        }
    }

    @Override
    protected String getUrl(int page) {
        // The two modes fill the template in different orders. Search mode uses page, the
        // URL-encoded keyword and the sort code. Shop mode uses shopId, the sort code and the
        // page. For example, keyword "tea", page 1 and code 2 give format(url, 1, "tea", 2).
        String formattedUrl;
        if (isSearch) {
            // The keyword is read live from the host's search box on every request, so paging and
            // re-sorting always use whatever text is there now.
            EditText editText = (EditText) getActivity().findViewById(R.id.search);
            try {
                formattedUrl = String.format(url, page, URLEncoder.encode(editText.getText().toString(), "UTF-8"), ORDERBY_NUM);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If encoding fails, an empty URL is returned instead of throwing.
                formattedUrl = "";
            }
        } else {
            // The shop id comes from the host activity's intent; it is 0 when the extra is absent.
            formattedUrl = String.format(url, ((Activity) context).getIntent().getIntExtra("shopId", 0), ORDERBY_NUM, page);
        }
        return formattedUrl;
    }

    @Override
    protected Class getResponseDataClass() {
        return isSearch ? SearchList.class : CommodityList.class;
    }

    @Override
    public void onListItemClick(AbsListView parent, View view, int position, long id) {
        if (!isBigPic) {
            // The clicked item is taken from the adapter and opened in a web view through the
            // detail URL built from its gd_id.
            Commodity info = (Commodity) getAdapter().getItem(position);

            WebViewActivity.launch(context,
                    String.format(UrlConfig.H5_COMMODITY_DETAIL, info.getGd_id()));
        }
    }

    @Override
    public void onClick(View view) {
        // The four sort tabs share one pattern: clear every tab, set the code, highlight the
        // chosen tab, then fall through to the reload after the switch. The view-mode buttons
        // return early, so switching columns never reloads.
        switch (view.getId()) {
            case R.id.tv_commodity_defualt:
                initTextView();
                ORDERBY_NUM = 1;
                setTextViewState(mTvCommodityDefualt, mTvCommodityDefualtBottom, true);
                mIvCommodityPrice.setBackgroundResource(R.drawable.icon_updown);
                break;
            case R.id.tv_commodity_comment:
                initTextView();
                ORDERBY_NUM = 5;
                setTextViewState(mTvCommodityComment, mTvCommodityCommentBottom, true);
                mIvCommodityPrice.setBackgroundResource(R.drawable.icon_updown);
                break;
            case R.id.tv_commodity_price:
                initTextView();
                // The price tab toggles between ascending and descending. From any other code, the
                // first click gives 2 (up arrow); clicking again gives 3 (down arrow), and a third
                // click gives 2 again.
                ORDERBY_NUM = ORDERBY_NUM == 2 ? 3 : 2;
                if (ORDERBY_NUM == 2) {
                    mIvCommodityPrice.setBackgroundResource(R.drawable.icon_up);
                } else {
                    mIvCommodityPrice.setBackgroundResource(R.drawable.icon_down);
                }
                setTextViewState(mTvCommodityPrice, mTvCommodityPriceBottom, true);
                break;
            case R.id.tv_commodity_num:
                initTextView();
                ORDERBY_NUM = 4;
                setTextViewState(mTvCommodityNum, mTvCommodityNumBottom, true);
                mIvCommodityPrice.setBackgroundResource(R.drawable.icon_updown);
                break;
            case R.id.ib_commodity_change:
            case R.id.iv_commodity_change:
                // Each click flips between one column and two columns. The button icon changes to
                // match, and only the adapter is redrawn, without a new request.
                if (isBigPic) {
                    isBigPic = false;
                    // 设置一列
                    setAdapterColums(1);
                    mIbCommodityChange.setImageResource(R.drawable.icon_photo);
                } else {
                    isBigPic = true;
                    // 设置二列
                    setAdapterColums(2);
                    mIbCommodityChange.setImageResource(R.drawable.icon_rank);
                }
                return;
        }
        // The list reloads from the first page and scrolls to the top, so the new ORDERBY_NUM is
        // used from the start of the list.
        loadFirstPageAndScrollToTop();
    }

    private void setAdapterColums(int colums) {
        // The adapter is fetched again instead of relying on the cached field, which outside
        // search mode is never set.
        mAdapter = (CommodityListAdapter) getAdapter();
        mAdapter.setColums(colums);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * @param tvCommodity 按钮
     * @param state       状态
     */
    private void setTextViewState(final TextView tvCommodity, final View viewBottom, final boolean state) {
        // A highlighted tab gets the bg_title colour on both its text and its underline. An idle
        // tab gets grey text and a white underline, which hides the underline on a white
        // background.
        if (state) {
            tvCommodity.setTextColor(getResources().getColor(R.color.bg_title));
            viewBottom.setBackgroundColor(getResources().getColor(R.color.bg_title));
        } else {
            tvCommodity.setTextColor(0xff999999);
            viewBottom.setBackgroundColor(0xffffffff);
        }
    }

    /**
     * 初始化
     */
    private void initTextView() {
        // All four tabs are set idle before the caller highlights one, so exactly one tab stays
        // marked.
        setTextViewState(mTvCommodityDefualt, mTvCommodityDefualtBottom, false);
        setTextViewState(mTvCommodityComment, mTvCommodityCommentBottom, false);
        setTextViewState(mTvCommodityPrice, mTvCommodityPriceBottom, false);
        setTextViewState(mTvCommodityNum, mTvCommodityNumBottom, false);
    }

    @Override
    protected int getmethod() {
        // Every page is requested with POST so that getParamMap's body can be sent.
        return Request.Method.POST;
    }

    @Override
    protected Map<String, String> getParamMap() {
        // Outside search mode the body is an empty map; in search mode the brand and category
        // filters come from the host activity.
        Map<String, String> brandCategoryMap = Collections.emptyMap();
        if (isSearch) {
            brandCategoryMap = ((SearchListActivity) context).getParamMap();
        }
        return brandCategoryMap;
    }
}
