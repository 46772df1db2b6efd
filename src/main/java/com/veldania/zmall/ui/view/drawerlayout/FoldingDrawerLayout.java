package com.veldania.zmall.ui.view.drawerlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * DrawerLayout whose drawer panel unfolds while it slides in: the whole panel is drawn squeezed
 * into the part that is already on screen, and reaches its full width when fully open.
 */
public class FoldingDrawerLayout extends DrawerLayout {

    public FoldingDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        int width = child.getWidth();
        // Only the part of the child inside the layout's bounds counts as visible.
        int visibleLeft = Math.max(child.getLeft(), 0);
        int visibleWidth = Math.min(child.getRight(), getWidth()) - visibleLeft;
        // Content without gravity, drawers not laid out, drawers fully hidden and drawers fully
        // open are all drawn normally.
        if (gravity == Gravity.NO_GRAVITY || width == 0 || visibleWidth <= 0 || visibleWidth >= width) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // Example: a 300 px drawer with left -200 has 100 px on screen. The scale is 1/3, so the
        // whole panel is drawn into 0..100.
        int save = canvas.save();
        canvas.translate(visibleLeft, 0);
        canvas.scale((float) visibleWidth / width, 1f);
        canvas.translate(-child.getLeft(), 0);
        boolean result = super.drawChild(canvas, child, drawingTime);
        // Restores the canvas so that later children are drawn without this transform.
        canvas.restoreToCount(save);
        return result;
    }
}
