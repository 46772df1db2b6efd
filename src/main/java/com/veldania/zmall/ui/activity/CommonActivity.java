/*
 * Generic host screen that instantiates whichever Fragment class the launching intent names and
 * shows it in R.id.container. Each launch overload stores the class under "clas". Depending on the
 * overload, it also adds a title, a "gdId" id, a "show_toolbar" flag, or the caller's own extras,
 * and one overload starts the screen for a result. onCreate recreates the fragment by reflection.
 * A login request that returns anything but SUCCESS closes the host.
 */
package com.veldania.zmall.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.veldania.zmall.R;
import com.veldania.zmall.config.Constants;
import com.veldania.zmall.listener.OnFragmentInteractionListener;

public class CommonActivity extends BaseActivity implements OnFragmentInteractionListener {

    /**
     * Intent key for the Fragment class; launch writes it and onCreate reads it back.
     */
    private static final String CLAZ = "clas";
    private static final String TITLE = "title";
    /**
     * Public so other code can read the id extra that launch stores under this key.
     */
    public static final String GD_ID = "gdId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Class object is Serializable, so it travels through the intent as is.
        Class clz = (Class) getIntent().getSerializableExtra(CLAZ);
        String title = getIntent().getStringExtra(TITLE);
        setTitle(title);
        Fragment fragment = null;
        try {
            // Reflection needs the class to have an accessible no-argument constructor. Any of the
            // three caught failures only prints a stack trace and leaves fragment null.
            fragment = (Fragment) Class.forName(clz.getName()).newInstance();
        } catch (InstantiationException ie) {
            ie.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Commits allowing state loss so the add does not throw when state has already been saved.
        // A recreated screen gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_common;
    }

    @Override
    public void onFragmentInteraction(Object data) {

    }

    public static void launch(Context context, Class clz) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(CLAZ, clz);
        context.startActivity(intent);
    }

    /**
     * The title overloads feed setTitle in onCreate; in overloads without a title, getStringExtra
     * returns null.
     */
    public static void launch(Context context, String title, Class clz) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(CLAZ, clz);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    public static void launch(Context context, Class clz, String id) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(CLAZ, clz);
        intent.putExtra(GD_ID, id);
        context.startActivity(intent);
    }

    public static void launch(Context context, String title, Class clz, String id) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(CLAZ, clz);
        intent.putExtra(GD_ID, id);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Retargets the caller's intent, so any extras it already carries reach the hosted screen
     * alongside the class and title.
     */
    public static void launch(Context context, String title, Class clz, Intent intent) {
        intent.setClass(context, CommonActivity.class);
        intent.putExtra(CLAZ, clz);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Stores the toolbar flag under "show_toolbar"; this class does not read it.
     */
    public static void launch(Context context, Class clz, boolean isShowToolbar) {
        Intent intent = new Intent(context, CommonActivity.class);
        intent.putExtra(CLAZ, clz);
        intent.putExtra("show_toolbar", isShowToolbar);
        context.startActivity(intent);
    }

    /**
     * Starts the host for a result, so the calling activity receives requestCode in its own
     * onActivityResult.
     */
    public static void launch(Activity activity, Class clz, boolean isShowToolbar,int requestCode){
        Intent intent = new Intent(activity, CommonActivity.class);
        intent.putExtra(CLAZ, clz);
        intent.putExtra("show_toolbar", isShowToolbar);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for the login request other than SUCCESS closes this host too.
        if(requestCode == Constants.RequestCode.LOGIN_FROM_TAB_SCART && resultCode != Constants.ResponseCode.SUCCESS){
            finish();
        }
    }
}
