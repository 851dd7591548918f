/*
 * Screen that shows price setup instructions: it only sets its toolbar title, hides the right
 * toolbar button and closes when the left toolbar button is pressed. Every other lifecycle and
 * list hook required by BasePageRequestActivity is empty, and dataFromJSON returns null.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import java.util.List;

public class SetPriceStateAct extends BasePageRequestActivity {

	@BindView(R.id.ym_content_tool_bar_title)
	TextView ymContentToolBarTitle;
	@BindView(R.id.ym_content_tool_bar_btn_left)
	ImageButton ymContentToolBarBtnLeft;
	@BindView(R.id.ym_content_tool_bar_btn_right)
	ImageButton ymContentToolBarBtnRight;
	private String TAG = "SetPriceStateAct";
	@Override
	protected int getLayoutResID() {
		return R.layout.set_price_state_act;
	}

	@Override
	protected void parserBundle() {

	}

	@Override
	protected void initVal() {

	}

	@Override
	protected void initWidget() {
		// Binding must come before the next two lines, which use the toolbar fields it fills.
		ButterKnife.bind(this);
		ymContentToolBarTitle.setText(getResources().getString(R.string.str_price_setup_instructions));
		// INVISIBLE, unlike GONE, keeps the button's space in the toolbar layout.
		ymContentToolBarBtnRight.setVisibility(View.INVISIBLE);

	}

	@Override
	protected void onYMBackPressed() {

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

	@Override
	public void initAdapter(List<Object> list) {

	}

	@Override
	public void notifyDataSetChanged() {

	}

	@Override
	public List<Object> dataFromJSON(String result) {
		return null;
	}
	/**
	 * Bound to the left toolbar button; finishes with exit_ok, the same exit value the other
	 * screens here use.
	 */
	@OnClick(R.id.ym_content_tool_bar_btn_left)
	public void onClick() {
		toFinish(YMCxt.BundleVal.exit_ok,true);
	}
}
