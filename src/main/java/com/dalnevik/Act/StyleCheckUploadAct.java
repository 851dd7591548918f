/*
 * Lets the user take or pick a photo for a style category and upload it. The category id comes
 * from the launching intent and the user id from the disk cache. Tapping the image opens an action
 * sheet that starts JTakePhoto for camera or gallery, and the chosen image comes back as a TResult
 * event on EventBus, which stores its path and shows it. The submit button posts uid, the image
 * file and catid to the server; on a success status it posts "status" on EventBus and closes. The
 * progress HUD shown on submit is dismissed on every outcome.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DiskCache.ACache;
import com.Widget.ActionSheet;
import com.google.gson.Gson;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.JTakePhoto;
import com.dalnevik.YMApp;
import com.dalnevik.bean.SuccessBean;
import com.dalnevik.imn.R;
import com.jph.takephoto.model.TResult;
import com.lidroid.xutils.BitmapUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.utils.YMCxt;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//风格查看上传
public class StyleCheckUploadAct extends BasePageRequestActivity {

	private String TAG = StyleCheckUploadAct.class.getSimpleName();
	@BindView(R.id.ym_content_tool_bar_title)
	TextView ymContentToolBarTitle;
	@BindView(R.id.ym_content_tool_bar_btn_left)
	ImageButton ymContentToolBarBtnLeft;
	@BindView(R.id.ym_content_tool_bar_btn_right)
	ImageButton ymContentToolBarBtnRight;
	@BindView(R.id.iv_style_check)
	ImageView ivStyleCheck;
	@BindView(R.id.tv_tip)
	TextView tvTip;
	@BindView(R.id.success_btn)
	Button successBtn;
	/**
	 * User id read from the cache key "id" in initWidget and sent as "uid".
	 */
	private String uid;
	private ACache myACache;
	/**
	 * Path from the last TResult event; empty until an image arrives, which publicWork checks
	 * before uploading.
	 */
	private String originalPath;
	/**
	 * Category id from the launching intent; it stays null if no extras were passed.
	 */
	private String catid;
	private int upworkstatus;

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

	@Override
	protected int getLayoutResID() {
		return R.layout.style_check_upload_act;
	}

	@Override
	protected void parserBundle() {
		// Extras may be absent, and in that case catid is left unset.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			catid = bundle.getString("catid");
		}
	}

	@Override
	protected void initVal() {

	}

	@Override
	protected void initWidget() {
		ButterKnife.bind(this);
		// Registration lets onEvent receive the photo result; it is undone in onYMActivityDestroy.
		EventBus.getDefault().register(this);
		myACache = ACache.get(this);
		uid = myACache.getAsString("id");
		ymContentToolBarBtnRight.setVisibility(View.INVISIBLE);
		ymContentToolBarTitle.setText(getResources().getString(R.string.str_style_review));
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
		// Pairs with the register call in initWidget so the bus drops its reference to this
		// activity.
		EventBus.getDefault().unregister(this);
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

	@OnClick({R.id.ym_content_tool_bar_btn_left, R.id.iv_style_check, R.id.success_btn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ym_content_tool_bar_btn_left:
				//退出当前界面
				toFinish(YMCxt.BundleVal.exit_ok, true);
				break;
			case R.id.iv_style_check:
				//选择图片来源
				showActionSheetMenu();

				break;
			case R.id.success_btn:
				// The HUD is shown before publicWork, and every path through that method dismisses
				// it.
				hudShow(null,null);
				//发布作品
				publicWork();


				break;
		}
	}

	/**
	 * 显示选择拍照或是照片的弹窗
	 */
	private void showActionSheetMenu() {
		// Applied to the activity before the sheet is created, so it is in effect when the sheet
		// is built.
		setTheme(R.style.ActionSheetStyleiOS7);
		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle(getString(R.string.str_msg_dlg_btn_cancel))
				.setOtherButtonTitles(getString(R.string.str_takeCamera),getString(R.string.str_takeAlbum))
				.setCancelableOnTouchOutside(true).setListener(mAsListener).show();
	}


	private ActionSheet.ActionSheetListener mAsListener = new ActionSheet.ActionSheetListener() {
		@Override
		public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
			YMCxt.log(TAG, "ActionSheet->onDismiss(" + isCancel + ")");
		}

		@Override
		public void onOtherButtonClick(ActionSheet actionSheet, int index) {
			// index 0 is the first of the other button titles, the camera; any other index, which
			// is 1 for the album, opens the gallery.
			YMCxt.log(TAG, "ActionSheet->onOtherButtonClick(" + index + ")");
			//判断点击的哪一项

			if (index == 0) {// 拍照
				Intent intent = new Intent(StyleCheckUploadAct.this, JTakePhoto.class);
				Bundle bundle = new Bundle();
				bundle.putInt("status", 0);// 拍照

				bundle.putInt("upworkstatus", upworkstatus);
				intent.putExtras(bundle);
				// The image does not come back through onYMActivityResult, which is empty; it
				// arrives through onEvent.
				startActivity(intent);
			} else {// 照片
				Intent intent = new Intent(StyleCheckUploadAct.this, JTakePhoto.class);
				Bundle bundle = new Bundle();
				bundle.putInt("status", 1);// 从图库中选择照片

				bundle.putInt("upworkstatus",upworkstatus);
				intent.putExtras(bundle);
				startActivity(intent);
			}

		}
	};
	/**
	 * 选择照片回调
	 *
	 * @param result 获取图片的状态
     */
	@Subscribe
	public void onEvent(TResult result){
		// Only the original path is kept, so a later event replaces an earlier choice.
		originalPath = result.getImage().getOriginalPath();
		// A new BitmapUtils is created for each event and loads the file into the preview.
		BitmapUtils bitmapUtils = new BitmapUtils(StyleCheckUploadAct.this);
		bitmapUtils.display(ivStyleCheck,originalPath);

	}


	/**
	 * 发布作品
	 */
	public void publicWork() {
		// Without an image nothing is sent: the toast asks for a work matching this style and the
		// HUD is closed.
		if (TextUtils.isEmpty(originalPath)) {
			Toast.makeText(StyleCheckUploadAct.this, "请上传符合该风格的作品", Toast.LENGTH_SHORT).show();
			hudDismiss();
		} else {
			String url = "http://www.app-server.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_API_TOKEN&a=setstyle";
			try {
				RequestParams par = new RequestParams();
				par.put("uid",uid);
				// put throws FileNotFoundException when the file cannot be opened, which the catch
				// below handles.
				par.put("pic", new File(originalPath));
				par.put("catid",catid);
				client.post(url,par , new AsyncHttpResponseHandler(){
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  byte[] responseBody) {
						//发布较成功
						Gson gson = new Gson();
						// The response bytes are decoded with the platform default charset before
						// Gson parses them into SuccessBean.
						SuccessBean successBean = gson.fromJson(new String(responseBody),SuccessBean.class);

						// The status is compared with YMCxt.JsonVal.Success; in either branch the
						// server's result message is shown as a toast.
						if (successBean.getStatu() == YMCxt.JsonVal.Success) {// 成功
							Toast.makeText(StyleCheckUploadAct.this,successBean.getResult().toString(),Toast.LENGTH_SHORT).show();
							//刷新状态
							EventBus.getDefault().post("status");
							finish();
						} else {
							Toast.makeText(StyleCheckUploadAct.this,successBean.getResult().toString(),Toast.LENGTH_SHORT).show();
						}

						hudDismiss();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  byte[] responseBody, Throwable error) {
						hudDismiss();
						// Failures reported by the HTTP client end with the generic bad-network
						// toast after the HUD closes.
						YMApp.showToast(StyleCheckUploadAct.this,getString(R.string.str_network_bad));
					}
				});


			}catch (FileNotFoundException e){
				// Reached when the image file cannot be opened; the HUD is closed and no message
				// is shown.
				hudDismiss();
				e.printStackTrace();
			}

		}
	}


}
