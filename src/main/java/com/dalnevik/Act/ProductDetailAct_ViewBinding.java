/*
 * Connects a ProductDetailAct instance to the views of an inflated layout. The constructor looks
 * up each view by resource id inside source, casts it to the declared widget type and stores it in
 * the matching field of target. For nine of those views it also installs a click listener that
 * forwards to target.onClick. unbind reverses this: it nulls every target field, detaches each
 * listener and drops target. It must run after construction and at most once, because a second
 * call finds target null and throws IllegalStateException.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

public class ProductDetailAct_ViewBinding<T extends ProductDetailAct> implements Unbinder {
  /**
   * Held so unbind can clear the target's fields; it is set to null at the end of unbind, and that
   * null is what marks the binding as cleared.
   */
  protected T target;

  /**
   * Each of the nine fields ending in View keeps the raw clickable view found in the constructor,
   * apart from the typed field on target. This lets unbind remove the listener even after target's
   * own fields have been nulled.
   */
  private View knowArrowsChangeView;

  private View stepArrowsChangeView;

  private View ivStoreBackView;

  private View newsView;

  private View loveView;

  private View btnAddCarView;

  private View btnDrawOneView;

  private View rlPainterInfoView;

  private View rlCommentListView;

  /**
   * Must be called on the main thread, as the annotation states. Every lookup is required: if
   * source lacks one of the ids, the library throws an exception whose message uses the quoted
   * description, for example "field 'tvProductName'". A layout change that drops a view therefore
   * fails here rather than leaving a null field.
   */
  @UiThread
  public ProductDetailAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.loveCount = Utils.findRequiredViewAsType(source, R.id.love_count, "field 'loveCount'", TextView.class);
    target.storeBackground = Utils.findRequiredViewAsType(source, R.id.iv_store_background, "field 'storeBackground'", ImageView.class);
    target.painterIcon = Utils.findRequiredViewAsType(source, R.id.painter_Icon, "field 'painterIcon'", ImageView.class);
    target.tvStorePainterName = Utils.findRequiredViewAsType(source, R.id.tv_store_painter_name, "field 'tvStorePainterName'", TextView.class);
    target.publicWork = Utils.findRequiredViewAsType(source, R.id.public_work, "field 'publicWork'", ImageView.class);
    target.publicImage = Utils.findRequiredViewAsType(source, R.id.public_image, "field 'publicImage'", ImageView.class);
    target.tvBuyKnown = Utils.findRequiredViewAsType(source, R.id.tv_buy_known, "field 'tvBuyKnown'", TextView.class);
    // Views that also have a click handler are fetched untyped first and then cast in a separate
    // step, so the same View object can be kept in knowArrowsChangeView for unbind. The
    // description names both the field and the method because this one lookup serves both.
    View view = Utils.findRequiredView(source, R.id.know_arrows_change, "field 'knowArrowsChange' and method 'onClick'");
    target.knowArrowsChange = Utils.castView(view, R.id.know_arrows_change, "field 'knowArrowsChange'", ImageView.class);
    knowArrowsChangeView = view;
    // The debouncing listener drops taps that come in rapid succession before passing the view on
    // to target.onClick. That single method receives clicks from all nine views and has to tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBuyGInfo = Utils.findRequiredViewAsType(source, R.id.tv_buy_ginfo, "field 'tvBuyGInfo'", TextView.class);
    target.tvBuyTip = Utils.findRequiredViewAsType(source, R.id.tv_buy_tip, "field 'tvBuyTip'", TextView.class);
    target.tvBuyStep = Utils.findRequiredViewAsType(source, R.id.tv_buy_step, "field 'tvBuyStep'", TextView.class);
    // The local variable view is reused for each clickable view, so each one must be stored into
    // its own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.step_arrows_change, "field 'stepArrowsChange' and method 'onClick'");
    target.stepArrowsChange = Utils.castView(view, R.id.step_arrows_change, "field 'stepArrowsChange'", ImageView.class);
    stepArrowsChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // commentList is filled from R.id.tv_painter_comment, not from an id with a matching name, and
    // is typed as a TextView.
    target.commentList = Utils.findRequiredViewAsType(source, R.id.tv_painter_comment, "field 'commentList'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_store_back, "field 'ivStoreBack' and method 'onClick'");
    target.ivStoreBack = Utils.castView(view, R.id.iv_store_back, "field 'ivStoreBack'", ImageView.class);
    ivStoreBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news, "field 'news' and method 'onClick'");
    target.news = Utils.castView(view, R.id.news, "field 'news'", ImageView.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.love, "field 'love' and method 'onClick'");
    target.love = Utils.castView(view, R.id.love, "field 'love'", ImageView.class);
    loveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_car, "field 'btnAddCar' and method 'onClick'");
    target.btnAddCar = Utils.castView(view, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
    btnAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_draw_one, "field 'btnDrawOne' and method 'onClick'");
    target.btnDrawOne = Utils.castView(view, R.id.btn_draw_one, "field 'btnDrawOne'", Button.class);
    btnDrawOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_painter_info, "field 'rlPainterInfo' and method 'onClick'");
    target.rlPainterInfo = Utils.castView(view, R.id.rl_painter_info, "field 'rlPainterInfo'", RelativeLayout.class);
    rlPainterInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCommentPortrait = Utils.findRequiredViewAsType(source, R.id.iv_comment_portrait, "field 'ivCommentPortrait'", ImageView.class);
    target.tvCommentName = Utils.findRequiredViewAsType(source, R.id.tv_comment_name, "field 'tvCommentName'", TextView.class);
    target.tvCommentDay = Utils.findRequiredViewAsType(source, R.id.tv_comment_day, "field 'tvCommentDay'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
    // The id here is rL_comment_list with a capital L; it has to match the layout resource
    // exactly.
    view = Utils.findRequiredView(source, R.id.rL_comment_list, "field 'rlCommentList' and method 'onClick'");
    target.rlCommentList = Utils.castView(view, R.id.rL_comment_list, "field 'rlCommentList'", RelativeLayout.class);
    rlCommentListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.svScroll = Utils.findRequiredViewAsType(source, R.id.sv_scroll, "field 'svScroll'", ScrollView.class);
    target.llStoreFootBar = Utils.findRequiredViewAsType(source, R.id.ll_store_foot_bar, "field 'llStoreFootBar'", LinearLayout.class);
    target.tvProductDisprice = Utils.findRequiredViewAsType(source, R.id.tv_product_disprice, "field 'tvProductDisprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the check and the nulling below all use one reference; a null target
    // means unbind has already run.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields stops the activity from holding on to views after unbinding. Any code
    // in ProductDetailAct that touches these fields afterwards gets null.
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.loveCount = null;
    target.storeBackground = null;
    target.painterIcon = null;
    target.tvStorePainterName = null;
    target.publicWork = null;
    target.publicImage = null;
    target.tvBuyKnown = null;
    target.knowArrowsChange = null;
    target.tvBuyGInfo = null;
    target.tvBuyTip = null;
    target.tvBuyStep = null;
    target.stepArrowsChange = null;
    target.commentList = null;
    target.ivStoreBack = null;
    target.news = null;
    target.love = null;
    target.btnAddCar = null;
    target.btnDrawOne = null;
    target.rlPainterInfo = null;
    target.ivCommentPortrait = null;
    target.tvCommentName = null;
    target.tvCommentDay = null;
    target.tvComment = null;
    target.rlComment = null;
    target.rlNoComment = null;
    target.rlCommentList = null;
    target.svScroll = null;
    target.llStoreFootBar = null;
    target.tvProductDisprice = null;

    // Listeners are removed from the saved views because each anonymous listener captures target.
    // Leaving them attached would keep the activity reachable from the view tree.
    knowArrowsChangeView.setOnClickListener(null);
    knowArrowsChangeView = null;
    stepArrowsChangeView.setOnClickListener(null);
    stepArrowsChangeView = null;
    ivStoreBackView.setOnClickListener(null);
    ivStoreBackView = null;
    newsView.setOnClickListener(null);
    newsView = null;
    loveView.setOnClickListener(null);
    loveView = null;
    btnAddCarView.setOnClickListener(null);
    btnAddCarView = null;
    btnDrawOneView.setOnClickListener(null);
    btnDrawOneView = null;
    rlPainterInfoView.setOnClickListener(null);
    rlPainterInfoView = null;
    rlCommentListView.setOnClickListener(null);
    rlCommentListView = null;
    // Cleared last, after every use of target above, so a later call to unbind hits the
    // IllegalStateException check.
    this.target = null;
  }
}
