/*
 * Base for the app's support fragments. It inflates the subclass's layout, binds the optional
 * toolbar and progress views, and sends Volley requests through RequestManager keyed by this
 * fragment, so onDestroy can cancel whatever is still pending. onResume and onPause report page
 * start and end to MobclickAgent under the concrete class name. The action_menu item is made
 * visible when a subclass supplies an icon or title, and taps on it reach onMenuIcoClick. The
 * default error listener shows the helper's network-error state, asks for a login refresh on
 * status 600 and shows a toast.
 */
package com.veldania.zmall.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.veldania.zmall.R;
import com.veldania.zmall.componet.ProgressBarHelper;
import com.veldania.zmall.exception.CommmonException;
import com.veldania.zmall.manager.RequestManager;
import com.veldania.zmall.request.GsonRequest;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.VolleyErrorHelper;

import java.util.Collections;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements ProgressBarHelper.ProgressBarClickListener {

    /**
     * Set in onAttach to the host activity and used to build error messages; it stays null until
     * the fragment is attached.
     */
    protected Context context;

    protected int method = Request.Method.GET;

    @InjectView(R.id.toolbar)
    @Optional
    protected Toolbar mToolbar;

    @InjectView(R.id.toolbar_title)
    @Optional
    TextView mToolbarTitle;

    @InjectView(R.id.pb_helper)
    @Optional
    protected ProgressBarHelper mPbHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow inflation, because the optional fields are only non-null after
        // ButterKnife has searched this view.
        View v = inflater.inflate(getContentViewResId(), null);
        ButterKnife.inject(this, v);
        if (mPbHelper != null) {
            mPbHelper.setProgressBarClickListener(this);
        }
        // Without this call, onPrepareOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
        return v;
    }

    protected abstract int getContentViewResId();


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the same fragment that executeRequest used as the queue key, so requests still
        // running when the fragment is destroyed are cancelled.
        RequestManager.cancelPendingRequests(this);
    }

    protected void executeRequest(Request request) {
        RequestManager.addToRequestQueue(request, this);
    }

    /**
     * Builds a GsonRequest from the method, URL, class, headers and listeners, then queues it
     * under this fragment.
     */
    protected void executeRequest(int method, String url, Class cls, Map<String, String> headers, Response.Listener listener, Response.ErrorListener errorListener) {
        Request request = new GsonRequest.Builder(method, url, cls, headers, listener, errorListener).build();
        RequestManager.addToRequestQueue(request, this);
    }

    protected void executeRequest(String url, Class cls, Response.Listener listener, Response.ErrorListener errorListener) {
        // A GET with null headers.
        executeRequest(Request.Method.GET, url, cls, null, listener, errorListener);
    }

    @Override
    public void clickRefresh() {

    }

    protected int getmethod() {
        return Request.Method.GET;
    }


    /**
     * Returns a new listener on each call. BasePageListFragment overrides it and so replaces this
     * handling entirely.
     */
    protected Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mPbHelper != null) {
                    mPbHelper.showNetError();
                }
                if (error instanceof CommmonException) {
                    CommmonException cex = (CommmonException) error;
                    // Only a CommmonException whose head status is 600 leads to
                    // refreshLoginStatus, which does nothing here unless a subclass overrides it.
                    if (cex.getHead().getStatus() == 600) {
                        refreshLoginStatus();
                    }
                }
                // The toast appears for every error, including the status-600 case.
                ToastUtils.showShort(VolleyErrorHelper.getMessage(error, context));
            }
        };
    }

    @Override
    public void refreshLoginStatus() {

    }

    protected void setTitle(String title) {
        mToolbarTitle.setText(title);
    }


    protected Map<String, String> getParamMap() {
        return Collections.emptyMap();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // 0 means "none" for both values. When both are non-zero the icon wins: with an icon id
        // and a title id, only setIcon runs.
        int ico = getMenuIco();
        int title = getMenuTitle();
        if (ico != 0 || title != 0) {
            // The menu must already contain an item with id action_menu for the calls below to act
            // on it.
            MenuItem item = menu.findItem(R.id.action_menu);
            if (ico != 0) {
                item.setIcon(ico);
            } else {
                item.setTitle(title);
            }
            item.setVisible(true);
        }
        super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.action_menu:
                // The id passed on is always R.id.action_menu at this point.
                onMenuIcoClick(item.getItemId());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onMenuIcoClick(int menuId) {

    }

    /**
     * Subclasses return a drawable id to show the menu item as an icon. If both this and
     * getMenuTitle return 0, the item is left untouched.
     */
    protected int getMenuIco() {
        return 0;
    }

    protected int getMenuTitle() {
        return 0;
    }

}
