/*
 * Shopping cart screen that only sets up its toolbar: a title, a hidden right button and a left
 * button that finishes the activity. System back finishes the same way, and every other lifecycle
 * hook is empty.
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

//我的购物车界面
public class ShoppingCartAct extends YMBaseFragmentActivity {

	private ImageButton m_lefeimgBtn;
	private ImageButton m_rightimgBtn;
	private TextView m_titleName;

	@Override
	protected int getLayoutResID() {
		return R.layout.shoppingcart_act;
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
		m_titleName.setText(getString(R.string.str_shoppingcart));
		m_rightimgBtn.setVisibility(View.INVISIBLE);
		// Only the left button gets the listener; the right one is invisible and has none.
		m_lefeimgBtn.setOnClickListener(onClick);
	}

	@Override
	protected void onYMBackPressed() {
		// Same exit value as the toolbar back button.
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
		return false;
	}


	/**
	 * Switches on the view id; any id other than the left toolbar button is ignored.
	 */
	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ym_content_tool_bar_btn_left:
					toFinish(YMCxt.BundleVal.exit_ok,true);
					break;
			}

		}
	};
}
