/*
 * Binds MyFragment's layout views into its fields and clears them again. inject first lets
 * BaseFragment$$ViewInjector bind the parent's views, then looks up each id in source through the
 * ButterKnife Finder and casts the view to the field's declared type. reset mirrors this by
 * delegating to the parent and then nulling every field that inject set. The two lists must stay
 * in step: a field bound in inject but left out of reset keeps its view referenced after reset.
 */
package com.veldania.zmall.ui.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldania.zmall.R;
import com.veldania.zmall.ui.fragment.BaseFragment$$ViewInjector;
import com.veldania.zmall.ui.view.motion.ParallaxImageView;
import com.veldania.zmall.ui.view.risenumber.RiseNumberTextView;

public class MyFragment$$ViewInjector {
  /**
   * Binds once the layout exists; source is what the finder searches for each id. findRequiredView
   * fails when an id is absent, and the quoted description names the target field in that error,
   * so a renamed field should get a new description too. A cast throws ClassCastException if the
   * layout puts a different widget type under the id, for example a plain TextView under my_zsb.
   */
  public static void inject(ButterKnife.Finder finder, final com.veldania.zmall.ui.fragment.home.MyFragment target, Object source) {
    // Parent bindings come first, so a missing parent view fails before any of this class's fields
    // is assigned.
    BaseFragment$$ViewInjector.inject(finder, target, source);
    // One local is reused for every lookup and only holds each view until it is cast into its
    // field.
    View view;
    // The title background must be a ParallaxImageView, because MyFragment registers and
    // unregisters its sensor listener on resume and pause.
    view = finder.findRequiredView(source, R.id.iv_my_title_bg, "field 'mIvMyTitleBg'");
    target.mIvMyTitleBg = (ParallaxImageView) view;
    view = finder.findRequiredView(source, R.id.my_logout_view, "field 'mLlogout'");
    target.mLlogout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.my_login_view, "field 'mLlogin'");
    target.mLlogin = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_login, "field 'mLllogin'");
    target.mLllogin = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_my_head, "field 'mImHead'");
    target.mImHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_my_name, "field 'mTvNickName'");
    target.mTvNickName = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_goods_address, "field 'mLLGoodsAddress'");
    target.mLLGoodsAddress = (RelativeLayout) view;
    // my_zsb must be a RiseNumberTextView, since MyFragment calls withNumber(...).start() on it to
    // animate the balance.
    view = finder.findRequiredView(source, R.id.my_zsb, "field 'mTvZsb'");
    target.mTvZsb = (RiseNumberTextView) view;
    view = finder.findRequiredView(source, R.id.wait_payment, "field 'mRlWaitPay'");
    target.mRlWaitPay = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.wait_goods, "field 'mRlWaitGoods'");
    target.mRlWaitGoods = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.wait_eva, "field 'mRlWaitEva'");
    target.mRlWaitEva = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.all_orders, "field 'mRlAllOrder'");
    target.mRlAllOrder = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.my_collection, "field 'mRlCollection'");
    target.mRlCollection = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.my_safety, "field 'mRlSafety'");
    target.mRlSafety = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tui_huan, "field 'mRlTuiHuan'");
    target.mRlTuiHuan = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.refund_record, "field 'mRlRRecord'");
    target.mRlRRecord = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.shangcheng_news, "field 'mRlSCNews'");
    target.mRlSCNews = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.help_center, "field 'mRlHelp'");
    target.mRlHelp = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_myfragment_phone, "field 'mRlPhone'");
    target.mRlPhone = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.kefu_phone, "field 'mTvKFPhone'");
    target.mTvKFPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_login, "field 'mRlLoginLogout'");
    target.mRlLoginLogout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.loginout, "field 'mBtnLogin'");
    target.mBtnLogin = (Button) view;
    view = finder.findRequiredView(source, R.id.chongzhi_zsb, "field 'mLLzsb'");
    target.mLLzsb = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_my_wait_comment_num, "field 'mTvCommentNum'");
    target.mTvCommentNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_wait_receive_num, "field 'mTvReceiveNum'");
    target.mTvReceiveNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_wait_pay_num, "field 'mTvPayNum'");
    target.mTvPayNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_my_notice_num, "field 'mTvNoticeNum'");
    target.mTvNoticeNum = (TextView) view;
  }

  /**
   * Drops the view references after the view is destroyed, so the fragment no longer holds its old
   * view tree; every field assigned in inject is nulled here.
   */
  public static void reset(com.veldania.zmall.ui.fragment.home.MyFragment target) {
    // Parent fields are cleared first, in the same order that inject binds them.
    BaseFragment$$ViewInjector.reset(target);
    target.mIvMyTitleBg = null;
    target.mLlogout = null;
    target.mLlogin = null;
    target.mLllogin = null;
    target.mImHead = null;
    target.mTvNickName = null;
    target.mLLGoodsAddress = null;
    target.mTvZsb = null;
    target.mRlWaitPay = null;
    target.mRlWaitGoods = null;
    target.mRlWaitEva = null;
    target.mRlAllOrder = null;
    target.mRlCollection = null;
    target.mRlSafety = null;
    target.mRlTuiHuan = null;
    target.mRlRRecord = null;
    target.mRlSCNews = null;
    target.mRlHelp = null;
    target.mRlPhone = null;
    target.mTvKFPhone = null;
    target.mRlLoginLogout = null;
    target.mBtnLogin = null;
    target.mLLzsb = null;
    target.mTvCommentNum = null;
    target.mTvReceiveNum = null;
    target.mTvPayNum = null;
    target.mTvNoticeNum = null;
  }
}
