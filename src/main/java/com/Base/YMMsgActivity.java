/*
 * Activity shown as a message dialog. parserBundle reads the extras written by the show*Dlg
 * helpers, getLayoutResID picks the one- or two-button layout by dialog type, and initWidget binds
 * that layout's views and wires the buttons. Each button sets a result code that identifies it and
 * then finishes, and the caller receives that code in onActivityResult. The static m_instance
 * points at the latest dialog so the helpers can finish it before showing another. Back presses
 * are ignored and touches no view handles are consumed.
 */
package com.Base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.uilibruary.R;
import com.utils.YMCxt;

public class YMMsgActivity extends YMBaseActivity
{
    public static final String TAG = "YMMsgActivity";
    /**
     * Set in onCreate and cleared on destroy only by the instance it points at; the base activity
     * reads it to close an open dialog before showing another.
     */
    public static YMMsgActivity m_instance = null;
    
    // data member
    private LinearLayout    m_layOut    = null;
    private TextView        m_title     = null;
    private TextView        m_context   = null;
    private Button          m_bt_left   = null;
    private Button          m_bt_right  = null;

    // val
    private String          m_szTitle           = "";
    private String          m_szContext         = "";
    private String          m_szButtonLeft      = "";
    private String          m_szButtonRight     = "";
    /**
     * Defaults used until parserBundle fills these in.
     */
    private int             m_eType             = YMCxt.DlgType.BUTTON_ONE;
    private int             m_eAttri            = YMCxt.DlgType.ATTRI_TIP;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        m_instance = this;
    }

    private void initTypeButtonOne()
    {
        // Must run after setContentView has inflated the one-button layout, or findViewById
        // returns null.
        m_layOut = (LinearLayout) findViewById(R.id.linearlayout_msg_dlg_one_button_view);

        widgetBangdingIdOne();
        widgetBangdingListenerOne();
        // 16: warning style, 17: danger style, otherwise normal
        if (YMCxt.DlgType.ATTRI_WARN == m_eAttri)
        {
            m_bt_left.setBackgroundResource(R.drawable.btn_style_warning);
        }
        else if (YMCxt.DlgType.ATTRI_ERR == m_eAttri)
        {
            m_bt_left.setBackgroundResource(R.drawable.btn_style_red);
        }
        else
        {
            m_bt_left.setBackgroundResource(R.drawable.btn_style_green);
        }
    }
    
    private void initTypeButtonTwo()
    {
        m_layOut = (LinearLayout) findViewById(R.id.linearlayout_msg_dlg_two_button_view);

        widgetBangdingIdTwo();
        widgetBangdingListenerTwo();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Consuming every touch that reaches the activity means taps no view handles have no
        // effect.
        return true;
    }

    @Override
    protected void parserBundle()
    {
        // Expects the extras built by the show*Dlg methods; getExtras returns null for an intent
        // without them.
        Bundle bundle = getIntent().getExtras();
        m_eType = bundle.getInt("DlgType");
        m_szTitle = bundle.getString("DlgTitleTxt");
        m_szContext = bundle.getString("DlgContxtTxt");
        // 256: single button dialog, otherwise two buttons
        if (YMCxt.DlgType.BUTTON_ONE == m_eType)
        {
            m_szButtonLeft = bundle.getString("DlgBtnOneTxt");
            // Only single-button dialogs read a style; two-button dialogs keep the default
            // m_eAttri.
            m_eAttri = bundle.getInt("DlgAttri");
        }
        else
        {
            m_szButtonLeft = bundle.getString("DlgBtnLeftTxt");
            m_szButtonRight = bundle.getString("DlgBtnRightTxt");
        }
    }

    @Override
    protected void initVal()
    {

    }

    @Override
    protected int getLayoutResID()
    {
        // Depends on m_eType, so parserBundle must have run first.
        return YMCxt.DlgType.BUTTON_ONE == m_eType ? R.layout.msg_dlg_one_button : R.layout.msg_dlg_two_button;
    }

    @Override
    protected void initWidget()
    {
        if (YMCxt.DlgType.BUTTON_ONE == m_eType)
        {
            initTypeButtonOne();
        }
        else
        {
            initTypeButtonTwo();
        }

        // Setting a listener, even an empty one, makes the panel clickable, so taps on it are
        // consumed there.
        m_layOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
            }
        });
    }

    @Override
    protected void onYMRefreshFromDiskDiskCache()
    {

    }

    @Override
    protected void onYMWindowFocusChanged(boolean hasFocus)
    {

    }

    @Override
    protected void onYMBackPressed()
    {
        // the back key is ignored while the dialog is shown
    }

    @Override
    protected void onYMActivityStart()
    {

    }

    @Override
    protected void onYMActivityStop()
    {
    }

    @Override
    protected void onYMActivityResume()
    {
        
    }

    @Override
    protected void onYMActivityPause()
    {
        
    }

    @Override
    protected void onYMActivityDestroy()
    {
        // Cleared so showing a new dialog does not finish an already destroyed instance; kept when
        // it already holds a newer dialog.
        if (this == m_instance)
        {
            m_instance = null;
        }
    }

    @Override
    protected void onYMActivityResult(int requestCode, int resultCode, Intent data)
    {
    }
    
    @Override
    protected boolean onYMHandleMessage(Message msg)
    {
        // Messages are left unhandled.
        return false;
    }

    private void widgetBangdingIdOne()
    {
        // Views come from the one-button layout, and the texts parsed from the bundle are applied
        // at once.
        m_title = (TextView) findViewById(R.id.textview_msg_dlg_one_title);
        m_context = (TextView) findViewById(R.id.textview_msg_dlg_one_context);
        m_bt_left = (Button) findViewById(R.id.msg_dlg_one_button);

        m_title.setText(m_szTitle);
        m_context.setText(m_szContext);
        m_bt_left.setText(m_szButtonLeft);
    }

    private void widgetBangdingIdTwo()
    {
        // Views come from the two-button layout, and both button labels are taken from the bundle.
        m_title = (TextView) findViewById(R.id.textview_msg_dlg_two_title);
        m_context = (TextView) findViewById(R.id.textview_msg_dlg_two_context);
        m_bt_left = (Button) findViewById(R.id.msg_dlg_two_button_left);
        m_bt_right = (Button) findViewById(R.id.msg_dlg_two_button_right);

        m_title.setText(m_szTitle);
        m_context.setText(m_szContext);
        m_bt_left.setText(m_szButtonLeft);
        m_bt_right.setText(m_szButtonRight);
    }

    /**
     * One listener serves both the single button and the left of two buttons, choosing its result
     * code by m_eType.
     */
    private final View.OnClickListener OnClickBtLeftDefault = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // 256: single button pressed, 258: left of two buttons pressed
            setResult(YMCxt.DlgType.BUTTON_ONE != m_eType ? YMCxt.DlgType.BUTTON_LEFT : YMCxt.DlgType.BUTTON_ONE);
            finish();
        }
    };

    private final View.OnClickListener OnClickBtRightDefault = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // This result code lets the caller tell the right button apart from the left.
            setResult(YMCxt.DlgType.BUTTON_RIGHT);
            finish();
        }
    };
    
    private void widgetBangdingListenerOne()
    {
        m_bt_left.setOnClickListener(OnClickBtLeftDefault);
    }

    private void widgetBangdingListenerTwo()
    {
        m_bt_left.setOnClickListener(OnClickBtLeftDefault);
        m_bt_right.setOnClickListener(OnClickBtRightDefault);
    }
}
