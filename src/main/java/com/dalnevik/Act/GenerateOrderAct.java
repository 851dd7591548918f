/*
 * Builds and submits a paid order for the product whose id arrives in the "pid" extra. On the
 * first resume, a ConfirmOrderTask fetches the order details. The handler parses the reply into
 * confirmOrderBean and fills the screen. The style radio group and the background checkbox then
 * recompute the total from the bean's prices and any discount. The user's photo comes back as a
 * TResult on the default EventBus after the ActionSheet opens JTakePhoto. The order button needs
 * the buy note to be read, a loaded bean and a photo, in that order. It then sends everything to
 * OrderSaveTask, and a successful reply opens OrderDetailsAct with the new order id.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.ConfirmOrderResult;
import com.Thread.ConfirmOrderTask;
import com.Thread.OrderSaveResult;
import com.Thread.OrderSaveTask;
import com.Widget.ActionSheet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnevik.JTakePhoto;
import com.dalnevik.YMApp;
import com.dalnevik.bean.ConfirmOrderBean;
import com.dalnevik.imn.R;
import com.jph.takephoto.model.TResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.utils.YMCxt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Modifier;

/**
 * Fields are shared state between the network handlers, the price listeners, the EventBus callback
 * and the order button, so all of them read and write the same price and id fields.
 */
public class GenerateOrderAct extends YMBaseFragmentActivity {

    private String TAG = GenerateOrderAct.class.getSimpleName();
    /**
     * Product id from the "pid" extra; it stays null when the intent has no extras, and it is
     * passed to both the confirm task and the save task.
     */
    private String sPid;

    private TextView m_titleName;
    private ImageButton m_lefeimgBtn, m_rightimgBtn;
    private TextView m_tvUserName, m_tvPhoneNo, m_tvEmail, m_tvPainter;
    private ImageView m_ivExample;
    private TextView m_tvPName, m_tvPInfo, m_tvPPrice, m_tvPDate;
    private ImageView m_ivMyPhoto, m_ivCheck;
    private EditText m_edtMessage;
    private RadioGroup m_rgStyle;
    private TextView m_tvPicStyle;
    private RadioButton m_rbPicHead, m_rbPicHalfBody, m_rbPicHoleBody;
    private CheckBox m_cbBg;
    private TextView m_tvSumPrice;
    private Button m_btnOrder;

    private ImageLoader imageLoader;
    private String sMessage, sOrderId;

    /**
     * sOPrice holds the total before any discount and sSumPrice the total after it; both are sent
     * with the order. sHDId is the discount id, and "0" means no discount is applied. sCatgid and
     * sCatxid record the chosen style and background.
     */
    private String sUid, sPwd, sUserName, sPhoneNo, sEmail, sOPrice, sSumPrice, sHDId, sCatgid, sCatxid;
    private String mPath;
    private ACache myACache;
    /**
     * Guards the one-time ConfirmOrderTask so that coming back from BuyNoteAct or JTakePhoto does
     * not fetch again and reset the chosen prices.
     */
    private boolean iFirstOpen = true;
    /**
     * Only tested for null before ordering, as proof that a photo was picked; the file at mPath is
     * what gets sent.
     */
    private Bitmap m_bitmap;

    private ConfirmOrderBean confirmOrderBean;
    /**
     * fNewPrice is the price of the selected style, and fBG is the background surcharge, 0 while
     * unchecked. fSumPrice is their sum, multiplied by sVIPZ when a discount applies.
     */
    private float fHead, fHalfBody, fHolefBody, fBG, fNewPrice, fSumPrice;
    /**
     * Set only in the confirm handler when sHDId is not "0", and read only under that same
     * condition; otherwise it keeps its default of 0.0f.
     */
    private float sVIPZ;
    /**
     * Becomes true only through onYMActivityResult, and it gates both the buy-note click and
     * ordering.
     */
    private boolean isCheck;

    @Override
    protected int getLayoutResID() {
        return R.layout.generateorder_act;
    }

    @Override
    protected void parserBundle() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            sPid = bundle.getString("pid");
        }
    }

    @Override
    protected void initVal() {
        // Reads the account values from the disk cache; any key not stored there yields null. The
        // uid and password are later sent with the order.
        myACache = ACache.get(this);
        sUid = myACache.getAsString("id");
        sPwd = myACache.getAsString("password");
        sUserName = myACache.getAsString("username");
        sPhoneNo = myACache.getAsString("tel");
        sEmail = myACache.getAsString("address");
        // Registration is paired with the unregister in onYMActivityDestroy, and onEvent receives
        // the picked photo through it.
        EventBus.getDefault().register(this);//订阅事件
    }

    @Override
    protected void initWidget() {

        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);

        m_tvUserName = (TextView) findViewById(R.id.genOrder_tv_name);
        m_tvPhoneNo = (TextView) findViewById(R.id.genOrder_tv_phoneNo);
        m_tvEmail = (TextView) findViewById(R.id.genOrder_tv_email);
        m_tvPainter = (TextView) findViewById(R.id.genOrder_tv_painter);
        m_ivExample = (ImageView) findViewById(R.id.genOrder_iv_example);
        m_tvPName = (TextView) findViewById(R.id.genOrder_tv_pName);
        m_tvPInfo = (TextView) findViewById(R.id.genOrder_tv_info);
        m_tvPPrice = (TextView) findViewById(R.id.genOrder_tv_price);
        m_tvPDate = (TextView) findViewById(R.id.genOrder_tv_date);
        m_ivMyPhoto = (ImageView) findViewById(R.id.genOrder_iv_photo);
        m_ivCheck = (ImageView) findViewById(R.id.genOrder_iv_check);
        m_edtMessage = (EditText) findViewById(R.id.genOrder_edt_message);
        m_rgStyle = (RadioGroup) findViewById(R.id.styleLable_rg_style);
        m_tvPicStyle = (TextView) findViewById(R.id.styleLable_tv_style);
        m_rbPicHead = (RadioButton) findViewById(R.id.styleLable_rb_head);
        m_rbPicHalfBody = (RadioButton) findViewById(R.id.styleLable_rb_halfBody);
        m_rbPicHoleBody = (RadioButton) findViewById(R.id.styleLable_rb_holeBody);
        m_cbBg = (CheckBox) findViewById(R.id.styleLable_cb_bg);
        m_tvSumPrice = (TextView) findViewById(R.id.genOrder_tv_sum);
        m_btnOrder = (Button) findViewById(R.id.genOrder_btn_order);

        // Data initVal.
        m_titleName.setText(getString(R.string.str_generateOrder));
        m_rightimgBtn.setVisibility(View.INVISIBLE);
        m_tvUserName.setText(sUserName);
        m_tvPhoneNo.setText(sPhoneNo);
        m_tvEmail.setText(sEmail);

        m_lefeimgBtn.setOnClickListener(onClickListener);
        m_ivCheck.setOnClickListener(onClickListener);
        m_btnOrder.setOnClickListener(onClickListener);
        m_ivMyPhoto.setOnClickListener(onClickListener);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // Each style choice takes its price from catprice by position (head 0, half body 1, whole
        // body 2), so catprice must hold at least three entries. The new price is then added to
        // the current fBG.
        m_rgStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Until the confirm reply is parsed, or after it failed, a selection changes no
                // price or id.
                if (null == confirmOrderBean) {
                    return; // no prices loaded
                }
                switch (checkedId) {
                    case R.id.styleLable_rb_head:
                        fHead = confirmOrderBean.getCatprice().get(0).getPrice();
                        sCatgid = "1";

                        fNewPrice = fHead;
                        // Worked example: head at 100 with background 20 gives sOPrice "120.0".
                        // With a discount id other than "0" and sVIPZ 0.8, sSumPrice becomes
                        // "96.0"; with id "0" both strings stay "120.0".
                        fSumPrice = fNewPrice + fBG;
                        sOPrice = String.valueOf(fSumPrice);

                        if (!"0".equals(sHDId)) {
                            fSumPrice = fSumPrice * sVIPZ;
                        }
                        sSumPrice = String.valueOf(fSumPrice);
                        m_tvSumPrice.setText(sSumPrice);
                        break;
                    case R.id.styleLable_rb_halfBody:
                        fHalfBody = confirmOrderBean.getCatprice().get(1).getPrice();
                        sCatgid = "2";

                        fNewPrice = fHalfBody;
                        fSumPrice = fBG + fNewPrice;
                        sOPrice = String.valueOf(fSumPrice);

                        if (!"0".equals(sHDId)) {
                            fSumPrice = fSumPrice * sVIPZ;
                        }
                        sSumPrice = String.valueOf(fSumPrice);
                        m_tvSumPrice.setText(sSumPrice);
                        break;
                    case R.id.styleLable_rb_holeBody:
                        fHolefBody = confirmOrderBean.getCatprice().get(2).getPrice();
                        sCatgid = "3";

                        fNewPrice = fHolefBody;
                        fSumPrice = fBG + fNewPrice;
                        sOPrice = String.valueOf(fSumPrice);

                        if (!"0".equals(sHDId)) {
                            fSumPrice = fSumPrice * sVIPZ;
                        }
                        sSumPrice = String.valueOf(fSumPrice);
                        m_tvSumPrice.setText(sSumPrice);
                        break;
                }
            }
        });

        // Adds or removes the background surcharge while keeping the current style price in
        // fNewPrice, so the order of toggling style and background does not change the result.
        m_cbBg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (null == confirmOrderBean) {
                    return; // no prices loaded
                }
                if (isChecked) {
                    // Worked example: style 100 plus background 20 gives a base of 120. Unchecking
                    // sets fBG to 0 and sCatxid to "0", so the base drops back to 100 before any
                    // discount.
                    fBG = confirmOrderBean.getBgprice().getPrice();
                    sCatxid = "1";

                    fSumPrice = fBG + fNewPrice;
                    sOPrice = String.valueOf(fSumPrice);

                    if (!"0".equals(sHDId)) {
                        fSumPrice = fSumPrice * sVIPZ;
                    }
                    sSumPrice = String.valueOf(fSumPrice);
                    m_tvSumPrice.setText(sSumPrice);
                } else {
                    fBG = 0.0f;
                    sCatxid = "0";

                    fSumPrice = fNewPrice;
                    sOPrice = String.valueOf(fSumPrice);

                    if (!"0".equals(sHDId)) {
                        fSumPrice = fSumPrice * sVIPZ;
                    }
                    sSumPrice = String.valueOf(fSumPrice);
                    m_tvSumPrice.setText(sSumPrice);
                }
            }
        });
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
        // The confirm request is made once per activity instance; its reply arrives through the
        // handler as TaskId.ConfirmOrder.
        if (iFirstOpen) {
            iFirstOpen = false;
            //订单确认
            new ConfirmOrderTask(getHandler(), GenerateOrderAct.this, YMCxt.TaskId.ConfirmOrder)
                    .execute(new String[]{sPid});
        }
    }

    @Override
    protected void onYMActivityPause() {

    }

    @Override
    protected void onYMActivityDestroy() {
        // Resets the one-time fetch flag and drops the EventBus subscription made in initVal.
        iFirstOpen = true;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onYMActivityResult(int requestCode, int resultCode, Intent data) {
        // Marks the buy note as read when the result code equals req_buyNote; any other result
        // leaves isCheck unchanged.
        switch (resultCode) {
            case YMCxt.BundleVal.req_buyNote:
                m_ivCheck.setBackgroundResource(R.mipmap.checked);
                isCheck = true;
                break;
        }
    }

    @Override
    protected void onYMWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    protected void onYMRefreshFromDiskDiskCache() {

    }

    @Override
    protected boolean onYMHandleMessage(Message msg) {

        // Routes each task reply by the task id that was given to its constructor; replies with
        // other ids are ignored. The method always returns false.
        switch (msg.what) {
            case YMCxt.TaskId.ConfirmOrder:
                procHandleMessageConfirmOrder(msg);
                break;

            case YMCxt.TaskId.req_orderSave:
                procHandleMessageOrderSave(msg);
                break;
        }
        return false;
    }

    private void procHandleMessageConfirmOrder(Message msg) {
        // Only the ExeOkey step is handled; other steps of the task leave the screen unchanged.
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                try {
                    ConfirmOrderResult confirmOrderResult = (ConfirmOrderResult) msg.obj;
                    if (confirmOrderResult.statu == YMCxt.JsonVal.Success) {
                        GsonBuilder gsonb = new GsonBuilder();
                        // Fields that are final, transient or static are left out of the Gson
                        // mapping, so only plain instance fields are filled from the JSON.
                        gsonb.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
                        Gson gson = gsonb.create();

                        confirmOrderBean = gson.fromJson(confirmOrderResult.sGsonResult, ConfirmOrderBean.class);
                        m_tvPainter.setText(confirmOrderBean.getWkerinfo().getUsername());
                        m_tvPName.setText(confirmOrderBean.getName());
                        m_tvPInfo.setText(confirmOrderBean.getIntro());
                        m_tvPPrice.setText(String.valueOf(confirmOrderBean.getPrice()));
                        m_tvPDate.setText(confirmOrderBean.getOverdays());
                        // The style and background ids start as the server sent them and change
                        // only when the user touches the radio group or the checkbox.
                        sCatgid = confirmOrderBean.getCatgid();
                        sCatxid = confirmOrderBean.getCatxid();
                        imageLoader.displayImage(confirmOrderBean.getOrgimage(), m_ivExample);

                        sHDId = confirmOrderBean.getDiscoumt().getId();
                        // The first total always uses catprice entry 0 with no background,
                        // whatever the radio group currently shows, because fBG is still 0 at this
                        // point.
                        fNewPrice = confirmOrderBean.getCatprice().get(0).getPrice();
                        fSumPrice = fNewPrice;
                        sOPrice = String.valueOf(fSumPrice);
                        // The discount rate is read only when a discount id other than "0" is
                        // present; the same test then guards every later multiplication by sVIPZ.
                        if (!"0".equals(sHDId)) {
                            sVIPZ = confirmOrderBean.getDiscoumt().getVippzk();
                            fSumPrice = fSumPrice * sVIPZ;
                        }
                        sSumPrice = String.valueOf(fSumPrice);
                        m_tvSumPrice.setText(sSumPrice);

                        m_tvPicStyle.setText(confirmOrderBean.getArttype().getName());
                    } else if (confirmOrderResult.statu == YMCxt.JsonVal.Failure) {
                        sMessage = confirmOrderResult.sMsg;
                        Toast.makeText(GenerateOrderAct.this, sMessage, Toast.LENGTH_SHORT).show();
                    } else if (confirmOrderResult.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(GenerateOrderAct.this, getString(R.string.str_network_bad));
                    }
                } catch (Exception e) {
                    // Any failure here, such as a bad cast, a missing nested object or a parse
                    // error, is logged and reported as a network problem.
                    YMCxt.log(TAG, " ConfirmOrder = " + e.toString());
                    // a reply read only in part gives no prices to order with
                    confirmOrderBean = null;
                    YMApp.showToast(GenerateOrderAct.this, getString(R.string.str_network_bad));
                }
                break;
        }
    }

    /**
     * Handles the reply to the order submitted from the order button.
     */
    private void procHandleMessageOrderSave(Message msg) {
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                try {
                    OrderSaveResult orderSaveResult = (OrderSaveResult) msg.obj;
                    if (orderSaveResult.statu == YMCxt.JsonVal.Success) {
                        // On success the server's order id is passed on as the "orderId" extra to
                        // OrderDetailsAct.
                        sOrderId = orderSaveResult.sOrderId;
                        Intent nextIntent = new Intent(GenerateOrderAct.this, OrderDetailsAct.class);
                        Bundle nextBundle = new Bundle();
                        nextBundle.putString("orderId", sOrderId);
                        nextIntent.putExtras(nextBundle);
                        launchIntentRight(nextIntent, true, YMCxt.BundleVal.req_orderDetails);
                    } else if (orderSaveResult.statu == YMCxt.JsonVal.Failure) {
                        sMessage = orderSaveResult.sMsg;
                        Toast.makeText(GenerateOrderAct.this, sMessage, Toast.LENGTH_SHORT).show();
                    } else if (orderSaveResult.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(GenerateOrderAct.this, getString(R.string.str_network_bad));
                    }
                } catch (Exception e) {
                    YMCxt.log(TAG, " OrderSave = " + e.toString());
                } finally {
                    // Closes the progress HUD that the order button opened, whether the reply
                    // succeeded, failed or threw.
                    hudDismiss();
                }
                break;
        }
    }

    /**
     * One shared listener for the back button, the photo, the buy-note check and the order button.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_btn_left:

                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                case R.id.genOrder_iv_photo:
                    showActionSheetMenu();
                    break;
                case R.id.genOrder_iv_check:
                    // Once the note has been read, tapping the check only shows a toast instead of
                    // opening BuyNoteAct again.
                    if (isCheck) {
                        Toast.makeText(GenerateOrderAct.this, getString(R.string.str_order_read_alread), Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent1 = new Intent(GenerateOrderAct.this, BuyNoteAct.class);
                        launchIntentRight(intent1, true, YMCxt.BundleVal.req_buyNote);
                    }
                    break;
                case R.id.genOrder_btn_order:
                    if (isCheck) {
                        // The checks run in a fixed order: the note must be read, then the bean
                        // must be loaded, then a photo chosen. Each failure shows its own toast
                        // and sends nothing.
                        if (null == confirmOrderBean) {
                            // the order's details never loaded: nothing to order with
                            YMApp.showToast(GenerateOrderAct.this, getString(R.string.str_network_bad));
                            return;
                        }
                        if (null == m_bitmap) {
                            YMApp.showToast(GenerateOrderAct.this, getString(R.string.str_order_upload_photo));
                            return;
                        }
                        // The customer message is trimmed and may be empty; it is sent as typed.
                        String cusInfo = m_edtMessage.getText().toString().trim();
                        //显示进度条
                        hudShow(null, null);
                        //订单保存(提交订单)
                        new OrderSaveTask(getHandler(), GenerateOrderAct.this, YMCxt.TaskId.req_orderSave)
                                .execute(new String[]{mPath, sUid, sPwd, sPid, cusInfo, sHDId, sOPrice, sSumPrice, confirmOrderBean.getCatid(), sCatgid, sCatxid});
                    } else {
                        YMApp.showToast(GenerateOrderAct.this, getString(R.string.str_read_Order_note));
                    }
                    break;
            }
        }
    };

    /**
     * 打开上传图片菜单
     */
    private void showActionSheetMenu() {
        // The theme is set before the sheet is built so the ActionSheet picks up this style.
        setTheme(R.style.ActionSheetStyleiOS7);
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.str_msg_dlg_btn_cancel))
                .setOtherButtonTitles(getString(R.string.str_takeCamera), getString(R.string.str_takeAlbum))
                .setCancelableOnTouchOutside(true).setListener(mAsListener).show();
    }

    private ActionSheet.ActionSheetListener mAsListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            YMCxt.log(TAG, "ActionSheet->onDismiss(" + isCancel + ")");
        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            // Index 0 is the first title given to the sheet and starts JTakePhoto with status 0;
            // any other index starts it with status 1. The result does not come back through
            // onActivityResult but as a TResult event.
            if (index == 0) {
                Intent intent = new Intent(GenerateOrderAct.this, JTakePhoto.class);
                Bundle bundle = new Bundle();
                bundle.putInt("status", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(GenerateOrderAct.this, JTakePhoto.class);
                Bundle bundle = new Bundle();
                bundle.putInt("status", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /**
     * Receives the picked image on the default EventBus.
     */
    @Subscribe
    public void onEvent(TResult tResult) {
        // mPath is overwritten on every event, even when it is empty.
        mPath = tResult.getImage().getOriginalPath();
        if (!TextUtils.isEmpty(mPath)) {
            // The bitmap is loaded synchronously only to mark that a photo exists; the preview is
            // shown separately through displayImage.
            m_bitmap = imageLoader.loadImageSync("file://" + mPath);
            imageLoader.displayImage("file://" + mPath, m_ivMyPhoto);
        }
    }

}
