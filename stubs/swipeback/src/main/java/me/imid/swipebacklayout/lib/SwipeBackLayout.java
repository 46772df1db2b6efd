// Stand-in for SwipeBackLayout of the me.imid swipe-back library, which no registry serves.
// Only what the app uses: attachToActivity, setEnableGesture, and finishing on a left-edge swipe.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds an activity's content and finishes the activity when the user drags from the left edge
 * to the right past a third of the width. The content follows the finger while dragging.
 */
public class SwipeBackLayout extends FrameLayout {

    /** Width of the left edge where a swipe may start, in dp. */
    private static final int EDGE_SIZE_DP = 20;

    private Activity mActivity;
    private View mContentView;
    private boolean mEnableGesture = true;
    private final int mEdgeSize;
    private final int mTouchSlop;

    /** A down event landed on the edge and the gesture has not been given up yet. */
    private boolean mTracking;
    /** The horizontal drag has passed the touch slop and the content is being moved. */
    private boolean mDragging;
    private float mDownX;
    private float mDownY;

    public SwipeBackLayout(Context context) {
        super(context);
        mEdgeSize = (int) (EDGE_SIZE_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        mEnableGesture = enable;
    }

    /**
     * Moves the content child of the activity's decor view into this layout and puts this layout
     * in its place.
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        mContentView = content;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                return checkDrag(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopTracking();
                return false;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the down event: keep the gesture only if it started on the edge.
                startTracking(ev);
                return mTracking;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || checkDrag(ev)) {
                    moveContent(ev.getX() - mDownX);
                }
                return mTracking;
            case MotionEvent.ACTION_UP:
                // The library slides the content off screen before finishing and also finishes on
                // a quick rightward fling; this stub finishes at once, and only on distance.
                boolean finish = mDragging && ev.getX() - mDownX > getWidth() / 3f;
                stopTracking();
                if (finish && mActivity != null) {
                    mActivity.finish();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopTracking();
                return true;
        }
        return mTracking;
    }

    private void startTracking(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDragging = false;
        mTracking = mEnableGesture && mDownX < mEdgeSize;
    }

    /**
     * Decides, on a move, whether the tracked gesture has become a horizontal drag to the right.
     * A move that is mostly vertical, or to the left, gives the gesture up.
     */
    private boolean checkDrag(MotionEvent ev) {
        if (!mTracking) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        float dy = Math.abs(ev.getY() - mDownY);
        if (dx > mTouchSlop && dx > dy) {
            mDragging = true;
        } else if (dy > mTouchSlop || -dx > mTouchSlop) {
            mTracking = false;
        }
        return mDragging;
    }

    private void moveContent(float dx) {
        if (mContentView != null) {
            mContentView.setTranslationX(Math.max(0, dx));
        }
    }

    private void stopTracking() {
        mTracking = false;
        mDragging = false;
        moveContent(0);
    }
}
