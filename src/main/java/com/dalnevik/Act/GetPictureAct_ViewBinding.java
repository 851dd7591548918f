/*
 * Connects GetPictureAct's annotated view fields to the views under a given root, and clears them
 * again. The constructor looks up each id under source and casts the view to the field's type, and
 * unbind sets all five fields back to null and drops the target.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

public class GetPictureAct_ViewBinding<T extends GetPictureAct> implements Unbinder {
    protected T target;

    @UiThread
    public GetPictureAct_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name goes into that error message.
        target.ymTitle = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_rightText_title, "field 'ymTitle'", TextView.class);
        target.ymIBLeft = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_rightText_left, "field 'ymIBLeft'", ImageButton.class);
        target.ymIBRight = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_rightText_right, "field 'ymIBRight'", TextView.class);
        target.ymContentToolBar = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar, "field 'ymContentToolBar'", RelativeLayout.class);
        target.gvUploadBill = Utils.findRequiredViewAsType(source, R.id.gv_upload_bill, "field 'gvUploadBill'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ymTitle = null;
        target.ymIBLeft = null;
        target.ymIBRight = null;
        target.ymContentToolBar = null;
        target.gvUploadBill = null;

        this.target = null;
    }
}
