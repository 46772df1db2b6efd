package com.veldania.zmall.ui.view.webview;

/**
 * 类描述：JS接口(新增接口在实现类中——JavaScriptInterfaceImpl新加方法+接口新加方法即可)<br>
 */
public interface JavascriptInterface {
    /*
     *html表格中添加 @JavascriptInterface 注解标记后外部才能访问此方法
     */

    /**
     * 打电话
     *
     * @param phone 电话号码
     */
    @android.webkit.JavascriptInterface
    void contactShop(String phone);

    /**
     * 店铺首页
     *
     * @param shopId 店铺ID
     */
    void redirectShop(int shopId);

    /**
     * 商品评价
     *
     * @param gdId 商品ID
     */
    @android.webkit.JavascriptInterface
    void redirectCommentList(String gdId);

    /**
     * 商品详情
     *
     * @param gdId 商品ID
     */
    @android.webkit.JavascriptInterface
    void redirectGoodsDetail(String gdId, boolean flag);

    /**
     * 我的购物车
     */
    @android.webkit.JavascriptInterface
    void redirectCart();

    /**
     * 查看大图
     *
     * @param gdImgs 商品Img地址
     * @param index  起始图片索引
     */
    @android.webkit.JavascriptInterface
    void showImagesAndIndex(String gdImgs, int index);

    /**
     * 店铺列表
     */
    @android.webkit.JavascriptInterface
    void redirectShopList();

    /**
     * 商品详情
     *
     * @param gdId 商品ID
     */
    @android.webkit.JavascriptInterface
    void redirectGoods(int gdId);

    /**
     * 商品结果列表(点击子分类)
     *
     * @param shelfId 分类ID
     */
    @android.webkit.JavascriptInterface
    void redirectGoodsList(int shelfId);

    /**
     * 更多模块
     */
    @android.webkit.JavascriptInterface
    void redirectMoreModule();

    /**
     * 限时抢购
     */
    @android.webkit.JavascriptInterface
    void redirectScarebuyList();

    /**
     * 底部商品栏
     */
    @android.webkit.JavascriptInterface
    void redirectShelfList();

    /**
     * 商品详情
     *
     * @param gdId 商品ID
     * @param flag 为"0"时不置顶，其他置顶
     */
    @android.webkit.JavascriptInterface
    void redirectGoodsDetailWithFlag(String gdId, String flag);

    /**
     * 修改标题
     *
     * @param title 标题
     */
    @android.webkit.JavascriptInterface
    void changeTitle(String title);


    /**
     * 显示吐丝
     *
     * @param msg 文字
     */
    @android.webkit.JavascriptInterface
    void showToast(String msg);

    /**
     * 编辑地址
     *
     * @param addressId 地址ID
     */
    @android.webkit.JavascriptInterface
    void editAddress(String addressId);

    /**
     * 地址列表
     *
     * @param from 来源
     */
    @android.webkit.JavascriptInterface
    void redirectAddressList(String from);

    /**
     * 更新地址
     */
    @android.webkit.JavascriptInterface
    void back2AddressList();

    /**
     * 更新地址
     *
     * @param addressStr 地址JSON串
     */
    @android.webkit.JavascriptInterface
    void back2CheckPage(String addressStr);

    /**
     * 创建订单成功
     *
     * @param dataStr 数据串
     */
    @android.webkit.JavascriptInterface
    void redirectCreateOrderSuccess(String dataStr);

    /**
     * 我的收藏
     */
    @android.webkit.JavascriptInterface
    void redirectFavoriteGoodsList();

    /**
     * 商城快讯
     */
    @android.webkit.JavascriptInterface
    void redirectNoticeList();

    /**
     * 帮助中心
     */
    @android.webkit.JavascriptInterface
    void redirectHelpList();

    /**
     * 意见反馈
     */
    @android.webkit.JavascriptInterface
    void redirectFeedback();

    /**
     * 通用拦截
     *
     * @param js JsClick JSON字串
     */
    @android.webkit.JavascriptInterface
    void onJSClick(String js);

    /**
     * 待付款
     */
    @android.webkit.JavascriptInterface
    void redirectWaitPayOrderList();

    /**
     * 会员中心
     */
    @android.webkit.JavascriptInterface
    void redirectUserCenter();

    /**
     * 返回购物车
     */
    @android.webkit.JavascriptInterface
    void back2Cart();

    /**
     * 返回首页
     */
    @android.webkit.JavascriptInterface
    void redirectHomepage();

    /**
     * 关闭当前Wap页面
     */
    @android.webkit.JavascriptInterface
    void jsCloseWebView(boolean type);

    /**
     * H5申请退货跳原生
     *
     * @param orderId
     */
    @android.webkit.JavascriptInterface
    void redirectReturnOrderItems(String orderId);

    /**
     * H5帮助详情跳原生
     *
     * @param helpId
     */
    @android.webkit.JavascriptInterface
    void redirectHelpDetail(String helpId);

    /**
     * H5商城快讯跳原生
     *
     * @param noticeId
     */
    @android.webkit.JavascriptInterface
    void redirectNoticeDetail(String noticeId);

    /**
     * H5打开一个网页
     */
    @android.webkit.JavascriptInterface
    void jsOpenWebView(String url);

    /**
     * 订单确认列表
     */
    @android.webkit.JavascriptInterface
    void redirectCheckGoodsList(String goodlist);

    /**
     * 充值
     */
    void recharge();

    /**
     * 登出
     */
    void jsLogout();

    /**
     * 立即支付
     */
    @android.webkit.JavascriptInterface
    void redirectToPay(String orderId);

    /**
     * 限时抢购-立即购买
     *
     * @param sku_id 商品SKU ID
     * @param num    商品数量
     */
    @android.webkit.JavascriptInterface
    void buyNow(String sku_id, long num);

    /**
     * 物流详情
     *
     * @param orderId 订单ID
     */
    @android.webkit.JavascriptInterface
    void redirectToExpress(String orderId);

    /**
     * 待收货
     */
    @android.webkit.JavascriptInterface
    void redirectWaitReceiveOrderList();
}
