/*
 * Shows one artist's profile screen: it reads the artist id from the launching intent and the
 * user's id, login flag and comma-separated id list from an ACache, loads the profile with a
 * direct POST, and pages the artist's works into a grid through the base class's pull-to-refresh
 * list machinery. The first resume starts both the profile request and the refresh layout, and the
 * profile reply ends by setting the add-focus button's state. Tapping that button runs an add or a
 * cancel task. The task's messages come back through onYMHandleMessage, where the returned list is
 * written to the cache and the button text is set again.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DiskCache.ACache;
import com.Thread.AddGuanZhuResult;
import com.Thread.AddGuanZhuTask;
import com.Thread.CancelGuanZhuResult;
import com.Thread.CancelGuanZhuTask;
import com.Widget.CircularImage.RoundImageView;
import com.Widget.MyGridView.MyGridView;
import com.google.gson.Gson;
import com.dalnevik.Adapter.MyWorkAdapter;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.YMApp;
import com.dalnevik.bean.ArtistBean;
import com.dalnevik.bean.GetWorksBean;
import com.dalnevik.imn.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.utils.YMCxt;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.util.TextUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * Supplies the base class with the works request URL, the JSON parsing and the grid adapter, while
 * the base class owns the request params, the listData list and the paging.
 */
public class PaintInfoAct extends BasePageRequestActivity {
    private static final String TAG = PaintInfoAct.class.getSimpleName();
    @BindView(R.id.ym_content_tool_bar_title)
    TextView ymContentToolBarTitle;
    @BindView(R.id.ym_content_tool_bar_btn_left)
    ImageButton ymContentToolBarBtnLeft;
    @BindView(R.id.ym_content_tool_bar_btn_right)
    ImageButton ymContentToolBarBtnRight;
    @BindView(R.id.rIl_painter_Icon)
    RoundImageView rIlPainterIcon;
    @BindView(R.id.tv_add_focus)
    TextView tvAddFocus;
    @BindView(R.id.tv_paint_des)
    TextView tvPaintDes;
    @BindView(R.id.tv_paint_fans)
    TextView tvPaintFans;
    @BindView(R.id.tv_paint_gz)
    TextView tvPaintGz;
    @BindView(R.id.gv_paint_work)
    MyGridView gvPaintWork;
    @BindView(R.id.sv_scroll)
    ScrollView scrollView;
    private ImageLoader imageLoader;
    private MyWorkAdapter myWorkAdapter;
    private GetWorksBean getWorksBean;
    private ArtistBean artistBean;
    /**
     * True when sAid appears in sGZAID. It is recomputed only by onCheckIsGZ and picks which task
     * a tap on tvAddFocus starts.
     */
    private boolean isGZ;
    /**
     * sUid is the user id sent with each task; sGZAID is the comma-separated id list that
     * onCheckIsGZ searches. Both come from the cache under "id" and "myguanzhu".
     */
    private String sUid, sGZAID;
    /**
     * Id of the artist shown. It is sent as "uid" in both requests and compared against the
     * entries of sGZAID; it stays null if the intent carried no extras.
     */
    private String sAid;
    ACache myACache;
    /**
     * Guards onYMActivityResume so the profile request and the refresh setup run only on the first
     * resume, not on every return to this screen.
     */
    private boolean isFirstOpen = true;

    /**
     * Share callbacks from the UMeng share panel; each outcome only shows a toast naming the
     * platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            // The favourite target is told apart by enum name, so it gets a "saved" message and
            // every other platform a "shared" one.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(PaintInfoAct.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PaintInfoAct.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PaintInfoAct.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PaintInfoAct.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();

        }
    };
    /**
     * Read from the cached string with Boolean.parseBoolean, so a missing entry counts as logged
     * out.
     */
    private boolean isLogin = false;
    private boolean isPainter = true;

    @Override
    public void initAdapter(List<Object> result) {
        // The double cast through Object turns the base class's List<Object> into the works list;
        // the elements are the ResultBean objects that dataFromJSON returned.
        myWorkAdapter = new MyWorkAdapter(this, (List<GetWorksBean.ResultBean>) (Object) result);
        gvPaintWork.setAdapter(myWorkAdapter);

    }

    @Override
    public void notifyDataSetChanged() {
        // Called by the base class after it has appended a page to the list the adapter already
        // holds.
        myWorkAdapter.notifyDataSetChanged();

    }

    @Override
    public List<Object> dataFromJSON(String responseStr) {
        // Keeps the whole parsed reply in getWorksBean and hands only its result list to the base
        // class for paging.
        this.getWorksBean = gson.fromJson(responseStr, GetWorksBean.class);
        return (List<Object>) (Object) this.getWorksBean.getResult();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.paint_info_act;
    }

    @Override
    protected void parserBundle() {
        // Without extras sAid stays null. onCheckIsGZ then finds no match, and the requests send a
        // null uid.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sAid = bundle.getString("artid");
        }

    }

    @Override
    protected void initVal() {
        // The same cache is rewritten after a successful add or cancel task, and
        // onYMActivityResult reads it again.
        myACache = ACache.get(PaintInfoAct.this);
        this.sUid = myACache.getAsString("id");
        sGZAID = myACache.getAsString("myguanzhu");
        isLogin = Boolean.parseBoolean(myACache.getAsString("isLogin"));


    }

    @OnClick({R.id.ym_content_tool_bar_btn_left, R.id.ym_content_tool_bar_btn_right, R.id.tv_add_focus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ym_content_tool_bar_btn_left:
                toFinish(YMCxt.BundleVal.exit_ok, true);
                break;
            case R.id.ym_content_tool_bar_btn_right:
                // The share image is the artist portrait, so artistBean must already be loaded;
                // the button is hidden in initWidget.
                new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE).withTitle
                        (getString(R.string.um_share_title)).withText(getString(R.string.um_share_text_painter)).withMedia(new UMImage(this, artistBean.getResult()
                        .getPortrait())).setCallback
                        (umShareListener).open
                        ();
                break;
            case R.id.tv_add_focus:
                // Logged-out users are sent to LoginAct with req_login instead. onYMActivityResult
                // reloads the cached values when that screen returns the newLogin result code.
                if (isLogin) {
                    // The hud opened here is closed in procHandleMessageAddGuanZhu or
                    // procHandleMessageCancelGuanZhu, whichever task answers.
                    hudShow(null, null);
                    // isGZ picks the action, so a tap cancels when sAid is already in the list and
                    // adds it otherwise.
                    if (isGZ) {
                        new CancelGuanZhuTask(getHandler(), PaintInfoAct.this, YMCxt.TaskId.cancelguanzhu)
                                .execute(sUid, sAid);
                    } else {
                        new AddGuanZhuTask(getHandler(), PaintInfoAct.this, YMCxt.TaskId.addguanzhu)
                                .execute(sUid, sAid);
                    }
                } else {
                    launchIntentRight(new Intent(PaintInfoAct.this, LoginAct.class), true, YMCxt.BundleVal.req_login);
                }
                break;
        }
    }

    @Override
    protected void initWidget() {
        ButterKnife.bind(this);
        // INVISIBLE keeps the share button's space in the toolbar but stops it from being seen or
        // tapped.
        ymContentToolBarBtnRight.setVisibility(View.INVISIBLE);
        nomore = getResources().getString(R.string.str_portrait_no_more);
        // Gives the base class the works URL it pages through; the artist's id is added as "uid"
        // in onRefreshBegin.
        super.init(this, "http://app.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_TOKEN&a=getworks");
        gvPaintWork.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // isPainter is passed to ProductDetailAct as "isart" and is true on every click.
                isPainter = true;
                Intent intent = new Intent(v.getContext(), ProductDetailAct
                        .class);
                Bundle bundle = new Bundle();
                // position indexes the list the grid shows (all pages so far).
                bundle.putString("pid", ((GetWorksBean.ResultBean) listData.get
                        (position)).getId());
                bundle.putBoolean("isart", isPainter);
                intent.putExtras(bundle);
                launchIntentRight(intent, true, YMCxt.BundleVal.req_productdetail);
            }
        });
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // RGB_565 stores 2 bytes per pixel instead of 4, halving image memory at the cost of
        // alpha.
        options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    /**
     * Sets up the pull-to-refresh layout and starts its first refresh. Called once, from the first
     * resume.
     */
    private void initRefreshLoadMore() {
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_33);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, a refresh starts when the user releases past the threshold,
        // not as soon as the pull reaches it.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        // The 300 ms delay lets the layout be measured before autoRefresh animates the header and
        // fires onRefreshBegin.
        mPtrFrame.postDelayed(new Runnable() {

            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 300);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                onLoadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The artist id must be in the body before onRefresh sends the first page; every
                // refresh adds it again.
                params.addBodyParameter("uid", sAid);
                onRefresh();
            }
        });

    }


    @Override
    protected void onYMBackPressed() {
        ;
    }

    @Override
    protected void onYMActivityStart() {
        ;
    }

    @Override
    protected void onYMActivityStop() {
        ;
    }

    @Override
    protected void onYMActivityResume() {
        // Every resume scrolls back to the top of the page.
        scrollView.smoothScrollTo(0, 0);
        if (isFirstOpen) {
            isFirstOpen = false;
            postGetartinfo();
            initRefreshLoadMore();
        }

    }

    @Override
    protected void onYMActivityPause() {
        ;
    }

    @Override
    protected void onYMActivityDestroy() {
        ;
    }


    @Override
    protected void onYMActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK has to get every activity result for its callbacks to reach
        // umShareListener.
        UMShareAPI.get(PaintInfoAct.this).onActivityResult(requestCode, resultCode, data);
        Log.d("result", "onActivityResult");
        // The switch is on resultCode, so whichever request returned it, the newLogin code reloads
        // the cached values.
        switch (resultCode) {
            // Result code 20481 re-reads the id, follow list and login flag from the cache, so
            // values changed by another screen apply here, and the follow button follows them.
            case YMCxt.TaskId.newLogin:
                sUid = myACache.getAsString("id");
                sGZAID = myACache.getAsString("myguanzhu");
                isLogin = Boolean.parseBoolean(myACache.getAsString("isLogin"));
                onCheckIsGZ();
                break;
        }
    }

    @Override
    protected void onYMWindowFocusChanged(boolean hasFocus) {
        ;
    }

    @Override
    protected void onYMRefreshFromDiskDiskCache() {
        ;
    }

    @Override
    protected boolean onYMHandleMessage(Message msg) {
        switch (msg.what) {
            case YMCxt.TaskId.addguanzhu:
                procHandleMessageAddGuanZhu(msg);
                break;
            case YMCxt.TaskId.cancelguanzhu:
                procHandleMessageCancelGuanZhu(msg);
                break;
        }
        return false;
    }

    /**
     * 获取艺术家资料
     */
    private void postGetartinfo() {
        RequestParams params = new RequestParams();
        // This request uses its own RequestParams, separate from the base class params that page
        // the works.
        params.add("uid", sAid);
        client.post("http://app.example/index.php?g=Wap&m=NewFaceApp&a=getartinfo",
                params, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        Gson gson = new Gson();
                        artistBean = gson.fromJson(new String(bytes),
                                ArtistBean.class);
                        // On success the header views are filled and the button state is set. Any
                        // other status shows the server's message, and the views keep their layout
                        // defaults.
                        if (artistBean.getStatu() == YMCxt.JsonVal.Success) {
                            ymContentToolBarTitle.setText(artistBean.getResult().getUsername());
                            tvPaintDes.setText(artistBean.getResult().getInfo());
                            tvPaintFans.setText(artistBean.getResult().getMyfanscount());
                            tvPaintGz.setText(artistBean.getResult().getGuanzhucount());
                            imageLoader.displayImage(artistBean.getResult().getPortrait(), rIlPainterIcon);
                            // Needs sAid and sGZAID already set, which initVal and parserBundle
                            // have done before the first resume.
                            onCheckIsGZ();
                        } else {
                            YMApp.showToast(PaintInfoAct.this, artistBean.getMsg());
                        }


                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        // Any HTTP or network failure shows a single generic toast, with nothing
                        // retried.
                        YMApp.showToast(PaintInfoAct.this, getString(R.string.str_network_bad));
                    }
                });

    }

    /**
     * Handles CancelGuanZhuTask messages. msg.arg1 is the task step: ExeOkey carries a
     * CancelGuanZhuResult in msg.obj, and ExePre only closes the hud.
     */
    private void procHandleMessageCancelGuanZhu(Message msg) {
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                try {
                    CancelGuanZhuResult cancelGuanZhu = (CancelGuanZhuResult) msg.obj;
                    if (cancelGuanZhu.statu == YMCxt.JsonVal.Success) {
                        // The reply carries the updated id list. Saving it in the cache keeps
                        // initVal and onYMActivityResult in step with the button.
                        sGZAID = cancelGuanZhu.sResult;
                        myACache.put("myguanzhu", sGZAID);
                        onCheckIsGZ();
                        YMApp.showToast(PaintInfoAct.this, getString(R.string.str_cancle_gz_success));
                    } else if (cancelGuanZhu.statu == YMCxt.JsonVal.Failure) {
                        YMApp.showToast(PaintInfoAct.this, cancelGuanZhu.sMsg);
                    } else if (cancelGuanZhu.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(PaintInfoAct.this, getString(R.string.str_network_bad));
                    }

                } catch (Exception e) {

                }
                // falls through: the progress hud is dismissed in both cases
            case YMCxt.TaskStep.ExePre:
                hudDismiss();
                break;
        }
    }

    /**
     * Handles AddGuanZhuTask messages the same way as the cancel handler, with an AddGuanZhuResult
     * in msg.obj and a different success toast.
     */
    private void procHandleMessageAddGuanZhu(Message msg) {
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                try {
                    AddGuanZhuResult addGuanZhu = (AddGuanZhuResult) msg.obj;
                    if (addGuanZhu.statu == YMCxt.JsonVal.Success) {
                        // The list from the reply replaces both the field and the cached entry,
                        // then onCheckIsGZ turns the button to its focused text.
                        sGZAID = addGuanZhu.sResult;
                        myACache.put("myguanzhu", sGZAID);
                        onCheckIsGZ();
                        YMApp.showToast(PaintInfoAct.this, getString(R.string.str_gz_success));
                    } else if (addGuanZhu.statu == YMCxt.JsonVal.Failure) {
                        YMApp.showToast(PaintInfoAct.this, addGuanZhu.sMsg);
                    } else if (addGuanZhu.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(PaintInfoAct.this, getString(R.string.str_network_bad));
                    }
                } catch (Exception e) {

                }
                // falls through: the progress hud is dismissed in both cases
            case YMCxt.TaskStep.ExePre:
                hudDismiss();
                break;
        }
    }


    /**
     * Sets isGZ by searching the comma-separated follow list for sAid, then updates the button
     * text; an empty list means not followed. Every entry is compared, so for "5,12,34" or
     * ",5,12,34" each of 5, 12 and 34 counts as followed.
     */
    public void onCheckIsGZ() {
        // Starting from false means a null or empty list, or no match, leaves the add text on the
        // button.
        isGZ = false;
        if (!TextUtils.isEmpty(sGZAID)) {
            String[] gzAids = sGZAID.split(",");
            for (int j = 0; j < gzAids.length; j++) {
                if (gzAids[j].equals(sAid)) {
                    isGZ = true;
                    break;
                } else {
                    isGZ = false;
                }
            }
        }
        // The button text is the only visible sign of isGZ on this screen.
        if (isGZ) {
            tvAddFocus.setText(getString(R.string.str_add_focused));
        } else {
            tvAddFocus.setText(getString(R.string.str_add_focus));
        }
    }

}
