/*
 * Builds one page of the image viewer: newInstance stores the image URL in the arguments bundle,
 * and once the view exists the shared image cache loads that URL into the large image view.
 */
package com.veldania.zmall.ui.fragment.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.veldania.zmall.R;
import com.veldania.zmall.manager.ImageCacheManager;
import com.veldania.zmall.ui.fragment.BaseFragment;

/**
 * 查看大图：ImageViewActivity 里的一页，显示一张图片
 */
public class ContainerFragment extends BaseFragment {
    private static final String EXTRA_IMAGE_URL = "EXTRA_IMAGE_URL";

    public static ContainerFragment newInstance(String imageUrl) {
        ContainerFragment fragment = new ContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_IMAGE_URL, imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.fragment_image_container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_big_image);
        // The same default drawable serves as placeholder and error image, so an empty or null
        // URL, which ImageCacheManager reports as an error at once, also shows it.
        ImageCacheManager.getInstance().getImage(getArguments().getString(EXTRA_IMAGE_URL),
                ImageLoader.getImageListener(imageView, R.drawable.ic_default, R.drawable.ic_default));
    }
}
