/*
 * Builder collects the titles and the outside-tap flag in a Bundle and adds the fragment with no
 * container. onCreateView then builds a dimmed backdrop with a bottom panel of buttons and
 * attaches it to the activity's decor view itself. Every button, and the backdrop when allowed,
 * routes to onClick, which reports a chosen index and removes the fragment. onDestroyView takes
 * the backdrop off the decor view and reports the dismissal, saying whether it was a cancel.
 */
package com.Widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A sheet of buttons over the bottom of the screen, shown as a fragment that puts its view on the
 * window's decor view: the other buttons (index 0 first), then the cancel button.
 */
public class ActionSheet extends Fragment implements View.OnClickListener {

    private static final String ARG_CANCEL_TITLE = "cancel_title";
    private static final String ARG_OTHER_TITLES = "other_titles";
    private static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "cancelable_on_touch_outside";
    /**
     * The cancel button and the backdrop both carry this tag, so onClick treats both as a cancel;
     * the other buttons carry their index from 0.
     */
    private static final int CANCEL_INDEX = -1;

    private ActionSheetListener m_listener;
    private ViewGroup m_decor;
    private View m_sheet;
    /**
     * Stays true unless an other button is tapped while a listener is set, and is passed to
     * onDismiss.
     */
    private boolean m_bCancel = true;
    /**
     * Keeps a second tap before removal from committing another remove transaction.
     */
    private boolean m_bDismissed;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Bundle args = getArguments();
        // The dimmed backdrop: a tap cancels when allowed, and it keeps touches off the screen below.
        FrameLayout sheet = new FrameLayout(context);
        sheet.setBackgroundColor(0x88000000);
        sheet.setTag(CANCEL_INDEX);
        sheet.setClickable(true);
        // getBoolean is false when the builder never set the flag, so outside taps are then only
        // absorbed.
        if (args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE)) {
            sheet.setOnClickListener(this);
        }
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        // Clickable so that taps between the buttons stop at the panel instead of reaching the
        // backdrop and cancelling.
        panel.setClickable(true);
        // Throws if setOtherButtonTitles was never called, since the array is then null; call it
        // with no titles for an empty array.
        String[] others = args.getStringArray(ARG_OTHER_TITLES);
        for (int i = 0; i < others.length; i++) {
            panel.addView(newButton(context, others[i], i));
        }
        panel.addView(newButton(context, args.getString(ARG_CANCEL_TITLE), CANCEL_INDEX));
        sheet.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        m_decor = (ViewGroup) getActivity().getWindow().getDecorView();
        m_decor.addView(sheet);
        m_sheet = sheet;
        // The view lives on the decor view rather than in a fragment container, so the fragment
        // itself returns none.
        return null;
    }

    private Button newButton(Context context, String sTitle, int nIndex) {
        Button button = new Button(context);
        button.setText(sTitle);
        button.setTag(nIndex);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        int nIndex = (Integer) v.getTag();
        if (nIndex != CANCEL_INDEX && m_listener != null) {
            m_bCancel = false;
            // Called before dismiss, so onOtherButtonClick comes before onDismiss with isCancel
            // false.
            m_listener.onOtherButtonClick(this, nIndex);
        }
        dismiss();
    }

    private void dismiss() {
        if (m_bDismissed) {
            return;
        }
        m_bDismissed = true;
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        m_decor.removeView(m_sheet);
        if (m_listener != null) {
            m_listener.onDismiss(this, m_bCancel);
        }
        super.onDestroyView();
    }

    public static class Builder {

        private final FragmentManager m_fragmentManager;
        private final Bundle m_args = new Bundle();
        private ActionSheetListener m_listener;

        private Builder(FragmentManager fragmentManager) {
            m_fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(String title) {
            m_args.putString(ARG_CANCEL_TITLE, title);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            m_args.putStringArray(ARG_OTHER_TITLES, titles);
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            m_args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, cancelable);
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            m_listener = listener;
            return this;
        }

        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet();
            sheet.setArguments(m_args);
            // The listener is stored on the instance, not in the arguments Bundle.
            sheet.m_listener = m_listener;
            m_fragmentManager.beginTransaction().add(sheet, "ActionSheet").commitAllowingStateLoss();
            return sheet;
        }
    }

    public interface ActionSheetListener {

        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
