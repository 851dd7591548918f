/*
 * setAdapter fills an inner LinearLayout with one tab view per adapter position and wires each
 * tab's tap to setCurrentItem and then the listener. setCurrentItem stores m_selected, marks each
 * tab selected or not, restyles it through the transition listener and invalidates. dispatchDraw
 * then paints the bar under the tab at m_selected.
 */
package com.Widget.Indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontally scrolling row of tabs with a bar under the selected one. A tap selects the tab
 * and tells the OnItemSelectedListener.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final LinearLayout m_tabs;
    private final Paint m_paint = new Paint();
    private ColorBar m_bar;
    private OnTransitionTextListener m_transition;
    private OnItemSelectedListener m_listener;
    private int m_selected;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        m_tabs = new LinearLayout(context);
        addView(m_tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        m_tabs.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so the adapter builds each tab fresh.
            View tab = adapter.getView(i, null, m_tabs);
            final int nPosition = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read before setCurrentItem overwrites m_selected, so the listener gets the
                    // old index.
                    int nPre = m_selected;
                    setCurrentItem(nPosition, true);
                    if (m_listener != null) {
                        m_listener.onItemSelected(v, nPosition, nPre);
                    }
                }
            });
            m_tabs.addView(tab);
        }
        // The old selection index is kept across adapters; if the new adapter has fewer tabs, no
        // tab matches and no bar is drawn.
        setCurrentItem(m_selected, false);
    }

    @Override
    public void setScrollBar(ColorBar scrollBar) {
        m_bar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionTextListener listener) {
        m_transition = listener;
        // Applies the new styles to the tabs at once instead of waiting for the next selection.
        setCurrentItem(m_selected, false);
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        m_selected = item;
        for (int i = 0; i < m_tabs.getChildCount(); i++) {
            View tab = m_tabs.getChildAt(i);
            tab.setSelected(i == item);
            if (m_transition != null) {
                m_transition.onTransition(tab, i == item);
            }
        }
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        m_listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getChildAt returns null for an index outside the tabs, which skips the bar.
        View tab = m_tabs.getChildAt(m_selected);
        if (m_bar != null && tab != null) {
            m_paint.setColor(m_bar.m_color);
            // Drawn after the children so it sits on top. It spans the tab's left and right edges
            // and the bottom m_height pixels: with a view height of 48 and a bar of 4, y runs from
            // 44 to 48.
            canvas.drawRect(tab.getLeft(), getHeight() - m_bar.m_height, tab.getRight(), getHeight(), m_paint);
        }
    }
}
