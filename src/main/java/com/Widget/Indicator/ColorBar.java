package com.Widget.Indicator;

import android.content.Context;

/**
 * The colored line drawn under the selected tab.
 */
public class ColorBar {

    final int m_nColor;
    final int m_nHeight;

    public ColorBar(Context context, int color, int height) {
        m_nColor = color;
        m_nHeight = height;
    }
}
