/*
 * Full-screen image gallery. launch passes an array of image URLs and a starting index. onCreate
 * attaches a pager adapter that serves one ContainerFragment per URL. It shows the total count,
 * updates a 1-based position label whenever the page changes, and then jumps to the starting
 * index.
 */
package com.veldania.zmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.comment.ContainerFragment;
import com.veldania.zmall.ui.view.ViewPagerFixed;

import java.util.HashMap;

/**
 * 显示ViewPagerFragment的Activity
 */
public class ImageViewActivity extends BaseActivity {
    public static final String IMAGE_URL_INDEX = "image_url_index";
    public static final String IMAGE_URL = "image_url";

    @InjectView(R.id.position)
    TextView mPosition;
    @InjectView(R.id.sum)
    TextView mSum;
    @InjectView(R.id.pager)
    ViewPagerFixed mPager;

    /**
     * Must be non-null, because both the count label and the adapter's getCount read its length.
     */
    private String[] imageUrl;
    private int index;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.view_big_image);
        imageUrl = getIntent().getStringArrayExtra(IMAGE_URL);
        // Defaults to the first image when the launcher gives no index.
        index = getIntent().getIntExtra(IMAGE_URL_INDEX, 0);
        mPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager()));
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pages are 0-based but the label is 1-based, so page 0 shows "1".
                mPosition.setText(String.valueOf(position + 1));
            }
        });
        mSum.setText(String.valueOf(imageUrl.length));
        // Runs after the listener is attached, so moving to the start page can update the position
        // label.
        mPager.setCurrentItem(index);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_imageview;
    }

    public static void launch(Context context, String[] imageUrl, int index) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra(ImageViewActivity.IMAGE_URL, imageUrl);
        intent.putExtra(ImageViewActivity.IMAGE_URL_INDEX, index);
        context.startActivity(intent);
    }

    private class ImagePagerAdapter extends FragmentPagerAdapter{

        /**
         * Caches one fragment per page position, so getItem can hand back an instance it already
         * made.
         */
        private HashMap<Integer, ContainerFragment> fragmentMap = new HashMap<Integer, ContainerFragment>();

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a page fragment only on the first request for a position, from the URL at
            // that index.
            ContainerFragment fragment = fragmentMap.get(position);
            if (fragment == null) {
                fragment = ContainerFragment.newInstance(imageUrl[position]);
                fragmentMap.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof Fragment) {
                // Records the fragment actually on screen, which the fragment manager may have
                // restored rather than getItem creating it. This keeps the map pointing at the
                // live instance.
                fragmentMap.put(position, (ContainerFragment) object);
            }

        }
        @Override
        public int getCount() {
            // One page per URL, so an array of 5 URLs gives pages 0 to 4.
            return imageUrl.length;
        }
    }

}
