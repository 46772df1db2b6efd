package com.veldania.zmall.ui.view.pullzoomview;

import android.content.res.TypedArray;
import android.view.View;

/**
 * 拉伸接口类
 * <p/>
 * <p/>
 */
public interface IPullToZoom<T extends View> {

    /**
     * 返回拉伸的子布局
     *
     * @return
     */
    public View getHeaderView();

    /**
     * 返回整个布局的主视图
     *
     * @return
     */
    public T getRootView();

    /**
     * 返回拉伸的布局
     *
     * @return
     */
    public View getZoomView();

    /**
     * 拉伸到最大时，是否消失
     *
     * @return
     */
    public boolean isHideHeader();

    /**
     * 是否有视差
     *
     * @return
     */
    public boolean isParallax();

    /**
     * 是否可以拉伸
     *
     * @return
     */
    public boolean isPullToZoomEnabled();

    /**
     * 动画是否可用
     *
     * @return
     */
    public boolean isZooming();

    /**
     * 属性配置
     *
     * @param typedArray
     */
    public void handleStyledAttributes(TypedArray typedArray);
}
