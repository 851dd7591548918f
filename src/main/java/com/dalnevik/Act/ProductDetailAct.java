/*
 * Shows one artwork's detail page. The product id comes from the launching intent and the user id,
 * login flag and favourites list come from the disk cache; on the first resume they feed a detail
 * request. Each background task's reply comes back through onYMHandleMessage, keyed by task id in
 * what and by task step in arg1. A successful detail reply fills the views, sets the liked state
 * from the cached list and then starts the purchase-tip request. The favourites string sZan and
 * the flag IsZan are shared by onCheckZan, the like-toggle handler and the love button, which
 * picks its request argument from IsZan.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.GetProductDetailResult;
import com.Thread.GetProductDetailTask;
import com.Thread.GetTipResult;
import com.Thread.GetTipTask;
import com.Thread.SetMyGuanZhuResult;
import com.Thread.SetMyGuanZhuTask;
import com.google.gson.Gson;
import com.dalnevik.YMApp;
import com.dalnevik.bean.BuyTipBean;
import com.dalnevik.bean.ProductDetailBean;
import com.dalnevik.imn.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.utils.YMCxt;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class ProductDetailAct extends YMBaseFragmentActivity {

    @BindView(R.id.ll_store_foot_bar)
    LinearLayout llStoreFootBar;
    @BindView(R.id.iv_store_background)
    ImageView storeBackground;

    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_disprice)
    TextView tvProductDisprice;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.love_count)
    TextView loveCount;
    @BindView(R.id.rl_painter_info)
    RelativeLayout rlPainterInfo;
    @BindView(R.id.painter_Icon)
    ImageView painterIcon;
    @BindView(R.id.tv_store_painter_name)
    TextView tvStorePainterName;
    @BindView(R.id.public_work)
    ImageView publicWork;
    @BindView(R.id.public_image)
    ImageView publicImage;
    @BindView(R.id.tv_buy_ginfo)
    TextView tvBuyGInfo;
    @BindView(R.id.tv_buy_tip)
    TextView tvBuyTip;
    @BindView(R.id.iv_comment_portrait)
    ImageView ivCommentPortrait;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.tv_comment_day)
    TextView tvCommentDay;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.btn_add_car)
    Button btnAddCar;
    @BindView(R.id.btn_draw_one)
    Button btnDrawOne;
    @BindView(R.id.sv_scroll)
    ScrollView svScroll;
    @BindView(R.id.tv_buy_known)
    TextView tvBuyKnown;
    @BindView(R.id.tv_buy_step)
    TextView tvBuyStep;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.rL_comment_list)
    RelativeLayout rlCommentList;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.tv_painter_comment)
    TextView commentList;
    @BindView(R.id.news)
    ImageView news;
    @BindView(R.id.love)
    ImageView love;

    @BindView(R.id.iv_store_back)
    ImageView ivStoreBack;
    @BindView(R.id.know_arrows_change)
    ImageView knowArrowsChange;
    @BindView(R.id.step_arrows_change)
    ImageView stepArrowsChange;


    /**
     * The user id read from cache key "id". It is sent with the detail and like requests and
     * compared with the artist id to stop users buying their own work.
     */
    private String sUid;
    /**
     * Boolean.parseBoolean returns true only for the text "true" in any letter case, so a missing
     * or null cache entry leaves the user treated as logged out.
     */
    private boolean isLogin = false;

    @Override
    protected int getLayoutResID() {
        return R.layout.product_detail_act;
    }

    private String TAG = "ProductDetailAct";
    private DisplayImageOptions options;//图片配置选项
    private ImageLoader imageLoader;
    private ACache myACache;
    /**
     * The product id from the "pid" extra; it stays null when the intent carries no extras.
     */
    private String sPid;

    /**
     * Bundle.getBoolean returns false for a missing "isart" key, so by default tapping the painter
     * opens the painter page rather than closing this one.
     */
    @Override
    protected void parserBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sPid = bundle.getString("pid");
           // 1是同一个画家艺术品列表，0，是其它
            isSamePainter = bundle.getBoolean("isart");
        }
    }

    /**
     * Stays null until a detail reply parses without error; the click handlers test it before
     * reading artist or product ids.
     */
    private ProductDetailBean productDetailBean;

    @Override
    protected void initVal() {
        // The same three cache keys are read again in onYMActivityResult after a login, so a
        // renamed key must be changed in both places.
        myACache = ACache.get(this);
        sUid = myACache.getAsString("id");
        sZan = myACache.getAsString("myshou");
        isLogin = Boolean.parseBoolean(myACache.getAsString("isLogin"));
    }

    /**
     * When true, the painter row calls toFinish instead of launching PaintInfoAct.
     */
    private boolean isSamePainter;//1是同一个画家艺术品列表，0，是其它

    @Override
    protected void initWidget() {
        ButterKnife.bind(this);
        // Connects the chat client with the cached token. On success the result is only logged,
        // and nothing here waits for the connection before the chat button can be used.
        RongIM.connect(myACache.getAsString("rtoken"), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String s) {
                YMCxt.log(TAG, s);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        imageLoader = ImageLoader.getInstance();
        // The image loader is set up with the library defaults; the display calls in the detail
        // handler depend on this having run.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // RGB_565 stores each pixel in two bytes with no alpha, half the memory of ARGB_8888, at
        // the cost of transparency and some colour depth.
        options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    protected void onYMBackPressed() {
        // The system back key takes the same exit path as the on-screen back arrow in onClick.
        toFinish(YMCxt.BundleVal.exit_ok, true);
    }

    @Override
    protected void onYMActivityStart() {

    }

    @Override
    protected void onYMActivityStop() {

    }


    /**
     * Lets only the first resume fetch the detail, so returning from login, chat or order screens
     * does not reload the page.
     */
    private boolean isFirstOpen = true;

    @Override
    protected void onYMActivityResume() {
        if (isFirstOpen) {
            isFirstOpen = false;
            // The progress hud opened here is closed by hudDismiss at the end of the detail
            // handler's ExeOkey branch.
            hudShow(null, null);
            // Arguments are passed in the order product id, then user id.
            new GetProductDetailTask(getHandler(), ProductDetailAct.this, YMCxt.TaskId.getproductdetail)
                    .execute(sPid,sUid);
        }
    }

    @Override
    protected void onYMActivityPause() {

    }

    @Override
    protected void onYMActivityDestroy() {

    }

    @Override
    protected void onYMActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch is on resultCode, so any screen that returns newLogin refreshes the user id,
        // favourites list and login flag, whatever request started it.
        switch (resultCode) {
            case YMCxt.TaskId.newLogin:
                sUid = myACache.getAsString("id");
                sZan = myACache.getAsString("myshou");
                isLogin = Boolean.parseBoolean(myACache.getAsString("isLogin"));
                break;
            default:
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
        // The message's what field holds the task id given to each task's constructor, so adding a
        // task means adding a case here with the same id.
        switch (msg.what) {
            case YMCxt.TaskId.getproductdetail:
                procHandleMessageGetProductDetail(msg);
                break;
            case YMCxt.TaskId.gettip:
                procHandleMessageGetTip(msg);
                break;
            case YMCxt.TaskId.Setmyguanzhu:
                procHandleMessageSetMyGZ(msg);
                break;
            default: {
                break;
            }
        }
        return false;
    }

    /**
     * Acts only on the ExeOkey step. On Success it parses the JSON, fills the views, sets the like
     * icon and starts the tip task. Any exception, such as a failed cast, bad JSON or a missing
     * nested object, is logged, and hudDismiss still runs because it sits after the try block.
     */
    private void procHandleMessageGetProductDetail(Message msg) {
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey: {
                try {
                    GetProductDetailResult result = (GetProductDetailResult) msg.obj;
                    if (result.statu ==YMCxt.JsonVal.Success) {
                        Gson gson = new Gson();
                        productDetailBean = gson.fromJson(result.m_httpRsp, ProductDetailBean.class);
                        tvProductName.setText(productDetailBean.getResult().getName());

                        // An activity id of "0" shows only the normal price. Any other id shows a
                        // sale: with price 100 and activity price 80, "100" appears struck through
                        // in tvProductDisprice and 80 is formatted into str_lprice in
                        // tvProductPrice.
                        if (productDetailBean.getResult().getActivity().getId().equals("0")) {
                            // Appending "" turns the price into text before it is formatted into
                            // the str_price resource.
                            String price = String.format(getResources().getString(R.string.str_price), productDetailBean.getResult().getPrice() + "");
                            tvProductPrice.setText(price);
                        } else {
                            tvProductDisprice.setVisibility(View.VISIBLE);
                            // 原价加中划线
                            tvProductDisprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            String price = productDetailBean.getResult().getPrice() +"";
                            tvProductDisprice.setText(price);
                            lPrice = String.format(getResources().getString(R.string.str_lprice), productDetailBean.getResult().getActivity().getPrice() + "");
                            tvProductPrice.setText(lPrice);

                        }
                        loveCount.setText(productDetailBean.getResult().getZan());
                        // The logo image is shown twice, as the page background here and again in
                        // publicWork below.
                        imageLoader.displayImage(productDetailBean.getResult().getLogourl(), storeBackground, options);
                        imageLoader.displayImage(productDetailBean.getResult().getArtist().getPortrait(), painterIcon, options);
                        tvStorePainterName.setText(productDetailBean.getResult().getArtist().getUsername());
                        imageLoader.displayImage(productDetailBean.getResult().getLogourl(), publicWork, options);
                        imageLoader.displayImage(productDetailBean.getResult().getRealimage(), publicImage, options);
                        tvBuyGInfo.setText(productDetailBean.getResult().getIntro());
                        String buyTip = String.format(getResources().getString(R.string.str_buyTip), productDetailBean.getResult().getDays() + "");
                        tvBuyTip.setText(buyTip);
                        // A null comment hides nothing; it only reveals the "no comment" block in
                        // place of the comment block.
                        if (productDetailBean.getResult().getComment() != null) {
                            rlComment.setVisibility(View.VISIBLE);
                            imageLoader.displayImage(productDetailBean.getResult().getComment().getBuyerPortrait(), ivCommentPortrait, options);
                            tvCommentName.setText(productDetailBean.getResult().getComment().getTruename());
                            // The dateline text is parsed with Long.valueOf. A non-numeric value
                            // throws NumberFormatException, which the catch below takes, so the
                            // like check and the tip request are then skipped.
                            tvCommentDay.setText(YMCxt.Format.UnixTimeStamp(Long.valueOf(productDetailBean.getResult().getComment().getDateline())));
                            tvComment.setText(productDetailBean.getResult().getComment().getContent());
                        } else {
                            rlNoComment.setVisibility(View.VISIBLE);
                        }
                        // Runs after the fields are filled so the heart icon matches the cached
                        // favourites for this product.
                        onCheckZan();
                        // The tip request is started only after a successful detail reply; its
                        // reply is handled by procHandleMessageGetTip.
                        new GetTipTask(getHandler(), ProductDetailAct.this, YMCxt.TaskId.gettip)
                                .execute();
                    }else if (result.statu==YMCxt.JsonVal.Failure){
                        // A Failure status hides the scroll content and the footer bar, leaving
                        // only the toast.
                        svScroll.setVisibility(View.INVISIBLE);
                        llStoreFootBar.setVisibility(View.INVISIBLE);
                        Toast.makeText(this, "画馆已关闭", Toast.LENGTH_LONG).show();
                    }
                    else if(result.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(this, getString(R.string.str_network_bad));
                    }
                } catch (Exception e) {
                    YMCxt.log(TAG, "bean = " + e.toString());
                }
                hudDismiss();
            }
            break;

            default:
                break;
        }
    }

    private BuyTipBean buyTipBean;
    /**
     * Both the ExePre and ExeOkey steps close the hud. On Success with a non-empty body it fills
     * the purchase notice and steps; an empty body leaves those views unchanged, and exceptions
     * are silently dropped.
     */
    private void procHandleMessageGetTip(Message msg) {
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey: {
                try {
                    GetTipResult result = (GetTipResult) msg.obj;
                    if (result.statu == YMCxt.JsonVal.Success) {
                        if (!TextUtils.isEmpty(result.m_httpRsp)) {
                            Gson gson = new Gson();
                            buyTipBean = gson.fromJson(result.m_httpRsp, BuyTipBean.class);
                            tvBuyKnown.setText( buyTipBean.getResult().getWen_xin_ti_shi());
                           tvBuyStep.setText(String.valueOf(buyTipBean.getResult().getGou_mai_liu_cheng()));
                        }
                    }else if(result.statu == YMCxt.JsonVal.Failure) {
                        YMApp.showToast(this,result.sMsg);
                    }else if(result.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(this, getString(R.string.str_network_bad));
                    }
                } catch (Exception e) {
                }
                hudDismiss();
            }
            break;

            case YMCxt.TaskStep.ExePre: {
                hudDismiss();
            }

            break;
            default:
                break;
        }
    }
    /**
     * 返回值 1：设置成功
     -1 ：	设置失败
     -2:网络异常
     */
    private void procHandleMessageSetMyGZ(Message msg){
        // Handles the reply to a like or unlike request. On Success the icon, IsZan and the cached
        // "myshou" list are updated together so later checks agree with the server.
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey: {
                try {
                    SetMyGuanZhuResult result  = (SetMyGuanZhuResult) msg.obj;
                    if (result.statu == YMCxt.JsonVal.Success) {
                        YMApp.showToast(this,result.sResult);
                        // The cached list is read again, as another work page may have changed it.
                        sZan = myACache.getAsString("myshou");
                        // IsZan still holds the state from before the tap. True means the "0"
                        // (remove) request was sent, so the product is now un-liked.
                        if(IsZan)
                        {
                            IsZan = false;
                            love.setImageResource(R.mipmap.lovono);
                            // sZan is a comma-joined id list in which each id is stored with a
                            // leading comma. Removing ",pid" where the next comma or the end
                            // follows drops this product only, and the cache is rewritten to match.
                            sZan = sZan.replaceAll("," + sPid + "(?=,|$)", "");
                            myACache.put("myshou",sZan);

                        }else
                        {
                            IsZan = true;
                            love.setImageResource(R.mipmap.loing);
                            // Appending keeps the leading-comma form. For example, "" (or no cached
                            // list) plus pid 7 gives ",7", and adding 9 gives ",7,9".
                            sZan = (sZan == null ? "" : sZan) + "," + sPid;
                            myACache.put("myshou",sZan);
                        }

                    }else if(result.statu == YMCxt.JsonVal.Failure) {
                        YMApp.showToast(this,result.sMsg);
                    }else if(result.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(this, getString(R.string.str_network_bad));
                    }
                } catch (Exception e) {
                }
                hudDismiss();
            }
            break;

            case YMCxt.TaskStep.ExePre: {
                hudDismiss();
            }
            break;
            default:
                break;
        }
    }

    /**
     * The cached "myshou" favourites list. It is read in initVal, onYMActivityResult and the
     * toggle handler, and rewritten only by the toggle handler.
     */
    private String sZan;
    private String lPrice;



    /**
     * False by default; it is set only by onCheckZan and the toggle handler, and the love button
     * reads it to choose between adding and removing.
     */
    private boolean IsZan;
    /**
     * Splitting ",7,9" gives "", "7" and "9". The empty first entry never equals a non-empty pid.
     * Each miss sets IsZan false and the first match sets it true and stops, so the result is
     * whether any entry equals sPid. An empty or null list leaves IsZan and the icon as they were.
     */
    public void onCheckZan(){

        if (!TextUtils.isEmpty(sZan)) {
            String[] zanPids = sZan.split(",");
            for (int i = 0; i < zanPids.length; i++) {
                if (zanPids[i].equals(sPid)) {
                    IsZan = true;
                    break;
                } else {
                    IsZan = false;
                }
            }
            if (IsZan) {
                love.setImageResource(R.mipmap.loing);
            } else {
                love.setImageResource(R.mipmap.lovono);
            }
        }
    }

    /**
     * One handler serves every listed view, and the switch on the view id decides the action; ids
     * with no case fall to default and do nothing.
     */
    @OnClick({R.id.ll_store_foot_bar,R.id.rl_painter_info,R.id.news,R.id.love, R.id.btn_add_car, R.id.btn_draw_one,R.id.rL_comment_list,R.id.iv_store_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_store_back://返回
                toFinish(YMCxt.BundleVal.exit_ok, true);
                break;
            // 进入画家信息页面
            case R.id.rl_painter_info:

                // True when this screen was opened from the same painter's list of works, so
                // closing it goes back to that painter rather than opening a second copy.
                if(isSamePainter)//同一个画家艺术品列表
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                else if (productDetailBean != null) {
                    //当前画家的ID
                    Intent intent01 = new Intent(view.getContext(), PaintInfoAct.class);
                    Bundle bundle01 = new Bundle();
                    bundle01.putString("artid", productDetailBean.getResult().getArtist().getId());
                    intent01.putExtras(bundle01);
                    // Tapping the painter, the comment list, chat or buy reads productDetailBean,
                    // so until the detail has loaded these taps do nothing.
                    launchIntentRight(intent01,true,YMCxt.BundleVal.req_paintinfo);
                }
                break;
            case R.id.rL_comment_list:
                if (productDetailBean == null)
                    break;
                Intent intent03 = new Intent(view.getContext(), CommentListAct.class);
                Bundle bundle03 = new Bundle();
                bundle03.putString("pid", productDetailBean.getResult().getId());
                bundle03.putString("titleName",productDetailBean.getResult().getName());
                bundle03.putString("price",String.valueOf(productDetailBean.getResult().getPrice()));
                intent03.putExtras(bundle03);
                launchIntentRight(intent03,true,YMCxt.BundleVal.req_commentlist);
                break;
            //聊天按钮
            case R.id.news:
                // Logged-out users are sent to LoginAct; its newLogin result refreshes isLogin, so
                // the next tap starts the chat.
                if (isLogin) {
                    if (productDetailBean == null)
                        break;
                    String artID = productDetailBean.getResult().getArtist().getId();
                    // Opens a private chat whose target id is the artist's id, passing null for
                    // the title.
                    RongIM.getInstance().startPrivateChat(this, artID, null);
                }else{
                    Intent i = new Intent(ProductDetailAct.this, LoginAct.class);
                    launchIntentRight(i, true, YMCxt.BundleVal.req_login);
                }

                break;
            case R.id.love:
                // When the user is logged out the tap does nothing, and no hud is shown.
                if (isLogin) {
                    hudShow(null, null);
                    // The request's third argument is "0" to remove the product from favourites
                    // when it is already liked, and "1" to add it otherwise.
                    if(IsZan) {
                        new SetMyGuanZhuTask(getHandler(), ProductDetailAct.this, YMCxt.TaskId.Setmyguanzhu)
                                .execute(sUid, sPid,"0");
                    }else
                    {
                        new SetMyGuanZhuTask(getHandler(), ProductDetailAct.this, YMCxt.TaskId.Setmyguanzhu)
                                .execute(sUid, sPid,"1");
                    }
                }

                break;

            case R.id.btn_add_car:
                if (isLogin) {
                    if (productDetailBean == null)
                        break;
                    String sPainterId = productDetailBean.getResult().getArtist().getId();
                    // The user's own id equal to the artist's id means the work is their own, so
                    // only a warning toast is shown.
                    if (sUid.equals(sPainterId)) {
                        Toast.makeText(this, getString(R.string.str_can_not_buy_MySelf), Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Intent i = new Intent(ProductDetailAct.this, LoginAct.class);
                    launchIntentRight(i, true, YMCxt.BundleVal.req_login);
                }

                break;
            case R.id.btn_draw_one:
                if (isLogin) {
                    if (productDetailBean == null)
                        break;
                    String PainterId = productDetailBean.getResult().getArtist().getId();
                    // The same own-work check as the cart button; if it passes, the order screen
                    // is opened with only the product id.
                    if (sUid.equals(PainterId)) {
                        Toast.makeText(this, getString(R.string.str_can_not_buy_MySelf), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Intent intent = new Intent(this,GenerateOrderAct.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("pid",sPid);
                        intent.putExtras(bundle);
                        launchIntentRight(intent,true,YMCxt.BundleVal.req_generateorder);
                    }
                }else{
                    // Each buy, chat or cart tap from a logged-out user sends them to the same
                    // login screen with the req_login request code.
                    Intent i = new Intent(ProductDetailAct.this, LoginAct.class);
                    launchIntentRight(i, true, YMCxt.BundleVal.req_login);
                }

                break;
            default:
                break;
        }
    }



}
