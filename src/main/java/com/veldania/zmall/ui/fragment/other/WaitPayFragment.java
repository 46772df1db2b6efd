/*
 * Lists unpaid orders from UrlConfig.API_WAIT_PAY with per-row selection, a select-all checkbox
 * and a pay-now button in a footer. Selection state lives in static members of WaitPayAdapter, a
 * position-to-boolean map and orderList of order ids, which the select-all listener and the pay
 * button read or replace. Pay-now serializes orderList to JSON and opens the H5_ORDER_COMMIT page
 * in WebViewActivity, while tapping a row opens that order's detail page. The list reloads its
 * first page on every resume.
 */
package com.veldania.zmall.ui.fragment.other;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.veldania.zmall.R;
import com.veldania.zmall.adapter.SimpleBaseAdapter;
import com.veldania.zmall.adapter.WaitPayAdapter;
import com.veldania.zmall.application.AppControler;
import com.veldania.zmall.bean.UserInfo;
import com.veldania.zmall.bean.WaitPay;
import com.veldania.zmall.bean.WaitPayList;
import com.veldania.zmall.config.UrlConfig;
import com.veldania.zmall.ui.activity.WebViewActivity;
import com.veldania.zmall.ui.fragment.BasePageListFragment;
import com.veldania.zmall.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WaitPayFragment extends BasePageListFragment<WaitPayList> {
    /**
     * A single adapter instance is made in onCreate and returned by newAdapter, so the
     * notifyDataSetChanged calls in the listeners reach the adapter the list uses.
     */
    private WaitPayAdapter myWPAdapter;
    @InjectView(R.id.all_cb_select)
    CheckBox mCbAllSelected;
    @InjectView(R.id.ll_pay_now)
    LinearLayout mLlPayNow;
    @InjectView(R.id.rl_footer)
    RelativeLayout mRlFooter;

    private UserInfo uinfo;
    private List lists;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myWPAdapter = new WaitPayAdapter(context, items);
        uinfo = AppControler.getContext().getUserInfo();
        lists = new ArrayList();
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        setCanRefreshAndLoadMore(true, false);
        // initEvent touches the injected views, so it must run after super.onViewCreated has bound
        // them.
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFirstPage();
    }

    void initEvent() {

        /**
         * 全选按钮监听
         */
        mCbAllSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selection is keyed by row position. With three items, keys 0, 1 and 2 are set
                // true, and orderList is replaced by every item's parsed order id.
                if (isChecked) {
                    for (int i = 0; i < items.size(); i++) {
                        WaitPayAdapter.getIsSelected().put(i, true);
                    }
                    WaitPayAdapter.orderList = getAllId();
                    myWPAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        WaitPayAdapter.getIsSelected().put(i, false);
                    }
                    WaitPayAdapter.orderList = removeAllId();
                    myWPAdapter.notifyDataSetChanged();
                }
            }
        });

        /**
         * 去结算
         */
        mLlPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lists = WaitPayAdapter.orderList;
                // With nothing selected, a toast asks the user to pick an order and no page opens.
                if (lists.size() == 0) {
                    ToastUtils.showShort("请选择订单");
                } else {

                    // Gson writes the id list as a JSON array, so ids 101 and 102 become [101,102]
                    // inside the formatted URL.
                    String json = new Gson().toJson(lists);
                    WebViewActivity.launch(context, String.format(UrlConfig.H5_ORDER_COMMIT, json), R.drawable.close_button_selector);
                }
            }
        });
    }

    /**
     * Parses each item's order id string to a long, in list order; a non-numeric id throws
     * NumberFormatException.
     */
    public List<Long> getAllId() {
        List<Long> list = new ArrayList<Long>();
        for (int i = 0; i < items.size(); i++) {
            list.add(Long.parseLong(((WaitPay) items.get(i)).getOrder_id()));
        }
        return list;
    }

    public List<Long> removeAllId() {
        List<Long> list = new ArrayList<Long>();
        for (int i = 0; i < items.size(); i++) {
            list.remove(Long.parseLong(((WaitPay) items.get(i)).getOrder_id()));
        }
        return list;
    }

    @Override
    protected SimpleBaseAdapter newAdapter() {
        return myWPAdapter;
    }

    @Override
    protected void processData(WaitPayList response) {
        items = response.getBody();
    }

    @Override
    protected String getUrl(int page) {
        return UrlConfig.API_WAIT_PAY;
    }

    @Override
    protected Class getResponseDataClass() {
        return WaitPayList.class;
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        WaitPay item = (WaitPay) l.getItemAtPosition(position);
        WebViewActivity.launch(context, String.format(UrlConfig.H5_ORDER_DETALL, item.getOrder_id()));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_waitpay;
    }

    @Override
    protected void showOtherView() {
        super.showOtherView();
        // Whenever the base class shows this view, the footer with select-all and pay-now is made
        // visible too.
        mRlFooter.setVisibility(View.VISIBLE);
    }
}
