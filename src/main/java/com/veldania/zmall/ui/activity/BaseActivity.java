package com.veldania.zmall.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldania.zmall.R;
import com.veldania.zmall.componet.ProgressBarHelper;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.exception.CommmonException;
import com.veldania.zmall.manager.RequestManager;
import com.veldania.zmall.request.GsonRequest;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.VolleyErrorHelper;

import java.util.Map;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Base for the app's activities: sets the layout and binds the optional toolbar and progress
 * views, tags its Volley requests with itself so they are cancelled on destroy, drives one
 * optional menu item and lets the user swipe back from the left edge.
 */
public abstract class BaseActivity extends AppCompatActivity implements ProgressBarHelper.ProgressBarClickListener {

    /**
     * The activity itself, kept as a field so that anonymous listeners such as errorListener can
     * use it.
     */
    protected Context context;

    @InjectView(R.id.toolbar)
    @Optional
    protected Toolbar toolbar;

    @InjectView(R.id.toolbar_title)
    @Optional
    TextView mToolbarTitle;

    @InjectView(R.id.pb_helper)
    @Optional
    protected ProgressBarHelper mPbHelper;

    @InjectView(R.id.m_progress_wheel)
    @Optional
    protected ProgressBar mMProgressWheel;

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must come before ButterKnife.inject, which looks the views up in this content.
        setContentView(getLayoutResource());
        // Subclasses use the bound views right after super.onCreate, so they are bound here.
        ButterKnife.inject(this);
        if (toolbar != null) {
            // 是否显示上方标题栏，默认显示
            if (getIntent().getBooleanExtra(Constants.SHOW_TOOLBAR, true)) {
                setSupportActionBar(toolbar);
                // A layout with its own title view shows the title there instead of in the bar.
                if (mToolbarTitle != null) {
                    // getSupportActionBar is non-null here because setSupportActionBar has just
                    // run.
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
            } else {
                // The toolbar is still bound, but it is hidden.
                toolbar.setVisibility(View.GONE);
            }
        }
        // Created here but attached only in onPostCreate.
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The content view exists by now, so it can be moved into the swipe-back layout.
        mSwipeBackLayout.attachToActivity(this);
    }

    /**
     * The layout given to setContentView. It may leave out the toolbar, title and progress views.
     */
    protected abstract int getLayoutResource();

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    /**
     * Every setTitle overload ends here; the title may be null.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are queued with this activity as their tag, so this cancels every request it
        // started.
        RequestManager.cancelPendingRequests(this);
    }

    protected void executeRequest(Request request) {
        // Tagged with this activity so that onDestroy cancels it.
        RequestManager.addToRequestQueue(request, this);
    }

    /**
     * The map goes in as the request's params: form fields for POST and query parameters for GET.
     */
    protected void executeRequest(int method, String url, Class cls, Map<String, String> headers, Response.Listener listener, Response.ErrorListener errorListener) {
        Request request = new GsonRequest.Builder(method, url, cls, headers, listener, errorListener).build();
        RequestManager.addToRequestQueue(request, this);
    }

    protected void executeRequest(String url, Class cls, Response.Listener listener, Response.ErrorListener errorListener) {
        executeRequest(Request.Method.GET, url, cls, null, listener, errorListener);
    }

    /**
     * Shared error handler: it shows the network-error state if a progress helper exists, asks for
     * a login refresh when the server status is 600, and always shows a toast.
     */
    protected Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mPbHelper != null) {
                    // Runs for every error, including status 600 and parse errors.
                    mPbHelper.showNetError();
                }
                if (error instanceof CommmonException) {
                    CommmonException cex = (CommmonException) error;
                    // Status 600 means the login has expired. The toast below still follows.
                    if (cex.getHead().getStatus() == 600) {
                        refreshLoginStatus();
                    }
                }
                ToastUtils.showShort(VolleyErrorHelper.getMessage(error, context));
            }
        };
    }

    @Override
    public void clickRefresh() {

    }

    @Override
    public void refreshLoginStatus() {

    }

    /**
     * The menu always holds action_menu, hidden unless getMenuIco gives an icon, so hosted
     * fragments can show it too.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        int ico = getMenuIco();
        // 0 means no icon; no valid resource id is 0.
        if (ico != 0) {
            MenuItem item = menu.findItem(R.id.action_menu);
            item.setIcon(ico);
            item.setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without an icon of its own the item belongs to a fragment, so the click is passed on.
        if (item.getItemId() == R.id.action_menu && getMenuIco() != 0) {
            // Returning true consumes the click, so fragments do not receive it.
            onMenuIcoClick(item.getItemId());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A hook for the activity's own menu icon.
     */
    protected void onMenuIcoClick(int menuId) {

    }

    /**
     * Subclasses return a drawable id to show the menu item; 0 keeps it hidden.
     */
    protected int getMenuIco() {
        return 0;
    }

}
