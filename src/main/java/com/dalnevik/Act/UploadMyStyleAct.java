/*
 * Screen where the user picks a photo by camera or album and uploads it with a category and
 * identity fields. parserBundle reads the category from the launching intent, and initVal reads
 * the user id and ID number from the ACache disk cache and registers with EventBus. Tapping the
 * preview opens an action sheet that starts JTakePhoto, and the chosen image returns as a TResult
 * event that sets sPath and shows the preview. The commit button runs a ReviewedTask whose result
 * comes back through the handler under the uploadstyle task id; after a success the same button
 * closes the screen.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.ReviewedResult;
import com.Thread.ReviewedTask;
import com.Widget.ActionSheet;
import com.dalnevik.JTakePhoto;
import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.jph.takephoto.model.TResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.utils.YMCxt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadMyStyleAct extends YMBaseFragmentActivity
{
	private final String TAG = UploadMyStyleAct.class.getSimpleName();
	private ImageButton m_lefeimgBtn,m_rightimgBtn;
	private TextView m_titleName;
	private ImageView m_ivExample;
	private Button m_btnCommit;
	ImageLoader imageLoader;

	/**
	 * sCatId and sCatName come from the intent extras, sUid and sSFZNo from the disk cache, and
	 * sPath from the last photo event; each stays null when its source lacks the value.
	 */
	private String sCatId,sCatName,sSFZNo,sUid,sPath;
	/**
	 * Stays false until an upload reports success; once true, the commit button finishes the
	 * screen instead of uploading again.
	 */
	private boolean isFinish;
	ACache myACache;
	@Override
	protected int getLayoutResID(){
		return R.layout.uploadmystyle_act;
	}

	@Override
	protected void parserBundle(){
		Bundle bundle=getIntent().getExtras();
		if (bundle != null)
		{
			sCatId=bundle.getString("catid");
			sCatName=bundle.getString("catName");
		}
	}

	@Override
	protected void initVal()
	{
		myACache=ACache.get(this);
		sUid=myACache.getAsString("id");
		sSFZNo=myACache.getAsString("SFZnumber");
		// Paired with the unregister in onYMActivityDestroy, so the bus stops delivering TResult
		// events to this activity once it is destroyed.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initWidget()
	{
		m_lefeimgBtn = (ImageButton) this.findViewById(R.id.ym_content_tool_bar_btn_left);
		m_rightimgBtn = (ImageButton) this.findViewById(R.id.ym_content_tool_bar_btn_right);
		m_titleName=(TextView)this.findViewById(R.id.ym_content_tool_bar_title);
		m_ivExample=(ImageView)this.findViewById(R.id.enter_iv_works);
		m_btnCommit=(Button)this.findViewById(R.id.enter_btn_finish);
		imageLoader = ImageLoader.getInstance();
		// The loader has to be initialised here before onEvent calls displayImage on it.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		m_titleName.setText(this.getString(R.string.str_enter));
		m_rightimgBtn.setVisibility(View.INVISIBLE);
		m_lefeimgBtn.setOnClickListener(onClickListener);
		m_ivExample.setOnClickListener(onClickListener);
		m_btnCommit.setOnClickListener(onClickListener);
	}

	View.OnClickListener onClickListener=new View.OnClickListener()
	{
		@Override
		public void onClick(View v){
			switch (v.getId())
			{
				case R.id.ym_content_tool_bar_btn_left:
					toFinish(YMCxt.BundleVal.req_uploadStyle,true);
					break;
				case R.id.enter_iv_works:
					showActionSheetMenu();
					break;
				case R.id.enter_btn_finish:
					// Before a successful upload, the button shows the uploading HUD and sends
					// whatever path the last photo event stored, together with user id, ID number,
					// category id and name.
					if(isFinish){
						toFinish(YMCxt.BundleVal.req_uploadStyle,true);
					}else{
						hudShow(getString(R.string.str_uploading),"");
						ReviewedTask reviewedTask=new ReviewedTask(UploadMyStyleAct.this,sPath,getHandler(),YMCxt.TaskId.uploadstyle);
						reviewedTask.execute(sUid,sSFZNo,sCatId,sCatName);
					}
					break;
			}
		}
	};
	
	@Override
	protected void onYMActivityStart(){
		
	}
	
	@Override
	protected void onYMActivityStop(){
		
	}
	
	@Override
	protected void onYMActivityResume(){
		
	}
	
	@Override
	protected void onYMActivityPause(){
		
	}
	
	@Override
	protected void onYMActivityDestroy(){
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	protected void onYMBackPressed()
	{
		toFinish(YMCxt.BundleVal.req_uploadStyle,true);
	}
	
	@Override
	protected void onYMActivityResult(int requestCode,int resultCode,Intent data){
		
	}
	
	@Override
	protected void onYMWindowFocusChanged(boolean hasFocus){
		
	}
	
	@Override
	protected void onYMRefreshFromDiskDiskCache(){
		
	}
	
	@Override
	protected boolean onYMHandleMessage(Message msg)
	{
		switch (msg.what)
		{
			case YMCxt.TaskId.uploadstyle:
				procHandleMessageReviewed(msg);
				break;

			default:
				break;
		}
		// Returns false for every message, including the upload result it has just handled.
		return false;
	}
	private void procHandleMessageReviewed(Message msg)
	{
		switch (msg.arg1)
		{
			// Only the ExeOkey step is acted on; each of the three status branches shows a toast,
			// and hudDismiss then closes the HUD opened when the upload started.
			case YMCxt.TaskStep.ExeOkey:
				try{
					ReviewedResult result=(ReviewedResult)msg.obj;
					if(result.statu==YMCxt.JsonVal.Success){
						YMApp.showToast(this,getString(R.string.str_upload_success));
						// Records the successful upload in the disk cache under "isstatus" before
						// the button switches to its finish label.
						myACache.put("isstatus","1");
						isFinish=true;
						m_btnCommit.setText(getString(R.string.str_accomplish));
					}else if(result.statu==YMCxt.JsonVal.Failure){
						YMApp.showToast(this,getString(R.string.str_upload_fail));
					}else if(result.statu==YMCxt.JsonVal.NetDisconnected){
						YMApp.showToast(this,getString(R.string.str_network_bad));
					}
					hudDismiss();
				}catch(Exception e){

				}
				break;
		}
	}

	@Subscribe
	public void onEvent(TResult result)
	{
		sPath=result.getImage().getOriginalPath();
		imageLoader.displayImage("file://"+sPath,m_ivExample);
	}

	private ActionSheet.ActionSheetListener mAsListener = new ActionSheet.ActionSheetListener()
	{
		@Override
		public void onOtherButtonClick(ActionSheet actionSheet,int index)
		{
			// Index 0 is the first extra button (camera) and passes status 0 to JTakePhoto; any
			// other index (album) passes status 1.
			if (index == 0)
			{
				Intent intent = new Intent(UploadMyStyleAct.this,JTakePhoto.class);
				Bundle bundle = new Bundle();
				bundle.putInt("status",0);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			else
			{
				Intent intent = new Intent(UploadMyStyleAct.this,JTakePhoto.class);
				Bundle bundle = new Bundle();
				bundle.putInt("status",1);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}

		@Override
		public void onDismiss(ActionSheet actionSheet,boolean isCancle)
		{
			YMCxt.log(TAG,"ActionSheet->onDismiss(" + isCancle + ")");
		}
	};

	private void showActionSheetMenu()
	{
		this.setTheme(R.style.ActionSheetStyleiOS7);
		ActionSheet.createBuilder(UploadMyStyleAct.this,getSupportFragmentManager())
				.setCancelButtonTitle(getString(R.string.str_msg_dlg_btn_cancel))
				.setOtherButtonTitles(getString(R.string.str_takeCamera),getString(R.string.str_takeAlbum))
				.setCancelableOnTouchOutside(true).setListener(mAsListener).show();
	}
}
