/*
 * A plain Dialog that shows the ym_loading_dialog layout centred, without dimming what lies behind
 * it, and lets its text be changed while it is shown.
 */
package com.Base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.uilibruary.R;

public class YMLoadingDialog extends Dialog
{
    private TextView                m_loadtext;
    private Context                 m_Context;
    private LayoutInflater          m_inflater;
    private WindowManager.LayoutParams  m_lp;


    /**
     * Changes to the window attributes take effect only once they are passed back through
     * setAttributes.
     */
    public YMLoadingDialog(Context context)
    {
        super(context);
        m_Context = context;
        m_inflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = m_inflater.inflate(R.layout.ym_loading_dialog, null);
        m_loadtext = (TextView) layout.findViewById(R.id.loading_text);
        setContentView(layout);
        m_lp = getWindow().getAttributes();
        m_lp.gravity = Gravity.CENTER;
        // Zero dim leaves the screen behind the dialog at full brightness.
        m_lp.dimAmount = 0f;
        m_lp.alpha = 1.0f;
        getWindow().setAttributes(m_lp);
    }

    public void setLoadText(String content)
    {
        // Can be called while the dialog is shown; the text updates in place.
        m_loadtext.setText(content);
    }
}
