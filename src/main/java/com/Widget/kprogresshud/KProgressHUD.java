/*
 * Wraps a title-less Dialog whose content is a centred vertical column: a ProgressBar spinner,
 * then a label and a details line. The setters change the dialog or the two texts in place and
 * return this for chaining. show and dismiss act only when the dialog's showing state calls for
 * it.
 */
package com.Widget.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress dialog with a spinner and an optional label and details line, shown over the screen.
 */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Dialog m_dialog;
    private final TextView m_label;
    private final TextView m_details;

    private KProgressHUD(Context context) {
        m_dialog = new Dialog(context);
        // Must come before setContentView, or the window feature request throws.
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is in pixels, not dp.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        m_label = new TextView(context);
        m_details = new TextView(context);
        // Both texts are visible but empty until a setter runs, since only setText hides a view.
        layout.addView(m_label);
        layout.addView(m_details);
        m_dialog.setContentView(layout);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        m_dialog.getWindow().setDimAmount(dimAmount);
        return this;
    }

    public KProgressHUD setCancellable(boolean bCancellable) {
        m_dialog.setCancelable(bCancellable);
        return this;
    }

    public KProgressHUD setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // Runs only when the dialog is cancellable and gets cancelled, for example by the back
        // key.
        m_dialog.setOnCancelListener(listener);
        return this;
    }

    public KProgressHUD setLabel(String label) {
        setText(m_label, label);
        return this;
    }

    public KProgressHUD setDetailsLabel(String details) {
        setText(m_details, details);
        return this;
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // Only null hides the line; an empty string leaves an empty line that is still visible.
        view.setVisibility(null == text ? View.GONE : View.VISIBLE);
    }


    public KProgressHUD show() {
        // Repeated show calls leave an already showing dialog alone.
        if (!m_dialog.isShowing()) {
            m_dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (m_dialog.isShowing()) {
            m_dialog.dismiss();
        }
    }
}
