/*
 * Sets out what a tab row offers: an adapter supplies the tab views, a ColorBar marks the selected
 * tab, an OnTransitionTextListener styles the tab texts, and a listener hears taps.
 */
package com.Widget.Indicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * A row of tabs built by an adapter; one tab is selected at a time.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setScrollBar(ColorBar scrollBar);

    void setOnTransitionListener(OnTransitionTextListener listener);

    /**
     * Selects a tab without telling the OnItemSelectedListener.
     */
    void setCurrentItem(int item, boolean anim);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    /**
     * Gives the tab views.
     */
    abstract class IndicatorAdapter {

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    /**
     * Told when the user taps a tab.
     */
    interface OnItemSelectedListener {

        /**
         * In ScrollIndicatorView, preSelect is the index selected before the tap; it equals select
         * when the selected tab is tapped again.
         */
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
