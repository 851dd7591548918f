/*
 * Holds a color and a height in pixels, which ScrollIndicatorView reads when it draws the bar.
 */
package com.Widget.Indicator;

import android.content.Context;

/**
 * The colored line drawn under the selected tab.
 */
public class ColorBar {

    final int m_color;
    final int m_height;

    public ColorBar(Context context, int color, int height) {
        m_color = color;
        m_height = height;
    }
}
