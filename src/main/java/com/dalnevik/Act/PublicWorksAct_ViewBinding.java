/*
 * Connects PublicWorksAct's annotated fields to views by id and sends both toolbar buttons' clicks
 * to its onClick through debouncing listeners. The constructor does all lookups at once, and
 * unbind reverses them.
 */
package com.dalnevik.Act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.imn.R;

public class PublicWorksAct_ViewBinding<T extends PublicWorksAct> implements Unbinder {
    protected T target;

    private View leftView;
    private View rightView;

    @UiThread
    public PublicWorksAct_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.m_titleName = Utils.findRequiredViewAsType(source, R.id.ym_content_tool_bar_title, "field 'm_titleName'", TextView.class);
        // Required lookup: a missing view or a view of the wrong type fails here with the quoted
        // field and method names in the message.
        view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_left, "field 'm_lefeimgBtn' and method 'onClick'");
        target.m_lefeimgBtn = Utils.castView(view, R.id.ym_content_tool_bar_btn_left, "field 'm_lefeimgBtn'", ImageButton.class);
        leftView = view;
        // Debouncing drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ym_content_tool_bar_btn_right, "field 'm_rightimgBtn' and method 'onClick'");
        target.m_rightimgBtn = Utils.castView(view, R.id.ym_content_tool_bar_btn_right, "field 'm_rightimgBtn'", ImageButton.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.m_lvShow = Utils.findRequiredViewAsType(source, R.id.pwa_lv, "field 'm_lvShow'", ListView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.m_titleName = null;
        target.m_lefeimgBtn = null;
        target.m_rightimgBtn = null;
        target.m_lvShow = null;

        // The listeners are removed and the saved views dropped so the old views no longer reach
        // the activity.
        leftView.setOnClickListener(null);
        leftView = null;
        rightView.setOnClickListener(null);
        rightView = null;

        this.target = null;
    }
}
