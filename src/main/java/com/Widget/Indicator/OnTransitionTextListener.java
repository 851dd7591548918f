package com.Widget.Indicator;

import android.view.View;
import android.widget.TextView;

/**
 * Colors and sizes (sp) the tab texts: one pair for the selected tab, one for the others.
 */
public class OnTransitionTextListener {

    private int m_nSelectColor;
    private int m_nUnSelectColor;
    private float m_fSelectSize;
    private float m_fUnSelectSize;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        m_nSelectColor = selectColor;
        m_nUnSelectColor = unSelectColor;
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        m_fSelectSize = selectSize;
        m_fUnSelectSize = unSelectSize;
        return this;
    }

    // The tab views are TextViews.
    void onTransition(View tab, boolean bSelected) {
        TextView text = (TextView) tab;
        text.setTextColor(bSelected ? m_nSelectColor : m_nUnSelectColor);
        if (m_fSelectSize > 0) {
            text.setTextSize(bSelected ? m_fSelectSize : m_fUnSelectSize);
        }
    }
}
