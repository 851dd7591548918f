/*
 * Shows the logged-in user's centre screen and lets the user replace the portrait. The user id,
 * name, painter status and cached portrait are read from ACache, and each row opens its screen
 * with its own request code. Replacing the portrait runs in a fixed order: an ActionSheet choice
 * sets bPicking and starts JTakePhoto; the picked TResult arrives over EventBus in onEvent, which
 * starts UploadHeaderTask; the task's handler messages reach procHandleMessageUploadHeader, which
 * caches and shows the new bitmap. onYMActivityResume re-reads the cache each time and closes the
 * screen once the login flag is no longer "true".
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.Data.YMUserInfo;
import com.Thread.UploadBitmapResult;
import com.Thread.UploadHeaderTask;
import com.Widget.ActionSheet;
import com.dalnevik.JTakePhoto;
import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.jph.takephoto.model.TResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.utils.YMCxt;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The user's centre: picture and name on top (tap the picture to change it), then one row per
 * screen of the user, and the painter entry (EnterAct to apply, PicGalleryAct once a painter).
 */
public class PersonInfoAct extends YMBaseFragmentActivity {
    private String TAG = "PersonInfoAct";
    private ImageButton m_lefeimgBtn;
    private ImageButton m_rightimgBtn;
    private TextView m_titleName;
    private CircleImageView m_ivHead;
    private TextView m_tvUserName;
    private TextView m_tvPainter;
    private ACache myACache;
    /**
     * User id passed to UploadHeaderTask.execute; read in initVal and again on every resume.
     */
    private String sUid;
    /**
     * Painter status from the cache; it picks both the painter row's text and the screen that row
     * opens.
     */
    private String sIsstatus;
    /**
     * Path of the last picked picture, kept from onEvent until the upload result so the same file
     * can be decoded for display; each new pick overwrites it.
     */
    private String mPath;
    // set while this screen waits for a picture, so picks made for other screens are ignored
    private boolean bPicking = false;

    /**
     * One listener serves the toolbar back button, the portrait and all nine rows, and dispatches
     * on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any tap clears a pending pick, so a TResult that arrives after the user has moved on
            // is dropped in onEvent; a tap on the portrait clears it only until a sheet button
            // sets it again.
            bPicking = false;
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_btn_left:
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                case R.id.personCenter_iv_head:
                    showActionSheetMenu();
                    break;
                case R.id.personCenter_tv_bill:
                    open(BillAct.class, YMCxt.BundleVal.req_bill);
                    break;
                case R.id.personCenter_tv_collection:
                    open(CollectionAct.class, YMCxt.BundleVal.req_collection);
                    break;
                case R.id.personCenter_tv_follows:
                    open(MyFollowsAct.class, YMCxt.BundleVal.req_guanzhulist);
                    break;
                case R.id.personCenter_tv_fans:
                    open(MyFansAct.class, YMCxt.BundleVal.req_myfans);
                    break;
                case R.id.personCenter_tv_coupon:
                    open(CouponsAct.class, YMCxt.BundleVal.req_coupon);
                    break;
                case R.id.personCenter_tv_cart:
                    open(ShoppingCartAct.class, YMCxt.BundleVal.req_shoppingCart);
                    break;
                case R.id.personCenter_tv_connection:
                    open(ConnectionAct.class, YMCxt.BundleVal.req_connection);
                    break;
                case R.id.personCenter_tv_setting:
                    open(SettingAct.class, YMCxt.BundleVal.req_setting);
                    break;
                case R.id.personCenter_tv_painter:
                    // Only a status equal to IsPainter opens the gallery; Checking, empty or null
                    // all open EnterAct.
                    if (YMCxt.JsonKey.IsPainter.equals(sIsstatus)) {
                        open(PicGalleryAct.class, YMCxt.BundleVal.req_picgallery);
                    } else {
                        open(EnterAct.class, YMCxt.BundleVal.req_enter);
                    }
                    break;
            }
        }
    };

    /**
     * Every row goes through here, so each target screen is started for a result with its own
     * request code from YMCxt.BundleVal.
     */
    private void open(Class<?> cls, int reqCode) {
        launchIntentRight(new Intent(this, cls), true, reqCode);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.act_person_info;
    }

    @Override
    protected void parserBundle() {
    }

    @Override
    protected void initVal() {
        // Every later cache read and write in this screen goes through myACache.
        myACache = ACache.get(this);
        sUid = myACache.getAsString(YMUserInfo.JsonKey.Id);
    }

    @Override
    protected void initWidget() {
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        m_ivHead = (CircleImageView) findViewById(R.id.personCenter_iv_head);
        m_tvUserName = (TextView) findViewById(R.id.personCenter_tv_userName);
        m_tvPainter = (TextView) findViewById(R.id.personCenter_tv_painter);

        m_titleName.setText(getString(R.string.str_person_info));
        m_rightimgBtn.setVisibility(View.INVISIBLE);
        m_lefeimgBtn.setOnClickListener(onClickListener);
        m_ivHead.setOnClickListener(onClickListener);
        // Each id must exist in act_person_info, or findViewById returns null and
        // setOnClickListener throws.
        int[] rows = {R.id.personCenter_tv_bill, R.id.personCenter_tv_collection, R.id.personCenter_tv_follows,
                R.id.personCenter_tv_fans, R.id.personCenter_tv_coupon, R.id.personCenter_tv_cart,
                R.id.personCenter_tv_connection, R.id.personCenter_tv_setting, R.id.personCenter_tv_painter};
        for (int id : rows) {
            findViewById(id).setOnClickListener(onClickListener);
        }

        // The cached bitmap wins, and a successful upload also writes it; the portrait URL is
        // loaded only when no bitmap is cached, and when both are missing the layout's default
        // image stays.
        Bitmap bitmap = myACache.getAsBitmap(YMCxt.JsonKey.Bitmap);
        String sPortrait = myACache.getAsString(YMUserInfo.JsonKey.Portrait);
        if (bitmap != null) {
            m_ivHead.setImageBitmap(bitmap);
        } else if (!TextUtils.isEmpty(sPortrait)) {
            // The loaded portrait is cached as the bitmap that PicGalleryAct and EnterAct show.
            ImageLoader.getInstance().displayImage(sPortrait, m_ivHead, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    myACache.put(YMCxt.JsonKey.Bitmap, loadedImage);
                }
            });
        }
        // Unregistered in onYMActivityDestroy; onEvent gets the picture picked in JTakePhoto.
        EventBus.getDefault().register(this);
    }

    private void showActionSheetMenu() {
        // The theme is set just before the sheet is built, so the sheet is created under
        // ActionSheetStyleiOS7.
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
            // JTakePhoto is started without a request code, so the picture comes back only as an
            // EventBus TResult, not through onYMActivityResult.
            Intent intent = new Intent(PersonInfoAct.this, JTakePhoto.class);
            Bundle bundle = new Bundle();
            // status 0 takes a photo, 1 picks from the album
            bundle.putInt("status", index == 0 ? 0 : 1);
            intent.putExtras(bundle);
            // Set before startActivity so that the TResult JTakePhoto posts is accepted in
            // onEvent.
            bPicking = true;
            startActivity(intent);
        }
    };

    @Subscribe
    public void onEvent(TResult tResult) {
        // Drops TResults posted for other screens, and any second event for the same pick, because
        // the first one clears the flag.
        if (!bPicking) {
            return;
        }
        bPicking = false;
        // TextUtils.isEmpty covers both null and "", so either one skips the upload and leaves the
        // portrait unchanged.
        mPath = tResult.getImage().getOriginalPath();
        if (!TextUtils.isEmpty(mPath)) {
            // The progress HUD stays up until procHandleMessageUploadHeader sees ExeOkey or
            // ExeCancelled.
            hudShow(null, null);
            new UploadHeaderTask(this, mPath, getHandler(), YMCxt.TaskId.UploadHeader).execute(sUid);
        }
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
        // logged out from the settings: nothing left to show
        if (!"true".equals(myACache.getAsString(YMUserInfo.JsonKey.IsLogin))) {
            toFinish(YMCxt.BundleVal.exit_ok, true);
            return;
        }
        // re-read on every resume: logging in again or the painter sign-up chain changes them
        sUid = myACache.getAsString(YMUserInfo.JsonKey.Id);
        m_tvUserName.setText(myACache.getAsString(YMUserInfo.JsonKey.UserName));
        sIsstatus = myACache.getAsString(YMUserInfo.JsonKey.Isstatus);
        // A painter sees the gallery text, Checking shows the review notice, and any other value,
        // null included, falls through to the sign-up text.
        m_tvPainter.setText(getString(YMCxt.JsonKey.IsPainter.equals(sIsstatus) ? R.string.str_picgallery
                : YMCxt.JsonKey.Checking.equals(sIsstatus) ? R.string.str_enter_checking : R.string.str_enter));
    }

    @Override
    protected void onYMActivityPause() {
    }

    @Override
    protected void onYMActivityDestroy() {
        // Pairs with register in initWidget; without it EventBus would keep this destroyed
        // activity and still deliver TResults to it.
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
        // Only the UploadHeader task id is dispatched; other what values are ignored, and false is
        // returned in every case.
        switch (msg.what) {
            case YMCxt.TaskId.UploadHeader:
                procHandleMessageUploadHeader(msg);
                break;
        }
        return false;
    }

    private void procHandleMessageUploadHeader(Message msg) {
        // arg1 carries the task step; any step other than ExeOkey or ExeCancelled leaves the HUD
        // showing.
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                hudDismiss();
                UploadBitmapResult result = (UploadBitmapResult) msg.obj;
                if (result.m_status == YMCxt.JsonVal.Success) {
                    // The new portrait is decoded from the local file at mPath, not downloaded; a
                    // null decode keeps the old picture but the success toast still shows.
                    Bitmap bitmap = BitmapFactory.decodeFile(mPath);
                    if (bitmap != null) {
                        myACache.put(YMCxt.JsonKey.Bitmap, bitmap);
                        m_ivHead.setImageBitmap(bitmap);
                    }
                    // The server's portrait URL replaces the cached one, so a later start without
                    // a cached bitmap loads the new image.
                    if (result.sPortrait != null) {
                        myACache.put(YMUserInfo.JsonKey.Portrait, result.sPortrait);
                    }
                    YMApp.showToast(this, getString(R.string.str_upload_success));
                } else if (result.m_status == YMCxt.JsonVal.NetDisconnected) {
                    YMApp.showToast(this, getString(R.string.str_network_bad));
                } else {
                    YMApp.showToast(this, getString(R.string.str_upload_fail));
                }
                break;
            case YMCxt.TaskStep.ExeCancelled:
                hudDismiss();
                break;
        }
    }
}
