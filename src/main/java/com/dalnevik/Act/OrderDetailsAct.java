/*
 * Shows one order to the buyer and runs whichever actions its current state allows. The order id
 * comes from the launching intent, and the stored id and password come from the disk cache. Every
 * resume starts a GetOrderInfoTask; its result returns through the base class handler and is
 * parsed with Gson to fill the views and the two action buttons. Button clicks branch on the
 * static codes in BuyerAttrStatus, either starting a server task (delete, shield, usset-sent) or
 * opening another screen. Deleting or usset-sent re-fetches the order, while a successful shield
 * closes this screen.
 */
package com.dalnevik.Act;

import java.lang.reflect.Modifier;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.BuyerShieldOrderResult;
import com.Thread.BuyerShieldOrderTask;
import com.Thread.DelOrderResult;
import com.Thread.DelOrderTask;
import com.Thread.GetOrderInfoResult;
import com.Thread.GetOrderInfoTask;
import com.Thread.UssetsentOrderResult;
import com.Thread.UssetsentOrderTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnevik.YMApp;
import com.dalnevik.bean.OrderInfoBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.utils.BuyerAttrStatus;
import com.utils.YMCxt;

public class OrderDetailsAct extends YMBaseFragmentActivity {
	private String TAG = OrderDetailsAct.class.getSimpleName();
	private TextView m_titleName;
	private ImageButton m_lefeimgBtn;
	private ImageButton m_rightimgBtn;
	private ACache myACache;
	private TextView m_tvUserName,m_tvPhoneNo,m_tvEmail,m_tvPainter;
	private ImageView m_ivExample;
	private TextView m_tvPName;
	private TextView m_tvPInfo;
	private TextView m_tvPDate;
	private ImageView m_ivPhoto;
	private TextView m_tvSpec;
	private TextView m_tvPrice;
	private TextView m_tvOrderMsg;
	private TextView m_tvOrderNo;
	private TextView m_tvTime;
	private TextView m_tvOrderState;
	private TextView m_tvCon1,m_tvCon2;
	/**
	 * The last parsed order. It stays null until the first successful fetch, and the two image
	 * click cases read from it.
	 */
	private OrderInfoBean infoBean;
	private ImageLoader imageLoader;
	private DisplayImageOptions options; 
	/**
	 * sUid and sPwd are loaded in initVal and sent with sOrderId as the three string arguments of
	 * the delete, shield and usset-sent tasks.
	 */
	private String sUid;
	private String sPwd;
	/**
	 * Taken from the extra "orderId". It is passed to every task and to the picture, payment and
	 * comment screens.
	 */
	private String sOrderId;
	/**
	 * Holds the price text chosen in procHandleMessageGetOrderInfo and forwarded as "price" to
	 * PayKindAct. It stays null until an order has loaded.
	 */
	private String sPrice;
	@Override
	protected int getLayoutResID() {
		return R.layout.orderdetails_act;
	}

	@Override
	protected void parserBundle() {
		Bundle bundle = getIntent().getExtras();
		// Without extras, sOrderId stays null and is still sent to the fetch task.
		if (bundle != null) {
			sOrderId = bundle.getString("orderId");
		}
	}

	@Override
	protected void initVal() {
		myACache=ACache.get(this);
		// Keys "id" and "password" are read as strings from the same ACache instance that the rest
		// of the app uses through ACache.get.
		sUid=myACache.getAsString("id");
		sPwd=myACache.getAsString("password");
	}


	@Override
	protected void initWidget() {
		m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
		m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
		m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
		m_tvUserName = (TextView) findViewById(R.id.ordDetail_tv_name);
		m_tvPhoneNo= (TextView) findViewById(R.id.ordDetail_tv_phoneNo);
		m_tvEmail= (TextView) findViewById(R.id.ordDetail_tv_email);
		m_tvPainter= (TextView) findViewById(R.id.ordDetail_tv_painter);
		m_ivExample=(ImageView) findViewById(R.id.ordDetail_iv_example);
		m_tvPName=(TextView) findViewById(R.id.ordDetail_tv_pName);
		m_tvPInfo= (TextView) findViewById(R.id.ordDetail_tv_pinfo);
		m_tvPDate= (TextView) findViewById(R.id.ordDetail_tv_date);
		m_ivPhoto=(ImageView) findViewById(R.id.ordDetail_iv_photo);
		m_tvSpec= (TextView) findViewById(R.id.ordDetail_tv_spec);
		m_tvPrice= (TextView) findViewById(R.id.ordDetail_tv_price);
		m_tvOrderMsg= (TextView) findViewById(R.id.ordDetail_tv_msg);
		m_tvOrderNo= (TextView) findViewById(R.id.ordDetail_tv_orderNo);
		m_tvTime= (TextView) findViewById(R.id.ordDetail_tv_orderDate);
		m_tvOrderState= (TextView) findViewById(R.id.ordDetail_tv_state);
		m_tvCon1= (TextView) findViewById(R.id.ordDetail_tv1);
		m_tvCon2= (TextView) findViewById(R.id.ordDetail_tv2);
		
		m_titleName.setText(getString(R.string.str_order_detail));
		// INVISIBLE rather than GONE, so the toolbar keeps the button's space and the title stays
		// put.
		m_rightimgBtn.setVisibility(View.INVISIBLE);	
		m_lefeimgBtn.setOnClickListener(onClickListener);
		
		// One shared listener serves the left toolbar button, both action labels and both images;
		// onClick tells them apart by view id.
		m_tvCon1.setOnClickListener(onClickListener);
		m_tvCon2.setOnClickListener(onClickListener);
		m_ivExample.setOnClickListener(onClickListener);
		m_ivPhoto.setOnClickListener(onClickListener);
		
		imageLoader=ImageLoader.getInstance();
		// Runs every time initWidget runs, with the default configuration.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// RGB_565 stores two bytes per pixel instead of four for ARGB_8888, halving bitmap memory
		// at the cost of alpha.
		options=new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

	}
	

	@Override
	protected void onYMBackPressed() {
		// Back press and the left toolbar button both finish with exit_ok.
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
		// The progress hud shown here is dismissed in procHandleMessageGetOrderInfo. Fetching on
		// every resume refreshes the state and buttons after returning from the payment, comment
		// or picture screens.
		hudShow(null, null);
		new GetOrderInfoTask(getHandler(), this, YMCxt.TaskId.getorderinfo)
		.execute(new String[] { sOrderId });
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
		// msg.what carries the task id each task was built with, so each task id maps to one
		// handler below.
		switch (msg.what) {
		case YMCxt.TaskId.getorderinfo:
			procHandleMessageGetOrderInfo(msg);
			break;
		case YMCxt.TaskId.delorder:
			procHandleMessageDelOrder(msg);
			break;
			
		case YMCxt.TaskId.buyershieldorder:
			procHandleMessageHideOrder(msg);
			break;
		case YMCxt.TaskId.ussetsentorder:
			procHandleMessageRecOrder(msg);
			break;
		}
		return false;
	}
	
	private void procHandleMessageGetOrderInfo(Message msg) {
		// Only the ExeOkey step is acted on; messages with any other arg1 leave the views and the
		// hud untouched.
		switch (msg.arg1) {
		case YMCxt.TaskStep.ExeOkey:
			GetOrderInfoResult result=(GetOrderInfoResult) msg.obj;
			if(result.statu==YMCxt.JsonVal.Success){
				GsonBuilder builder = new GsonBuilder();
				// 是否排除某些字段
				builder.excludeFieldsWithModifiers(Modifier.FINAL,Modifier.TRANSIENT, Modifier.STATIC);
				Gson gson=builder.create();
				infoBean=gson.fromJson(result.sResult, OrderInfoBean.class);
				m_tvUserName.setText(infoBean.getBuyerinfo().getUsername());
				m_tvPhoneNo.setText(infoBean.getBuyerinfo().getTel());
				m_tvEmail.setText(infoBean.getBuyerinfo().getAddress());
				m_tvPainter.setText(infoBean.getHuashiinfo().getUsername());
				
				imageLoader.displayImage(infoBean.getProductinfo().getLogourl(), m_ivExample, options);
				m_tvPName.setText(infoBean.getProductinfo().getName());
				m_tvPInfo.setText(infoBean.getProductinfo().getIntro());
				m_tvPDate.setText(infoBean.getOverdays());
				
				imageLoader.displayImage(infoBean.getInfopic(), m_ivPhoto, options);
				m_tvSpec.setText(infoBean.getStylename());
				
				// The list price wins unless its text form is exactly "0". For example, lprice 0
				// with price 120 gives "120", while lprice 99 gives "99".
				if(String.valueOf(infoBean.getLprice()).isEmpty()||String.valueOf(infoBean.getLprice()).equals("0")){
					sPrice=String.valueOf(infoBean.getPrice());
				}else{
					sPrice=String.valueOf(infoBean.getLprice());
				}
				m_tvPrice.setText(sPrice);
				m_tvOrderMsg.setText(infoBean.getBeizhu());
				m_tvOrderNo.setText(infoBean.getOrderid());
				m_tvTime.setText(infoBean.getTime());
				
				// Right after this call, the lines below read the static m_sum, strBtn1 and
				// strBtn2, and onClick later reads ordControl1 and ordControl2, all from
				// BuyerAttrStatus.
				m_tvOrderState.setText(BuyerAttrStatus.AttStatus(this, infoBean.getAttrstatus()));

				// With fewer than two actions, only the first button is shown and the second is
				// removed from the layout; with two, the second is shown again.
				if(BuyerAttrStatus.m_sum<2){
					m_tvCon1.setText(BuyerAttrStatus.strBtn1);	
					m_tvCon2.setVisibility(View.GONE);
				}else{
					m_tvCon1.setText(BuyerAttrStatus.strBtn1);
					m_tvCon2.setText(BuyerAttrStatus.strBtn2);
					m_tvCon2.setVisibility(View.VISIBLE);
				}
				

			} else if (result.statu == YMCxt.JsonVal.Failure) {
				// On failure, the server's own message is shown. Any statu besides the three
				// checked shows no toast, but the hud is still dismissed.
				YMApp.showToast(this, result.sMsg);
			} else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
				YMApp.showToast(this, getString(R.string.str_network_bad));
			}
			hudDismiss();	
			break;
		}
		
	}
	private void procHandleMessageDelOrder(Message msg) {
		switch (msg.arg1) {
		case YMCxt.TaskStep.ExeOkey:			
			DelOrderResult result=(DelOrderResult) msg.obj;
			if (result.statu == YMCxt.JsonVal.Success) {
				YMApp.showToast(this, getString(R.string.str_close_bill_success));
			} else if (result.statu == YMCxt.JsonVal.Failure) {
				YMApp.showToast(this, getString(R.string.str_close_bill_failure));
			} else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
				YMApp.showToast(this, getString(R.string.str_network_bad));
			}
			// The order is re-fetched whatever the outcome, so the state text and buttons match
			// the server. The hud is dismissed first, and this fetch runs without showing it
			// again.
			hudDismiss();
			new GetOrderInfoTask(getHandler(), this, YMCxt.TaskId.getorderinfo)
			.execute(new String[] { sOrderId });
			break;
		}
	}

	private void procHandleMessageHideOrder(Message msg) {
		switch (msg.arg1) {
		case YMCxt.TaskStep.ExeOkey:
			BuyerShieldOrderResult result=(BuyerShieldOrderResult) msg.obj;
			if (result.statu == YMCxt.JsonVal.Success) {
				YMApp.showToast(this, getString(R.string.str_del_bill_success));
				// On success the screen closes at once with no re-fetch; on failure it stays as it
				// was.
				toFinish(YMCxt.BundleVal.exit_ok, true);
			} else if (result.statu == YMCxt.JsonVal.Failure) {
				YMApp.showToast(this, getString(R.string.str_del_bill_failure));
			} else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
				YMApp.showToast(this, getString(R.string.str_network_bad));
			}
			hudDismiss();
			
			break;
		}
		
	}
	private void procHandleMessageRecOrder(Message msg) {
		switch (msg.arg1) {
		case YMCxt.TaskStep.ExeOkey:
			UssetsentOrderResult result=(UssetsentOrderResult) msg.obj;
			if (result.statu == YMCxt.JsonVal.Success) {
				YMApp.showToast(this, getString(R.string.str_haved_confirmed));
			} else if (result.statu == YMCxt.JsonVal.Failure) {
				YMApp.showToast(this, getString(R.string.str_confirmed_failure));
			} else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
				YMApp.showToast(this, getString(R.string.str_network_bad));
			}
			hudDismiss();	
			// Same re-fetch as after deleting, so the buttons move on to the order's next state.
			new GetOrderInfoTask(getHandler(), this, YMCxt.TaskId.getorderinfo)
			.execute(new String[] { sOrderId });
			break;
		}
		
	}
	// -----------------------------CallBack------------------------------------------
			View.OnClickListener onClickListener = new View.OnClickListener() {


				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.ym_content_tool_bar_btn_left:
						toFinish(YMCxt.BundleVal.exit_ok, true);
						break;
					case R.id.ordDetail_tv1:
						// Button one: code 1 starts DelOrderTask, 3 opens GetPictureAct, and 6
						// starts BuyerShieldOrderTask. Any other code does nothing.
						switch (BuyerAttrStatus.ordControl1){
						case 1:					
							hudShow(null, null);
							new DelOrderTask(getHandler(), OrderDetailsAct.this, YMCxt.TaskId.delorder).execute(new String[] { sUid,
									sPwd, sOrderId });
							break;
						case 3:
							Intent intent=new Intent(OrderDetailsAct.this,GetPictureAct.class);
							Bundle bundle=new Bundle();
							bundle.putString("orderId", sOrderId);
							intent.putExtras(bundle);
							launchIntentRight(intent, true, YMCxt.BundleVal.req_getPicture);
							break;
						case 6:						
							hudShow(null, null);
							new BuyerShieldOrderTask(getHandler(), OrderDetailsAct.this, YMCxt.TaskId.buyershieldorder).execute(new String[] { sUid,
									sPwd, sOrderId });
							break;
						}						
						
						break;
					case R.id.ordDetail_tv2:
						// Button two: code 2 opens PayKindAct, 5 opens AddCommentAct, 4 starts
						// UssetsentOrderTask, and 6 starts the same shield task as button one.
						// Other codes do nothing.
						switch (BuyerAttrStatus.ordControl2){
						case 2:
							Intent intent=new Intent(OrderDetailsAct.this,PayKindAct.class);
							Bundle bundle=new Bundle();
							bundle.putString("orderId", sOrderId);
							// The price sent here is the text chosen between lprice and price when
							// the order loaded.
							bundle.putString("price", sPrice);
							intent.putExtras(bundle);
							launchIntentRight(intent, true, YMCxt.BundleVal.req_paykind);
							break;
						case 5:
							Intent intentC=new Intent(OrderDetailsAct.this,AddCommentAct.class);
							Bundle bundleC=new Bundle();
							bundleC.putString("orderId", sOrderId);
							intentC.putExtras(bundleC);
							launchIntentRight(intentC, true, YMCxt.BundleVal.req_addcomment);
							
							break;
						case 4:						
							hudShow(null, null);
							new UssetsentOrderTask(getHandler(), OrderDetailsAct.this, YMCxt.TaskId.ussetsentorder).execute(new String[] { sUid,
									sPwd, sOrderId });
							break;
						case 6:							
							hudShow(null, null);
							new BuyerShieldOrderTask(getHandler(), OrderDetailsAct.this, YMCxt.TaskId.buyershieldorder).execute(new String[] { sUid,
									sPwd, sOrderId });
							break;
							
						}	
						break;
					case R.id.ordDetail_iv_example:
						// Opens the product logo in the photo viewer with savePic false; the order
						// photo below opens with savePic true.
						Intent intent1=new Intent(OrderDetailsAct.this,PhotoViewActivity.class);
						Bundle bundle1=new Bundle();
						bundle1.putString("path", infoBean.getProductinfo().getLogourl());
						bundle1.putBoolean("savePic", false);
						intent1.putExtras(bundle1);
						launchIntentRight(intent1, true, YMCxt.BundleVal.req_photoview);
						break;
					case R.id.ordDetail_iv_photo:
						Intent intent2=new Intent(OrderDetailsAct.this,PhotoViewActivity.class);
						Bundle bundle2=new Bundle();
						bundle2.putString("path", infoBean.getInfopic());
						bundle2.putBoolean("savePic", true);
						intent2.putExtras(bundle2);
						launchIntentRight(intent2, true, YMCxt.BundleVal.req_photoview);
						break;
					}
				}
			};

}
