/*
 * Shows the contact-information screen. initWidget finds the shared toolbar views, sets the title,
 * hides the right button and sends left-button taps to the listener below. Both the left button
 * and the system back key finish the screen with the exit_ok code through toFinish, and every
 * other lifecycle hook is left empty.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

/**
 * 简介：  联系方式界面
 */
public class ConnectionAct extends YMBaseFragmentActivity {

    private ImageButton m_lefeimgBtn;//左bt
    private ImageButton m_rightimgBtn;//右bt
    private TextView m_titleName;//标题

    @Override
    protected int getLayoutResID() {
        return R.layout.connection_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {

    }

    @Override
    protected void initWidget() {
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);

        m_titleName.setText(getString(R.string.str_connection));
        // INVISIBLE rather than GONE keeps the right button's space, so the title stays where the
        // shared toolbar layout places it.
        m_rightimgBtn.setVisibility(View.INVISIBLE);


        m_lefeimgBtn.setOnClickListener(onClick);

    }

    @Override
    protected void onYMBackPressed() {
        // The back key takes the same exit path as the left toolbar button, so the caller receives
        // exit_ok either way.
        toFinish(YMCxt.BundleVal.exit_ok, true);
    }

    @Override
    protected void onYMActivityStart() {

    }

    @Override
    protected void onYMActivityStop() {

    }

    @Override
    protected void onYMActivityResume() {

    }

    @Override
    protected void onYMActivityPause() {

    }

    @Override
    protected void onYMActivityDestroy() {

    }

    @Override
    protected void onYMActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onYMWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    protected void onYMRefreshFromDiskDiskCache() {

    }

    @Override
    protected boolean onYMHandleMessage(Message msg) {
        // Returning false reports the message as not handled, since this screen starts no tasks of
        // its own.
        return false;
    }

    // 左右Bt添加监听
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_btn_left:
                    // 关闭界面
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                // Only the left button is given this listener, so no other id reaches this switch.
                default:
                    break;
            }
        }
    };

}
