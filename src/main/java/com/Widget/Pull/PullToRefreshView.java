/*
 * Behaves exactly as a LinearLayout; it adds no pulling and no refreshing.
 */
package com.Widget.Pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Only a type: FindFrag declares a field of it and never uses it.
 */
public class PullToRefreshView extends LinearLayout {

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
