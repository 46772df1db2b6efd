/*
 * A product search screen with results on the left and filters in a right-hand folding drawer. A
 * list fragment hosted in fl_list shows the results and reports its filter groups back through
 * onFragmentInteraction. On the first report, or when the word has changed, that method stores the
 * groups, rebuilds the drawer's adapter and records the word in the recent-search preference.
 * getParamMap turns the stock checkbox, the shelf id and every selected filter item into request
 * parameters keyed by filter type. Closing the drawer or pressing Enter in the search box reloads
 * the fragment from its first page, and choosing a category item refetches the filter groups for
 * that category.
 */
package com.veldania.zmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.FilterExpandableAdapter;
import com.veldania.zmall.bean.Filter;
import com.veldania.zmall.bean.FilterItem;
import com.veldania.zmall.bean.FilterList;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.listener.OnFragmentInteractionListener;
import com.veldania.zmall.request.GsonRequest;
import com.veldania.zmall.ui.fragment.store.CommodityListFragment;
import com.veldania.zmall.ui.view.drawerlayout.BlurFoldingActionBarToggle;
import com.veldania.zmall.ui.view.drawerlayout.FoldingDrawerLayout;
import com.veldania.zmall.utils.Lg;
import com.veldania.zmall.utils.PreferenceUtils;
import com.veldania.zmall.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchListActivity extends BaseActivity implements OnFragmentInteractionListener {

    @InjectView(R.id.fl_list) FrameLayout mFlList;
    @InjectView(R.id.search) EditText mSearch;
    @InjectView(R.id.blur_image) ImageView mBlurImage;
    @InjectView(R.id.drawer_layout) FoldingDrawerLayout mDrawerLayout;
    @InjectView(R.id.lv_expandview) ExpandableListView mLvExpandview;
    @InjectView(R.id.lv_drawer) LinearLayout mLvDrawer;

    /**
     * Drawer listener that also blurs the list behind the drawer and reloads results when the
     * drawer closes.
     */
    private BlurFoldingActionBarToggle mDrawerToggle;
    /**
     * 0 means no shelf, in which case getParamMap sends no shelfId; it is also part of the
     * filter-groups request URL.
     */
    private int shelfId;
    /**
     * Null until the fragment first reports; read by the group-expand listener and by getParamMap,
     * and replaced when a category choice refetches the groups.
     */
    private List<Filter> filters;
    private CommodityListFragment mFragment;
    /**
     * Mirrors the stock checkbox and is sent as inStock "1" or "0".
     */
    private boolean isChecked;
    private final String INSTOCK = "inStock";
    private FilterExpandableAdapter adapter;
    /**
     * Word seen at the previous fragment report; a different word marks a new search.
     */
    private String lastSearchWd;
    private Gson gson;
    /**
     * Raw list parsed from the preference, newest word first once saveRecentSearchWd has run.
     */
    private List recentSearchlist;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Absent when launched by shelf id, which leaves the search box empty.
        String word = getIntent().getStringExtra("word");
        mSearch.setText(word);
        shelfId = getIntent().getIntExtra("shelfId", 0);
        // Must run before the drawer toggle is built, because its close callback uses mFragment.
        initList();
        // Alpha 100 of 255 gives a semi-transparent white scrim over the list.
        mDrawerLayout.setScrimColor(Color.argb(100, 255, 255, 255));
        mDrawerToggle = new BlurFoldingActionBarToggle(this, mDrawerLayout,
                toolbar, 0, 0) {
            @Override public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                setTitle(R.string.app_name);
            }

            @Override public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                Utils.hideSoft(SearchListActivity.this);
                // Filter clicks only change selection state or refetch the groups, so closing the
                // drawer is the point where the results reload.
                mFragment.loadFirstPageAndScrollToTop();
            }
        };

        mDrawerToggle.setBlurImageAndView(mBlurImage, mFlList);
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        mLvExpandview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps a single group open; this relies on the adapter's groups being the filters
                // list, which holds because the adapter is always built from or refilled with it.
                for (int i = 0; i < filters.size(); i++) {
                    if (i != groupPosition) {
                        if (mLvExpandview.isGroupExpanded(i)){
                            mLvExpandview.collapseGroup(i);
                        }
                    }
                }
            }
        });

        mLvExpandview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Filter filter = (Filter) adapter.getGroup(groupPosition);
                FilterItem filterItem = (FilterItem) adapter.getChild(groupPosition,
                        childPosition);
                // For a multi-choice group, picking an item with a non-zero id only clears the
                // first item. Any other pick clears every other item in the group. Example: in a
                // multi-choice group, clicking id 7 clears item 0 and toggles 7, while clicking an
                // id-0 item clears all others.
                if (filter.isMultiChoice() && filterItem.getAttr_val_id()!=0) {
                    filter.getFilterItems().get(0).setSelected(false);
                }else {
                    for (FilterItem fi : filter.getFilterItems()) {
                        if (!fi.equals(filterItem)) {
                            fi.setSelected(false);
                        }
                    }
                }
                // Toggle, so clicking a selected item deselects it and the group can end with
                // nothing selected.
                boolean selected = !filterItem.isSelected();
                filterItem.setSelected(selected);
                adapter.notifyDataSetChanged();
                // A category choice changes which groups apply, so the drawer's groups are
                // refetched.
                if ("category".equals(filter.getType())){
                    loadFilterByCategory(selected,filterItem.getAttr_val_id());
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
        // Not injected like the other views, so it is looked up directly here.
        CheckBox checkBox = (CheckBox) findViewById(R.id.cb_select);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SearchListActivity.this.isChecked = isChecked;
            }
        });
        checkBox.setSelected(isChecked);
        initSearchWd();
    }

    private void loadFilterByCategory(final boolean isselected, long catId) {
        // A selection sends its own id. A deselection sends 0 unless the id was already 0.
        // Example: selecting 12 gives cId 12, and deselecting 12 gives 0.
        final long cId = catId==0||isselected?catId:0;
        String sWord="";
        try {
            // If encoding fails, the empty word is sent.
            sWord = URLEncoder.encode(mSearch.getText().toString(),"utf8");
        } catch (UnsupportedEncodingException e) {
            Lg.e(e);
        }
        executeRequest(new GsonRequest.Builder<>(String.format(UrlConfig.API_SEARCH_SECOND_FILTER,shelfId, sWord, cId),
                FilterList.class, new Response.Listener<FilterList>() {
            @Override public void onResponse(FilterList response) {
                // The response holds fresh objects with no selection, so the chosen category is
                // marked again to keep it visible and sent by getParamMap.
                if (isselected) {
                    // only the first matching item is re-selected
                    outer:
                    for (Filter filter : response.getBody()) {
                        for (FilterItem filterItem : filter.getFilterItems()){
                            if (cId==filterItem.getAttr_val_id()){
                                filterItem.setSelected(true);
                                break outer;
                            }
                        }
                    }
                }
                // Replacing the field keeps getParamMap and the expand listener in step with the
                // adapter's new groups; any other group selections are lost.
                filters = response.getBody();
                adapter.replaceAll(filters);
            }
        }, errorListener()).build());
    }

    private void initSearchWd() {
        gson = new Gson();
        String json = PreferenceUtils.getPrefString(context, Constants.Pfef.RECENT_SEARCH_KEY,"");
        // Gson returns null for the empty default, and with a raw List type the elements come back
        // as plain JSON values.
        recentSearchlist = gson.fromJson(json, List.class);
        // A missing or empty preference becomes an empty list, so saveRecentSearchWd can always
        // add to it.
        recentSearchlist = recentSearchlist==null?new ArrayList():recentSearchlist;
    }

    private void initList() {
        // A recreated screen gets its list back from the fragment manager.
        mFragment = (CommodityListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_list);
        if (mFragment == null) {
            mFragment = CommodityListFragment.newInstance(UrlConfig.API_SEARCH_GOODS, true);
            // The commit is asynchronous, so the fragment attaches after onCreate has finished.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_list, mFragment).commit();
        }
    }

    @Override protected int getLayoutResource() {
        return R.layout.activity_search_list;
    }

    /**
     * Shelf entry point: no word extra, so the box starts empty and the search is limited to this
     * shelf.
     */
    public static void launch(Context context, int shelfId) {
        Intent intent = new Intent(context, SearchListActivity.class);
        intent.putExtra("shelfId", shelfId);
        context.startActivity(intent);
    }

    /**
     * Word entry point: shelfId falls back to 0, so the search is not limited to a shelf.
     */
    public static void launch(Context context, String word) {
        Intent intent = new Intent(context, SearchListActivity.class);
        intent.putExtra("word", word);
        context.startActivity(intent);
    }

    @Override protected int getMenuIco() {
        return R.drawable.icon_filter;
    }

    /**
     * Toggles the drawer from the toolbar's filter icon, opening it from the right edge.
     */
    @Override protected void onMenuIcoClick(int resId) {
        super.onMenuIcoClick(resId);
        if (mDrawerLayout.isDrawerOpen(mLvDrawer)) {
            mDrawerLayout.closeDrawer(mLvDrawer);
        } else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Closing fires the toggle's close callback, which reloads the results.
     */
    public void closeDrawer() {
        mDrawerLayout.closeDrawer(mLvDrawer);
    }

    /**
     * 仅在首次加载或搜索词变化时，刷新抽屉里的筛选面板
     */
    @Override public void onFragmentInteraction(Object data) {
        // A repeat report for the same word, such as a later page, keeps the existing adapter and
        // the user's selections.
        if (filters==null || !mSearch.getText().toString().equals(lastSearchWd)) {
            // The word is recorded only here, once results for it have arrived.
            saveRecentSearchWd();
            // A null filter list counts as empty, so the drawer never keeps the previous word's
            // groups.
            filters = data == null ? new ArrayList<Filter>() : (List<Filter>) data;
            adapter = new FilterExpandableAdapter(context, filters);
            mLvExpandview.setAdapter(adapter);
        }
        // Updated on every report, so the next report with the same word skips the rebuild.
        lastSearchWd = mSearch.getText().toString();
    }

    private void saveRecentSearchWd(){
        String sWd = mSearch.getText().toString();
        // Whitespace-only words are not recorded; other words are stored untrimmed.
        if (!TextUtils.isEmpty(sWd.trim())){
            for (int i=0;i < recentSearchlist.size();i++){
                Object obj = recentSearchlist.get(i);
                // An earlier copy is removed so the word moves to the front instead of appearing
                // twice; example: [a, b, c] searched with b becomes [b, a, c].
                if (obj.equals(sWd)){
                    recentSearchlist.remove(i);
                    break;
                }
            }
            recentSearchlist.add(0,sWd);
            // Only the newest ten words are written, although the in-memory list keeps any extra
            // entries.
            String json = gson.toJson(recentSearchlist.subList(0,recentSearchlist.size()>10?10:recentSearchlist.size()));
            PreferenceUtils.setPrefString(context,Constants.Pfef.RECENT_SEARCH_KEY,json);
        }
    }

    @Override protected void onResume() {
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to key-up runs one search per Enter press.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP){//KeyEvent.KEYCODE_ENTER (enter键或换行键)
                    // A typed search drops the shelf limit it was launched with.
                    shelfId=0;
                    Utils.hideSoft(SearchListActivity.this);
                    mFragment.loadFirstPageAndScrollToTop();
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
        super.onResume();
    }

    public HashMap getParamMap() {

        HashMap<String, String> paramMap = new HashMap<>();
        // Always present, so every request states the stock setting.
        paramMap.put(INSTOCK, isChecked?"1":"0");
        if (shelfId !=0){
            paramMap.put("shelfId", String.valueOf(shelfId));
        }
        if (filters!=null){
            // Each group becomes a JSON array under its type key, holding selected ids or, for
            // price, "low-high" ranges.
            for (Filter filter : filters) {
                JSONArray jsonArray = new JSONArray();
                List<FilterItem> filterItems = filter.getFilterItems();
                for (FilterItem filterItem:filterItems){
                    if (filterItem.isSelected()) {
                        // A selected id-0 item adds nothing unless its group is a price group.
                        if (filterItem.getAttr_val_id()!=0){
                            jsonArray.put(filterItem.getAttr_val_id());
                        }else if ("price".equals(filter.getType())){
                            // A high price of 0 or less leaves the upper bound empty; example: low
                            // 100 and high 0 give "100-".
                            jsonArray.put(filterItem.getLowPrice()+"-"+(filterItem.getHightPrice()>0?filterItem.getHightPrice():""));
                        }
                        // Single-choice groups stop at their first selected item.
                        if (!filter.isMultiChoice())
                            break;
                    }
                }
                if (jsonArray.length()>0) {
                    // Groups sharing a type are merged, with the current group's values placed
                    // before the earlier ones.
                    if (paramMap.containsKey(filter.getType())){
                        String js = paramMap.get(filter.getType());
                        try {
                            jsonArray=concatArray(jsonArray,new JSONArray(js));
                        } catch (JSONException e) {
                            Lg.e(e);
                        }
                    }
                    paramMap.put(filter.getType(), jsonArray.toString());
                }
            }
        }
        return paramMap;
    }

    /**
     * Copies the elements of each array in argument order into one new array.
     */
    private JSONArray concatArray(JSONArray... arrs)
            throws JSONException {
        JSONArray result = new JSONArray();
        for (JSONArray arr : arrs) {
            for (int i = 0; i < arr.length(); i++) {
                result.put(arr.get(i));
            }
        }
        return result;
    }
}
