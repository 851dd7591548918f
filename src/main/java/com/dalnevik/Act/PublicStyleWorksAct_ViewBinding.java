/*
 * Binds PublicStyleWorksAct's views through ButterKnife. The constructor looks up each required
 * view in source and casts it into the target's field. For 14 of those views it also keeps the
 * view in a field and sets a DebouncingOnClickListener that forwards to target.onClick. rgStandard
 * and publicWorksAct get a field only. unbind undoes both halves and can run only once.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

/**
 * Binds PublicStyleWorksAct's annotated views. The 14 literal ids of its @OnClick are the ids
 * public.xml pins for these views, so those views are routed to target.onClick.
 */
public class PublicStyleWorksAct_ViewBinding<T extends PublicStyleWorksAct> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is also what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Each view field keeps a clicked view so that unbind can remove its listener; the numeric
   * suffix is the id literal used to look that view up.
   */
  private View view2131624790;

  private View view2131624789;

  private View view2131624791;

  private View view2131624486;

  private View view2131624493;

  private View view2131624489;

  private View view2131624490;

  private View view2131624491;

  private View view2131624495;

  private View view2131624461;

  private View view2131624462;

  private View view2131624483;

  private View view2131624484;

  private View view2131624494;

  @UiThread
  public PublicStyleWorksAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same View goes into the typed field and into the untyped field kept for unbind; the
    // order of the lookups does not matter, because each one only reads source.
    view = Utils.findRequiredView(source, 2131624790, "field 'ymContentToolBarBtnLeft' and method 'onClick'");
    target.ymContentToolBarBtnLeft = Utils.castView(view, 2131624790, "field 'ymContentToolBarBtnLeft'", ImageButton.class);
    view2131624790 = view;
    // DebouncingOnClickListener drops repeated clicks that come in too fast, so a quick double tap
    // reaches onClick once. All listeners pass the clicked view, so onClick must tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131624789, "field 'ymContentToolBarTitle' and method 'onClick'");
    target.ymContentToolBarTitle = Utils.castView(view, 2131624789, "field 'ymContentToolBarTitle'", TextView.class);
    view2131624789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131624791, "field 'ymContentToolBarBtnRight' and method 'onClick'");
    target.ymContentToolBarBtnRight = Utils.castView(view, 2131624791, "field 'ymContentToolBarBtnRight'", ImageButton.class);
    view2131624791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Click listeners on RadioButtons fire on every tap, even on a button that is already checked,
    // so onClick sees repeated selections.
    view = Utils.findRequiredView(source, 2131624486, "field 'styleLabelBtn' and method 'onClick'");
    target.styleLabelBtn = Utils.castView(view, 2131624486, "field 'styleLabelBtn'", RadioButton.class);
    view2131624486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131624493, "field 'backgroundBtn' and method 'onClick'");
    target.backgroundBtn = Utils.castView(view, 2131624493, "field 'backgroundBtn'", Button.class);
    view2131624493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; with no listener, taps on
    // the group itself never reach onClick.
    target.rgStandard = Utils.findRequiredViewAsType(source, R.id.rg_standard, "field 'rgStandard'", RadioGroup.class);
    view = Utils.findRequiredView(source, 2131624489, "field 'headPortraitBtn' and method 'onClick'");
    target.headPortraitBtn = Utils.castView(view, 2131624489, "field 'headPortraitBtn'", RadioButton.class);
    view2131624489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131624490, "field 'halfPortraitBtn' and method 'onClick'");
    target.halfPortraitBtn = Utils.castView(view, 2131624490, "field 'halfPortraitBtn'", RadioButton.class);
    view2131624490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131624491, "field 'fullPortraitBtn' and method 'onClick'");
    target.fullPortraitBtn = Utils.castView(view, 2131624491, "field 'fullPortraitBtn'", RadioButton.class);
    view2131624491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131624495, "field 'successBtn' and method 'onClick'");
    target.successBtn = Utils.castView(view, 2131624495, "field 'successBtn'", Button.class);
    view2131624495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a LinearLayout only, with no listener.
    target.publicWorksAct = Utils.findRequiredViewAsType(source, R.id.public_works_act, "field 'publicWorksAct'", LinearLayout.class);
    // Setting a click listener makes a view clickable, so these ImageViews report taps to onClick.
    view = Utils.findRequiredView(source, 2131624461, "field 'publicWork' and method 'onClick'");
    target.publicWork = Utils.castView(view, 2131624461, "field 'publicWork'", ImageView.class);
    view2131624461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131624462, "field 'publicImage' and method 'onClick'");
    target.publicImage = Utils.castView(view, 2131624462, "field 'publicImage'", ImageView.class);
    view2131624462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two EditTexts also forward their taps to onClick, on top of their normal text input.
    view = Utils.findRequiredView(source, 2131624483, "field 'productTitleEt' and method 'onClick'");
    target.productTitleEt = Utils.castView(view, 2131624483, "field 'productTitleEt'", EditText.class);
    view2131624483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131624484, "field 'productDescribeEt' and method 'onClick'");
    target.productDescribeEt = Utils.castView(view, 2131624484, "field 'productDescribeEt'", EditText.class);
    view2131624484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131624494, "field 'setpriceTv' and method 'onClick'");
    target.setpriceTv = Utils.castView(view, 2131624494, "field 'setpriceTv'", TextView.class);
    view2131624494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target first makes a second call throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity drops its references to these views, so none of them is touched after unbind.
    target.ymContentToolBarBtnLeft = null;
    target.ymContentToolBarTitle = null;
    target.ymContentToolBarBtnRight = null;
    target.styleLabelBtn = null;
    target.backgroundBtn = null;
    target.rgStandard = null;
    target.headPortraitBtn = null;
    target.halfPortraitBtn = null;
    target.fullPortraitBtn = null;
    target.successBtn = null;
    target.publicWorksAct = null;
    target.publicWork = null;
    target.publicImage = null;
    target.productTitleEt = null;
    target.productDescribeEt = null;
    target.setpriceTv = null;

    // Each anonymous listener holds target, so the listeners are removed from the kept views;
    // without this, a view that outlives the activity would keep it reachable and could still call
    // onClick.
    view2131624790.setOnClickListener(null);
    view2131624790 = null;
    view2131624789.setOnClickListener(null);
    view2131624789 = null;
    view2131624791.setOnClickListener(null);
    view2131624791 = null;
    view2131624486.setOnClickListener(null);
    view2131624486 = null;
    view2131624493.setOnClickListener(null);
    view2131624493 = null;
    view2131624489.setOnClickListener(null);
    view2131624489 = null;
    view2131624490.setOnClickListener(null);
    view2131624490 = null;
    view2131624491.setOnClickListener(null);
    view2131624491 = null;
    view2131624495.setOnClickListener(null);
    view2131624495 = null;
    view2131624461.setOnClickListener(null);
    view2131624461 = null;
    view2131624462.setOnClickListener(null);
    view2131624462 = null;
    view2131624483.setOnClickListener(null);
    view2131624483 = null;
    view2131624484.setOnClickListener(null);
    view2131624484 = null;
    view2131624494.setOnClickListener(null);
    view2131624494 = null;
  }
}
