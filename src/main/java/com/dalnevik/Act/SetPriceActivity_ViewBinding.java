/*
 * Binds a SetPriceActivity's views to its fields and sends clicks on three of them to its
 * onClick(View), and unbind undoes all of it. The constructor looks up each view by id under the
 * given source view, casts it to the field's widget type and stores it on target. The three
 * clickable views are also kept in private fields so unbind can detach their listeners. unbind
 * nulls every target field, clears the listeners and then drops the target reference, so a second
 * call throws IllegalStateException.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

public class SetPriceActivity_ViewBinding<T extends SetPriceActivity> implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are held here only so unbind can remove the listeners set in the
   * constructor.
   */
  private View view2131624795;

  private View view2131624796;

  private View view2131624708;

  @UiThread
  public SetPriceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted description is what the helper uses when it reports a view that is missing or of
    // the wrong type, so a layout mismatch shows up at bind time.
    target.ymContentToolBarRightTextTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_rightText_title, "field 'ymContentToolBarRightTextTitle'", TextView.class);
    // For clickable views the lookup and the cast are split so the raw View can also be stored and
    // given a listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_rightText_left, "field 'ymContentToolBarRightTextLeft' and method 'onClick'");
    target.ymContentToolBarRightTextLeft = Utils.castView(view, R.id.ym_content_tool_bar_rightText_left, "field 'ymContentToolBarRightTextLeft'", ImageButton.class);
    view2131624795 = view;
    // doClick forwards to target.onClick(View), which all three clickable views share, passing the
    // clicked view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_rightText_right, "field 'ymContentToolBarRightTextRight' and method 'onClick'");
    target.ymContentToolBarRightTextRight = Utils.castView(view, R.id.ym_content_tool_bar_rightText_right, "field 'ymContentToolBarRightTextRight'", TextView.class);
    view2131624796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Price and day inputs come in four pairs (head, helf body, full body, background), each pair
    // an EditText for price and one for day.
    target.headImgPrice = Utils.findRequiredViewAsType(source, R.id.head_img_price, "field 'headImgPrice'", EditText.class);
    target.headDay = Utils.findRequiredViewAsType(source, R.id.head_day, "field 'headDay'", EditText.class);
    target.helfBodyPrice = Utils.findRequiredViewAsType(source, R.id.helf_body_price, "field 'helfBodyPrice'", EditText.class);
    target.helfBodyDay = Utils.findRequiredViewAsType(source, R.id.helf_body_day, "field 'helfBodyDay'", EditText.class);
    target.fullBodyPrice = Utils.findRequiredViewAsType(source, R.id.full_body_price, "field 'fullBodyPrice'", EditText.class);
    target.fullBodyDay = Utils.findRequiredViewAsType(source, R.id.full_body_day, "field 'fullBodyDay'", EditText.class);
    target.backgroundPrice = Utils.findRequiredViewAsType(source, R.id.background_price, "field 'backgroundPrice'", EditText.class);
    target.backgroundDay = Utils.findRequiredViewAsType(source, R.id.background_day, "field 'backgroundDay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirmPrice, "field 'confirmPrice' and method 'onClick'");
    target.confirmPrice = Utils.castView(view, R.id.confirmPrice, "field 'confirmPrice'", Button.class);
    view2131624708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // style1..4 and standard1..4 are plain TextViews with no listeners, so unbind only has to null
    // them.
    target.style1 = Utils.findRequiredViewAsType(source, R.id.style1, "field 'style1'", TextView.class);
    target.standard1 = Utils.findRequiredViewAsType(source, R.id.standard1, "field 'standard1'", TextView.class);
    target.style2 = Utils.findRequiredViewAsType(source, R.id.style2, "field 'style2'", TextView.class);
    target.standard2 = Utils.findRequiredViewAsType(source, R.id.standard2, "field 'standard2'", TextView.class);
    target.style3 = Utils.findRequiredViewAsType(source, R.id.style3, "field 'style3'", TextView.class);
    target.standard3 = Utils.findRequiredViewAsType(source, R.id.standard3, "field 'standard3'", TextView.class);
    target.style4 = Utils.findRequiredViewAsType(source, R.id.style4, "field 'style4'", TextView.class);
    target.standard4 = Utils.findRequiredViewAsType(source, R.id.standard4, "field 'standard4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is null once the first call has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views so they are not used after
    // unbinding.
    target.ymContentToolBarRightTextTitle = null;
    target.ymContentToolBarRightTextLeft = null;
    target.ymContentToolBarRightTextRight = null;
    target.headImgPrice = null;
    target.headDay = null;
    target.helfBodyPrice = null;
    target.helfBodyDay = null;
    target.fullBodyPrice = null;
    target.fullBodyDay = null;
    target.backgroundPrice = null;
    target.backgroundDay = null;
    target.confirmPrice = null;
    target.style1 = null;
    target.standard1 = null;
    target.style2 = null;
    target.standard2 = null;
    target.style3 = null;
    target.standard3 = null;
    target.style4 = null;
    target.standard4 = null;

    // The listeners are removed before the stored views are dropped because each anonymous
    // listener captures target, and leaving them attached would keep the activity reachable from
    // the views.
    view2131624795.setOnClickListener(null);
    view2131624795 = null;
    view2131624796.setOnClickListener(null);
    view2131624796 = null;
    view2131624708.setOnClickListener(null);
    view2131624708 = null;

    // Cleared last, which marks this binding as spent for the guard above.
    this.target = null;
  }
}
