/*
 * Keeps two color-and-size pairs and applies one of them to a tab each time ScrollIndicatorView
 * sets the selection, using the selected pair for the selected tab.
 */
package com.Widget.Indicator;

import android.view.View;
import android.widget.TextView;

/**
 * Colors and sizes (sp) the tab texts: one pair for the selected tab, one for the others.
 */
public class OnTransitionTextListener {

    /**
     * All four are 0 until the setters run, which gives transparent text of size 0.
     */
    private int m_selectColor;
    private int m_unSelectColor;
    private float m_selectSize;
    private float m_unSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        m_selectColor = selectColor;
        m_unSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        m_selectSize = selectSize;
        m_unSelectSize = unSelectSize;
        return this;
    }

    // The tab views are TextViews.
    void onTransition(View tab, boolean bSelected) {
        TextView text = (TextView) tab;
        text.setTextColor(bSelected ? m_selectColor : m_unSelectColor);
        // setTextSize(float) reads the value as sp.
        text.setTextSize(bSelected ? m_selectSize : m_unSelectSize);
    }
}
