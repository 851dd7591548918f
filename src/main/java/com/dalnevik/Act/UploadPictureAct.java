/*
 * Shows the pictures attached to one order in a pull-to-refresh grid and lets the user add more.
 * initWidget gives the inherited page-request base the list URL, and each refresh adds the order
 * id to the shared params before calling onRefresh. The overridden hooks dataFromJSON, initAdapter
 * and notifyDataSetChanged turn the reply into grid rows. The upload button opens an action sheet
 * that starts JTakePhoto; the picked image returns as a TResult event, is posted with the order
 * id, and a successful post refreshes the grid again. onYMActivityResult holds a second path that
 * crops camera or album results to 800x800, saves a PNG and, after confirmation, runs
 * UploadPictureTask.
 */
package com.dalnevik.Act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Thread.UploadPictureTask;
import com.Widget.ActionSheet;
import com.dalnevik.Adapter.UploadPictureAdapter;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.JTakePhoto;
import com.dalnevik.bean.DeliverGoodsBean;
import com.dalnevik.imn.R;
import com.jph.takephoto.model.TResult;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.utils.YMCxt;

import cz.msebera.android.httpclient.Header;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadPictureAct extends BasePageRequestActivity
{
	private String TAG = UploadPictureAct.class.getSimpleName();
	/**
	 * Path of the last PNG written by saveBitmap; the confirmation dialog sends it with the order
	 * id through UploadPictureTask.
	 */
	private String mPath;
	private UploadPictureAdapter uploadPictureAdapter;
	@BindView(R.id.ym_content_tool_bar_rightText_left)
	ImageButton ymContentToolBarRightTextLeft;
	@BindView(R.id.ym_content_tool_bar_rightText_title)
	TextView ymContentToolBarRightTextTitle;
	@BindView(R.id.ym_content_tool_bar_rightText_right)
	TextView ymContentToolBarRightTextRight;
	@BindView(R.id.gv_upload_bill)
	GridView gvUploadBill;
	/**
	 * Read from the "orderId" extra and sent as "orderid" both when the list refreshes and when a
	 * picture is posted.
	 */
	private String orderId;
	private File file;
	private Bitmap bitmap;
	private String takePicturePath;
	/**
	 * uritempFile is where startPhotoZoom tells the crop activity to write, and setPicToView
	 * decodes the bitmap from that same location, so it must be set by a crop request first.
	 */
	private Uri imageUri, uritempFile;
	private ActionSheet.ActionSheetListener mAsListener = new ActionSheet.ActionSheetListener() {
		@Override
		public void onOtherButtonClick(ActionSheet actionSheet, int index) {
			// Index 0 is the camera button and any other index the album button, matching the
			// order given to setOtherButtonTitles.
			if (index == 0) {
				Intent intent = new Intent(UploadPictureAct.this,
						JTakePhoto.class);
				Bundle bundle = new Bundle();
				// status=0时，拍照。
				bundle.putInt("status", 0);
				intent.putExtras(bundle);
				startActivity(intent);
			} else {
				Intent intent = new Intent(UploadPictureAct.this,
						JTakePhoto.class);
				Bundle bundle = new Bundle();
				// status=1时，从相册选取图片。
				bundle.putInt("status", 1);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}

		@Override
		public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
			YMCxt.log(TAG,
					"ActionSheet->onDismiss(" + isCancle + ")");
		}
	};

	@Override
	protected int getLayoutResID()
	{
		return R.layout.upload_picture_act;
	}

	@Override
	protected void parserBundle()
	{
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			orderId = bundle.getString("orderId");
		}
	}

	@Override
	protected void initVal()
	{
	}

	@Override
	protected void initWidget()
	{
		ButterKnife.bind(this);
		// Registered here rather than in initVal; onYMActivityDestroy unregisters it.
		EventBus.getDefault().register(this);
		ymContentToolBarRightTextTitle.setText(getResources().getString(R.string.str_deliver_details));
		ymContentToolBarRightTextRight.setText(getResources().getString(R.string.str_upload));
		// mPtrFrame, params, client and gson used below are not declared in this class and come
		// from the base activity that this call sets up with the list URL.
		init(UploadPictureAct.this, "http://www.app.example/index.php?g=Wap&m=Send&a=getpicture");
		initRefreshLoadMore();
	}
	private void initRefreshLoadMore()
	{
		mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_view_frame);
		mPtrFrame.setLastUpdateTimeRelateObject(this);
		mPtrFrame.setResistance(1.7f);
		mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		mPtrFrame.setDurationToClose(200);
		mPtrFrame.setDurationToCloseHeader(1000);
		mPtrFrame.setPullToRefresh(false);// 刷新的方式
		// 默认false刷新完成后回滚
		mPtrFrame.setKeepHeaderWhenRefresh(true);
		// Starts the first load 200 ms after setup without a user pull; autoRefresh leads to
		// onRefreshBegin below.
		mPtrFrame.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				mPtrFrame.autoRefresh();
			}
		}, 200);
		mPtrFrame.setPtrHandler(new PtrDefaultHandler2()
		{
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame)
			{
				// Pulling up fetches nothing: it only closes the refresh state after 200 ms, so
				// the list is loaded solely through onRefreshBegin.
				mPtrFrame.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						mPtrFrame.refreshComplete();
					}
				}, 200);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame)
			{
				// The order id is put into the shared params on every refresh, before onRefresh
				// sends the request.
				params.addParameter("orderid", orderId);
				onRefresh();
			}
		});
	}
	@Override
	protected void onYMBackPressed()
	{
		toFinish(YMCxt.BundleVal.exit_ok, true);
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
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onYMActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		// Camera results crop the file at takePicturePath, album results crop the returned uri,
		// and crop results reach setPicToView only when an intent came back.
		switch (requestCode)
		{
		case YMCxt.JsonVal.TakeCam:
			startPhotoZoom(Uri.fromFile(new File(takePicturePath)));
			break;
		case YMCxt.JsonVal.TakeAlbum:
			startPhotoZoom(data.getData());
			break;
		case YMCxt.JsonVal.CutPic:
			if (data != null)
				setPicToView(data);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onYMWindowFocusChanged(boolean hasFocus)
	{

	}

	@Override
	protected void onYMRefreshFromDiskDiskCache()
	{

	}

	@Override
	protected boolean onYMHandleMessage(Message msg)
	{
		switch (msg.what)
		{
		case YMCxt.TaskId.uploadPicture:
			procHandleMessageUploadPicture(msg);
			break;
		default:
			break;
		}
		return false;
	}

	@OnClick({R.id.ym_content_tool_bar_rightText_left,R.id.ym_content_tool_bar_rightText_right})
    public void onClick(View view){
        switch (view.getId()){
			case R.id.ym_content_tool_bar_rightText_left:
				toFinish(YMCxt.BundleVal.exit_ok, true);
				break;
			case R.id.ym_content_tool_bar_rightText_right:
				showActionSheetMenu();
				break;
		}
    }

	private void showActionSheetMenu() {
		this.setTheme(R.style.ActionSheetStyleiOS7);
		ActionSheet
				.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle(getString(R.string.str_msg_dlg_btn_cancel))
				.setOtherButtonTitles(getString(R.string. str_takeCamera),getString(R.string. str_takeAlbum))
				.setCancelableOnTouchOutside(true).setListener(mAsListener)
				.show();
	}

	/**
	 * 调用安卓系统的裁剪功能
	 *
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri)
	{
		// Requests the system crop action with a 1:1 aspect, an 800x800 output and JPEG format
		// written to small.jpg in external storage; the result returns under the CutPic request
		// code.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 800);
		intent.putExtra("outputY", 800);
		// uri临时文件路径
		uritempFile = Uri.parse("file:///"
				+ Environment.getExternalStorageDirectory().getPath() + "/"
				+ "small" + ".jpg");
		intent.putExtra("output", uritempFile);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, YMCxt.JsonVal.CutPic);
	}

	/**
	 * 保存剪裁后的图片，并确认是否上传
	 *
	 * @param picdata
	 */
	private void setPicToView(Intent picdata)
	{
		// The bundle only gates this step; the bitmap itself is decoded from the crop output file,
		// not from the intent extras.
		Bundle bundle = picdata.getExtras();
		if (bundle != null)
		{
			try
			{
				bitmap = BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(uritempFile));
			} catch (FileNotFoundException e1)
			{
				e1.printStackTrace();
			}
			// saveBitmap sets mPath, which the dialog's positive button then uploads together with
			// orderId.
			saveBitmap(bitmap);
			new AlertDialog.Builder(this)
					.setTitle(
							getResources().getString(
									R.string.str_determine_upload))
					.setPositiveButton(
							getResources().getString(R.string.str_confirm_received),
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog,
										int which)
								{
									new UploadPictureTask(getHandler(), UploadPictureAct.this, YMCxt.TaskId.uploadPicture).execute(orderId, mPath);
								}
							})
					.setNegativeButton(getResources().getString(R.string.str_cancel),
							new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog,
										int which)
								{
								}
							}).show().setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * 将剪切好的图片保存到本地
	 *
	 * @param bitmap
	 */
	private List<String> path = new ArrayList<String>();
	/**
	 * Folder named YM at the root of external storage where saveBitmap writes its PNG files;
	 * saveBitmap does not create it.
	 */
	private String IMAGE_FILE_PATH = Environment.getExternalStorageDirectory()
			+ "/"
			+ "YM"
			+ "/";

	public void saveBitmap(Bitmap bitmap)
	{
		// The file name is the timestamp string from YMCxt.Format.longTime followed by
		// "_price.png", and any file already at that name is deleted first.
		String sPicName = YMCxt.Format.longTime();
		File file = new File(IMAGE_FILE_PATH, sPicName + "_price.png");// 将要保存图片的路径
		if (file.exists())
		{
			file.delete();
		}
		try
		{
			// mPath is assigned before the stream is opened, and the path is added to the path
			// list before the stream is flushed and closed.
			mPath = file.getPath();
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value of 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			path.add(mPath);
			out.flush();
			out.close();
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * No step value is acted on, so UploadPictureTask results cause no change on this screen.
	 */
	private void procHandleMessageUploadPicture(Message msg)
	{
		switch (msg.arg1)
		{
		default:
			break;
		}
	}

	@Override
	public void initAdapter(List<Object> data)
	{
		// The raw List cast hands the parsed Object rows to the adapter, which is created again on
		// each call.
		uploadPictureAdapter = new UploadPictureAdapter(UploadPictureAct.this, (List) data);
		gvUploadBill.setAdapter(uploadPictureAdapter);
	}

	@Override
	public void notifyDataSetChanged()
	{
		uploadPictureAdapter.notifyDataSetChanged();
	}

	@Override
	public List<Object> dataFromJSON(String data)
	{
		DeliverGoodsBean getpictureBean = gson.fromJson(data,DeliverGoodsBean.class);
		// The unchecked double cast turns the bean's result list into List<Object> for the base
		// class.
		return (List<Object>) (List) getpictureBean.getResult();
	}

	/**
	 * EventBus delivers the picture chosen in JTakePhoto; its original file is posted as the
	 * multipart field "pic" without going through the crop path.
	 */
	@Subscribe
	public void onEvent(TResult result)
	{
		String originalPath = result.getImage().getOriginalPath();
		try
		{
			RequestParams par = new RequestParams();
			par.put("orderid", orderId);
			par.put("pic", new File(originalPath));
			client.post("http://www.app.example/index.php?g=Wap&m=Send&a=uploadpicture", par,new AsyncHttpResponseHandler()
			{
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
				{
					// A successful post reloads the grid 200 ms later through autoRefresh, which
					// runs onRefreshBegin again; a failed post changes nothing.
					mPtrFrame.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							mPtrFrame.autoRefresh();
						}
					}, 200);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
				{

				}
			});
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
	}
}
