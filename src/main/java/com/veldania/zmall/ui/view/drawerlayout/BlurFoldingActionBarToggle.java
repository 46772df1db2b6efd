package com.veldania.zmall.ui.view.drawerlayout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

/**
 * Drawer toggle that, while the drawer is open or sliding, covers the content with a blurred
 * snapshot of it, fading in with the slide offset.
 */
public class BlurFoldingActionBarToggle extends ActionBarDrawerToggle {

    /**
     * The snapshot is taken at 1/8 size and stretched back, which blurs it.
     */
    private static final int DOWN_SCALE = 8;

    private ImageView mBlurImage;
    private View mContentView;

    public BlurFoldingActionBarToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                      int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
    }

    /**
     * Until this is called, onDrawerSlide and onDrawerClosed do only the base toggle's work.
     * FIT_XY stretches the small snapshot over the whole image view.
     */
    public void setBlurImageAndView(ImageView blurImage, View contentView) {
        mBlurImage = blurImage;
        mContentView = contentView;
        mBlurImage.setScaleType(ImageView.ScaleType.FIT_XY);
        mBlurImage.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        if (mBlurImage == null) {
            return;
        }
        // An offset of 0 means fully closed.
        if (slideOffset > 0f) {
            if (mBlurImage.getVisibility() != View.VISIBLE) {
                // A new snapshot each time the drawer starts to open, so it shows the current list.
                mBlurImage.setImageBitmap(blurSnapshot());
                mBlurImage.setVisibility(View.VISIBLE);
            }
            // The fade follows the slide: a half-open drawer gives alpha 0.5.
            mBlurImage.setAlpha(slideOffset);
        } else {
            hideBlur();
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        if (mBlurImage != null) {
            hideBlur();
        }
    }

    private void hideBlur() {
        mBlurImage.setVisibility(View.GONE);
        // Drops the snapshot so no bitmap is kept while the drawer is closed.
        mBlurImage.setImageBitmap(null);
    }

    private Bitmap blurSnapshot() {
        // For example, a 1080x1920 view gives a 135x240 bitmap. The minimum of 1 avoids a zero
        // size, which Bitmap.createBitmap rejects.
        int width = Math.max(mContentView.getWidth() / DOWN_SCALE, 1);
        int height = Math.max(mContentView.getHeight() / DOWN_SCALE, 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shrinks the full-size drawing to fit the small bitmap.
        canvas.scale(1f / DOWN_SCALE, 1f / DOWN_SCALE);
        mContentView.draw(canvas);
        return bitmap;
    }
}
