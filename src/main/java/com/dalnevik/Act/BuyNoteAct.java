/*
 * Shows a purchase-notes screen with a title and an agree button, and ends it with a value that
 * tells the caller which way it closed. Leaving by the toolbar's left button or the back key
 * finishes with exit_ok. The agree button finishes with req_buyNote instead. No task is started,
 * and no message is handled.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

public class BuyNoteAct extends YMBaseFragmentActivity {
    private ImageButton m_lefeimgBtn;
    private ImageButton m_rightimgBtn;
    private TextView m_titleName;
    /**
     * The agree button; its click is the only path that finishes with req_buyNote.
     */
    private Button m_btnAgree;
    private String TAG = "BuyNoteAct";
    /**
     * Shared by both buttons and dispatched on the view id; ids not listed are ignored.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_btn_left:
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                case R.id.buyNote_agree:
                    toFinish(YMCxt.BundleVal.req_buyNote,true);
                    break;
            }
        }
    };
    @Override
    protected int getLayoutResID() {
        return R.layout.buynote_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {

    }

    @Override
    protected void initWidget() {
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        m_btnAgree=(Button)findViewById(R.id.buyNote_agree);

        m_titleName.setText(getString(R.string.str_note_by_order));
        // INVISIBLE hides the right button but keeps its space in the toolbar layout.
        m_rightimgBtn.setVisibility(View.INVISIBLE);

        m_lefeimgBtn.setOnClickListener(onClickListener);
        m_btnAgree.setOnClickListener(onClickListener);
    }

    @Override
    protected void onYMBackPressed() {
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
        // No task is started here, so every message is passed over with false.
        return false;
    }
}
