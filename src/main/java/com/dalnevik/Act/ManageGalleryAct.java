/*
 * Management screen for a gallery owner, with four rows that open review status, price selection
 * and temporary order stop, plus a toggle that closes or reopens the gallery. initWidget reads the
 * user id and the open/closed flag from the ACache disk cache, and that flag decides both the
 * toggle's label and which request it sends ("0" means open). closeGallery and openGallery each
 * ask for confirmation in a dialog and then post the uid to the server. On a success status each
 * one flips isClose, writes it back to the cache under "isclose", and posts a
 * PicGalleryAct.IsClose event on the default EventBus. The remaining lifecycle and list hooks
 * required by BasePageRequestActivity are left empty.
 */
package com.dalnevik.Act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DiskCache.ACache;
import com.google.gson.Gson;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.YMApp;
import com.dalnevik.bean.SuccessBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 管理画廊的页面
 */
public class ManageGalleryAct extends BasePageRequestActivity {


    private String TAG = "ManageGalleryAct";

    @BindView(R.id.ym_content_tool_bar_title)
    TextView ymContentToolBarTitle;
    @BindView(R.id.ym_content_tool_bar_btn_left)
    ImageButton ymContentToolBarBtnLeft;
    @BindView(R.id.ym_content_tool_bar_btn_right)
    ImageButton ymContentToolBarBtnRight;
    @BindView(R.id.ym_content_tool_bar)
    RelativeLayout ymContentToolBar;
    @BindView(R.id.tv_style_review)
    TextView tvStyleReview;
    @BindView(R.id.rl_style_review)
    RelativeLayout rlStyleReview;
    @BindView(R.id.tv_set_price)
    TextView tvSetPrice;
    @BindView(R.id.rl_set_price)
    RelativeLayout rlSetPrice;
    @BindView(R.id.tv_temporary_notify)
    TextView tvTemporaryNotify;
    @BindView(R.id.rl_temporary_notify)
    RelativeLayout rlTemporaryNotify;
    @BindView(R.id.tv_close_gallery)
    TextView tvCloseGallery;
    @BindView(R.id.rl_close_gallery)
    RelativeLayout rlCloseGallery;

    /**
     * Disk cache that also holds the user id and the gallery state. Both are read once in
     * initWidget, and "isclose" is written back after each successful toggle.
     */
    private ACache myACache;
    /**
     * User id read from the cache key "id" and sent as the only body parameter, uid, of both the
     * close and the open request.
     */
    private String uid;
    /**
     * "0" while the gallery is open; any other value is treated as closed. The shown code writes
     * only "0" or "1". It picks both the toggle label and the request the toggle row sends.
     */
    private String isClose;

    @Override
    public void initAdapter(List<Object> initList) {

    }

    @Override
    public void notifyDataSetChanged() {

    }

    /**
     * Returns null; the initAdapter and notifyDataSetChanged hooks are also empty, so the
     * page-request list machinery does nothing on this screen.
     */
    @Override
    public List<Object> dataFromJSON(String json) {
        return null;
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.manage_gallery_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {

    }

    @Override
    protected void initWidget() {

        // Must run before any bound field is used, because the next lines dereference the toolbar
        // title and the right button.
        ButterKnife.bind(this);

        ymContentToolBarTitle.setText(getResources().getString(R.string.str_manager));
        // INVISIBLE hides the right button but keeps its layout space, unlike GONE.
        ymContentToolBarBtnRight.setVisibility(View.INVISIBLE);

        myACache = ACache.get(this);
        uid = myACache.getAsString("id");
        // Example: a cached "0" gives the str_close_gallery label (offer to close), and a cached
        // "1" gives str_open_gallery (offer to open).
        isClose = myACache.getAsString("isclose");
        if(isClose.equals("0")){
            tvCloseGallery.setText(getResources().getString(R.string.str_close_gallery));
        }else{
            tvCloseGallery.setText(getResources().getString(R.string.str_open_gallery));
        }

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

    /**
     * One handler serves the four rows and the toolbar back button, dispatching on the clicked
     * view's id.
     */
    @OnClick({R.id.rl_style_review, R.id.rl_set_price, R.id.rl_temporary_notify, R.id.rl_close_gallery,R.id.ym_content_tool_bar_btn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_style_review:
                //作品审核
                Intent statusIntent=new Intent(ManageGalleryAct.this,ReviewStatusAct.class);
                startActivity(statusIntent);
                break;
            case R.id.rl_set_price:
                //设置价格
                Intent priceIntent=new Intent(ManageGalleryAct.this,SelectStyleAct.class);
                startActivity(priceIntent);

                break;
            case R.id.rl_temporary_notify:
                //临时停单
                Intent notifyIntent=new Intent(ManageGalleryAct.this,TemporaryNotifyAct.class);
                startActivity(notifyIntent);
                break;
            case R.id.rl_close_gallery:
                //关闭画廊
                if(isClose.equals("0")){
                    closeGallery();
                }else{
                    //打开画廊
                    openGallery();
                }

                break;
            case R.id.ym_content_tool_bar_btn_left:
                // The toolbar back button leaves this screen through toFinish, passing exit_ok.
                toFinish(YMCxt.BundleVal.exit_ok,true);
                break;
        }
    }

    /**
     * 关闭画廊
     */
    public void closeGallery(){

        // Nothing is sent until the positive button is pressed; the negative button only dismisses
        // the dialog. setCanceledOnTouchOutside(false), applied to the shown dialog, stops a tap
        // outside it from dismissing it.
        new AlertDialog.Builder(ManageGalleryAct.this)
                .setTitle("画馆关闭后客户将无法看到你的作品，确认关闭？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress HUD is shown before the request, and onFinished dismisses
                        // it. xUtils calls onFinished after success, error or cancel, so the HUD
                        // is cleared on every path.
                        hudShow(null, null);
                        RequestParams requestParams = new RequestParams("http://www.gallery-api.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_API_TOKEN&a=closeworkroom");
                        // The action is chosen by the query string of the URL; the body carries
                        // only the uid.
                        requestParams.addBodyParameter("uid", uid);

                        x.http().post(requestParams, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                SuccessBean successBean = gson.fromJson(result, SuccessBean.class);
                                // Only a statu equal to JsonVal.Success counts. Any other status
                                // shows a failure toast and leaves the label, isClose and the
                                // cache unchanged.
                                if (successBean.getStatu() == YMCxt.JsonVal.Success) {
                                    tvCloseGallery.setText(getResources().getString(R.string.str_open_gallery));
                                    Toast.makeText(ManageGalleryAct.this, "关闭画馆成功", Toast.LENGTH_SHORT).show();
                                    // The label, the in-memory flag and the cache are updated
                                    // together, so the next tap and the next opening of this
                                    // screen agree on the state.
                                    isClose = "1";
                                    myACache.put("isclose",isClose);

                                    // The 1 in IsClose matches isClose "1"; the open path posts 0.
                                    EventBus.getDefault().post(new PicGalleryAct.IsClose(1, "关闭画馆成功"));
                                } else {
                                    Toast.makeText(ManageGalleryAct.this, "关闭失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                // A network error only shows a toast; isClose and the label keep
                                // their previous values.
                                YMApp.showToast(ManageGalleryAct.this, getString(R.string.str_network_bad));
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {
                                hudDismiss();
                            }
                        });
                    }
                }).setNegativeButton(getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show().setCanceledOnTouchOutside(false);
    }

    /**
     * 打开画廊
     */
    public void openGallery(){
        // Same flow as closeGallery but for reopening: confirm, post the uid to the open action,
        // and set isClose to "0" on success.
        new AlertDialog.Builder(ManageGalleryAct.this)
                .setTitle("确定打开？")
                .setPositiveButton(getResources().getString(R.string.str_determine), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hudShow(null, null);
                        RequestParams requestParams = new RequestParams("http://www.gallery-api.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_API_TOKEN&a=openworkroom");
                        requestParams.addBodyParameter("uid", uid);

                        x.http().post(requestParams, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // A new Gson instance is built for each response here.
                                Gson gson = new Gson();
                                SuccessBean successBean = gson.fromJson(result, SuccessBean.class);
                                if (successBean.getStatu() == YMCxt.JsonVal.Success) {
                                    tvCloseGallery.setText(getResources().getString(R.string.str_close_gallery));
                                    Toast.makeText(ManageGalleryAct.this, "打开画馆成功", Toast.LENGTH_SHORT).show();
                                    // Back to "0", so the toggle's next tap offers closing again.
                                    isClose = "0";
                                    myACache.put("isclose",isClose);
                                    EventBus.getDefault().post(new PicGalleryAct.IsClose(0, "打开画馆成功"));
                                } else {
                                    Toast.makeText(ManageGalleryAct.this, "打开画馆失败", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                YMApp.showToast(ManageGalleryAct.this, getString(R.string.str_network_bad));
                            }

                            @Override
                            public void onCancelled(CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {
                                hudDismiss();
                            }
                        });
                    }
                }).setNegativeButton(getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show().setCanceledOnTouchOutside(false);
    }

}
