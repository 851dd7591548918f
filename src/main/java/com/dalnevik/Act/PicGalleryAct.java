/*
 * Shows a user panel: avatar, info text, user name, a manage button and rows that open related
 * screens. initVal loads the id, info, bitmap, isclose and username values from the ACache disk
 * cache. initWidget fills the views from those fields, so it depends on initVal having run first.
 * The manage button's background is set from the cached "isclose" value at start. Later it is
 * recoloured by IsClose events from EventBus; the screen registers for these in initWidget and
 * unregisters in onYMActivityDestroy.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PicGalleryAct extends YMBaseFragmentActivity {

    private String TAG = PicGalleryAct.class.getSimpleName();

    /**
     * 标题栏
     */
    private TextView        m_titleName;
    private ImageButton     m_lefeimgBtn;
    private ImageButton     m_rightimgBtn;
    /**
     * Disk cache that supplies every value shown on this screen; it is read only once, in initVal.
     */
    private ACache          myACache;
    private String          sInfo;
    private Bitmap          m_bitmap;
    /**
     * Kept as a string. Only the exact value "1" selects the ym_tuse colour; null or any other
     * value gives ym_line_normal.
     */
    private String          sIsClose;
    private String          sUserName;

    private Button          m_btnManage;
    private TextView        m_tvInfo;
    private TextView        userName;
    private CircleImageView m_RoundImgView;

    private String          sUid;

    private LinearLayout    m_llPublicWorks;    //作品管理
    private LinearLayout    m_llKinds;          //品种管理
    private LinearLayout    m_llBilling;        //画师账单
    private LinearLayout    m_llIncome;         //我的收益
    private LinearLayout    m_llActions;        //邀请活动
    private LinearLayout    m_llCustomers;      //客户信息
    private LinearLayout    m_llSettings;       //系统设置
    private LinearLayout    m_llsysNotify;      //系统消息
    private LinearLayout    m_llMessage;        //自定义消息

    @Override
    protected int getLayoutResID() {
        return R.layout.picgallery_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {
        myACache = ACache.get(this);
        sUid   = myACache.getAsString("id");
        sInfo  = myACache.getAsString("info");
        m_bitmap= myACache.getAsBitmap("bitmap");
        sIsClose = myACache.getAsString("isclose");
        sUserName = myACache.getAsString("username");
    }

    @Override
    protected void initWidget() {
        m_lefeimgBtn = (ImageButton)findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn= (ImageButton)findViewById(R.id.ym_content_tool_bar_btn_right);
        m_titleName  = (TextView)findViewById(R.id.ym_content_tool_bar_title);
        m_RoundImgView = (CircleImageView)findViewById(R.id.picgallery_head);
        m_tvInfo     = (TextView)findViewById(R.id.picgallery_tv_info);
        m_btnManage  = (Button)findViewById(R.id.btn_manage);
        m_llPublicWorks = (LinearLayout)findViewById(R.id.ll_publicWorks);
        m_llKinds       = (LinearLayout)findViewById(R.id.ll_kinds);
        m_llBilling     = (LinearLayout)findViewById(R.id.ll_billing);
        m_llIncome      = (LinearLayout)findViewById(R.id.ll_income);
        m_llActions     = (LinearLayout)findViewById(R.id.ll_actions);
        m_llCustomers   = (LinearLayout)findViewById(R.id.ll_customers);
        m_llSettings    = (LinearLayout)findViewById(R.id.ll_settings);
        m_llsysNotify   = (LinearLayout)findViewById(R.id.ll_sysNotify);
        m_llMessage     = (LinearLayout)findViewById(R.id.ll_cusMessage);
        userName        = (TextView)findViewById(R.id.picgallery_tv_user);

        m_titleName.setText(getString(R.string.str_picgallery));
        m_rightimgBtn.setVisibility(View.INVISIBLE);

        // A null or empty info value leaves whatever text the layout gives this view.
        if( sInfo != null && !sInfo.isEmpty() ){
            m_tvInfo.setText(sInfo);
        }
        // When no bitmap is cached, the circle view keeps the image from its layout.
        if( m_bitmap != null ) {
            m_RoundImgView.setImageBitmap(m_bitmap);
        }
        // Putting the constant first means a null sIsClose does not throw and falls to the else
        // branch. For example, "1" gives ym_tuse, while "0" or null gives ym_line_normal. onEvent
        // applies the same mapping to later status changes.
        if ("1".equals(sIsClose)) {
            m_btnManage.setBackgroundResource(R.color.ym_tuse);
        } else {
            m_btnManage.setBackgroundResource(R.color.ym_line_normal);
        }

        userName.setText(sUserName);

        m_lefeimgBtn.setOnClickListener(onClickListener);
        m_btnManage.setOnClickListener(onClickListener);
        m_llPublicWorks.setOnClickListener(onClickListener);
        m_llKinds.setOnClickListener(onClickListener);
        m_llBilling.setOnClickListener(onClickListener);
        m_llIncome.setOnClickListener(onClickListener);
        m_llActions.setOnClickListener(onClickListener);
        m_llCustomers.setOnClickListener(onClickListener);
        m_llSettings.setOnClickListener(onClickListener);
        m_llsysNotify.setOnClickListener(onClickListener);
        m_llMessage.setOnClickListener(onClickListener);

        // Registration comes after m_btnManage is assigned, because onEvent writes to that button.
        // onYMActivityDestroy unregisters, so events stop reaching a destroyed screen.
        EventBus.getDefault().register(this);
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
        // Pairs with the register call in initWidget. Without it, the default bus would keep
        // holding this activity as a subscriber after it is destroyed.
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

    /**
     * One listener serves the back button, the manage button and all nine rows, and it picks the
     * action from the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ym_content_tool_bar_btn_left:
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                case R.id.btn_manage:
                    Intent intentManage = new Intent(PicGalleryAct.this, ManageGalleryAct.class);
                    // Each target screen except the invitations screen is started through
                    // launchIntentRight, with its own request-code constant from YMCxt.BundleVal.
                    launchIntentRight(intentManage, true, YMCxt.BundleVal.req_manage);
                    break;
                case R.id.ll_publicWorks:
                    Intent intentPublicWorks = new Intent(PicGalleryAct.this, PublicWorksAct.class);
                    launchIntentRight(intentPublicWorks, true, YMCxt.BundleVal.req_publicwork);
                    break;
                case R.id.ll_kinds:
                    Intent intentKinds = new Intent(PicGalleryAct.this, ClassifyWorkAct.class);
                    launchIntentRight(intentKinds, true, YMCxt.BundleVal.req_classifywork);
                    break;
                case R.id.ll_billing:
                    Intent intentBilling = new Intent(PicGalleryAct.this, PainterBillAct.class);
                    launchIntentRight(intentBilling, true, YMCxt.BundleVal.req_artistbill);
                    break;
                case R.id.ll_income:
                    Intent intentIncome = new Intent(PicGalleryAct.this, MyIncomeAct.class);
                    launchIntentRight(intentIncome, true, YMCxt.BundleVal.req_myincome);
                    break;
                case R.id.ll_actions:
                    Intent intentActions = new Intent(PicGalleryAct.this, InvitedActivityAct.class);
                    // The invitations screen is the only one started with plain startActivity, so
                    // it carries no request code.
                    startActivity(intentActions);
                    break;
                case R.id.ll_customers:
                    Intent intentCustomers = new Intent(PicGalleryAct.this, MyClientAct.class);
                    launchIntentRight(intentCustomers, true, YMCxt.BundleVal.req_myclient);
                    break;
                case R.id.ll_settings:
                    Intent intentSettings = new Intent(PicGalleryAct.this, PersonInfoAct.class);
                    launchIntentRight(intentSettings, true, YMCxt.BundleVal.req_personInfo);
                    break;
                case R.id.ll_sysNotify:
                    Intent intentSysNotify = new Intent(PicGalleryAct.this, SystemNotify.class);
                    launchIntentRight(intentSysNotify, true, YMCxt.BundleVal.req_systemnotify);
                    break;
                case R.id.ll_cusMessage:
                    Intent intentMessage = new Intent(PicGalleryAct.this, CustomMessageAct.class);
                    launchIntentRight(intentMessage, true, YMCxt.BundleVal.req_custommessage);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Event object received through EventBus that carries a new status for the manage button. Only
     * status is read here, and status 1 means the same as the cached "1" in sIsClose.
     */
    public static class IsClose {
        private int status;
        private String msg;

        public IsClose(int stat, String msg) {
            this.status = stat;
            this.msg = msg;
        }
    }

    @Subscribe
    public void onEvent(IsClose isClose) {
        // status is private, but this class can still read it because IsClose is nested inside it.
        if(isClose.status == 1) {
            m_btnManage.setBackgroundResource(R.color.ym_tuse);
        } else {
            m_btnManage.setBackgroundResource(R.color.ym_line_normal);
        }
    }
}
