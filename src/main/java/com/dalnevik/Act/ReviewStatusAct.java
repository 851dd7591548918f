/*
 * Shows the current user's style entries in three lists (passed, under review and the noone group
 * shown in reviewNo), all filled from one POST request. initWidget binds the views, registers with
 * EventBus, reads the user id from ACache and calls postGetArtStyle. onSuccess parses the response
 * into getArtStyleBean, and getPass, getCheck and getNoone turn its three lists into rows for one
 * SimpleAdapter each. Any String posted on EventBus reloads the same way until onYMActivityDestroy
 * unregisters. Tapping a passed or pending row only shows a toast, while tapping a noone row asks
 * for confirmation and then opens StyleCheckUploadAct with that entry's id.
 */
package com.dalnevik.Act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DiskCache.ACache;
import com.google.gson.Gson;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.YMApp;
import com.dalnevik.bean.GetArtStyleBean;
import com.dalnevik.imn.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.utils.YMCxt;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReviewStatusAct extends BasePageRequestActivity{

    private String TAG = "ReviewStatusAct";
    @BindView(R.id.ym_content_tool_bar_title)
    TextView ymContentToolBarTitle;
    @BindView(R.id.ym_content_tool_bar_btn_left)
    ImageButton ymContentToolBarBtnLeft;
    @BindView(R.id.ym_content_tool_bar_btn_right)
    ImageButton ymContentToolBarBtnRight;
    @BindView(R.id.lv_review_pass)
    ListView lvReviewPass;
    @BindView(R.id.review_under)
    ListView reviewUnder;
    @BindView(R.id.review_no)
    ListView reviewNo;
    private ACache myACache;
    /**
     * Read once from the ACache key "id" in initWidget and sent as "uid" with every load, reloads
     * included.
     */
    private String uid;
    /**
     * Each of the three adapters is replaced with a new one on every successful load.
     */
    private SimpleAdapter passAdapter;
    private SimpleAdapter checkAdapter;
    private SimpleAdapter nooneAdapter;
    /**
     * Replaced on each onSuccess whatever its statu. The row builders and the reviewNo dialog read
     * from it, so none of them may run before a response has been parsed.
     */
    private GetArtStyleBean getArtStyleBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.review_status_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {

    }

    @Override
    protected void initWidget() {

        // Binding has to come first because the toolbar fields used just below are null until it
        // runs.
        ButterKnife.bind(this);
        // Pairs with the unregister in onYMActivityDestroy, and from here on onEvent can trigger
        // reloads.
        EventBus.getDefault().register(this);
        ymContentToolBarTitle.setText(getResources().getString(R.string.str_review_status));
        ymContentToolBarBtnRight.setVisibility(View.INVISIBLE);
        myACache = ACache.get(this);
        uid = myACache.getAsString("id");
        // First load. The lists stay empty until it succeeds.
        postGetArtStyle();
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
        // EventBus keeps a reference to each registered subscriber, so without this a posted
        // String could still reload this finished activity.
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
        // Returning false leaves every message unhandled by this screen.
        return false;
    }

    private void postGetArtStyle() {
         // The progress HUD goes up before the request and comes down in both callbacks, so every
         // exit path from the response must reach hudDismiss.
         hudShow(null, null);
         RequestParams params = new RequestParams();
         params.add("uid",uid);
         // The client comes from the base activity. An AsyncHttpResponseHandler created on the
         // main thread delivers its callbacks there, which lets onSuccess set adapters and
         // listeners directly.
         client.post("http://api.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_TOKEN&a=getartstyle", params, new AsyncHttpResponseHandler() {
             @Override
             public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                 Gson gson = new Gson();
                 // This replaces the previous response. The reviewNo click handler keeps the
                 // response its rows were built from, so a reload under its dialog changes
                 // nothing for it.
                 getArtStyleBean = gson.fromJson(new String(responseBody), GetArtStyleBean.class);
                 // Success is judged by the statu field in the body, not by the HTTP code. A 200
                 // reply with any other statu goes to the toast branch and shows the server's msg.
                 if (getArtStyleBean.getStatu() == YMCxt.JsonVal.Success) {
                     // getPass builds a fresh row list on every call, so the adapter and the
                     // emptiness check below each get their own list built from the same bean.
                     passAdapter = new SimpleAdapter(ReviewStatusAct.this, getPass(),
                             R.layout.select_style_item,
                             new String[]{"info"}, new int[]{R.id.stytle_tv});
                     lvReviewPass.setAdapter(passAdapter);
                     // The listener is only attached when there is at least one row. An empty list
                     // leaves the ListView's current listener as it is.
                     if (getPass() != null && !getPass().isEmpty()) {
                         lvReviewPass.setOnItemClickListener(lvReviewPassListen);
                     }
                     checkAdapter = new SimpleAdapter(ReviewStatusAct.this, getCheck(),
                             R.layout.select_style_item,
                             new String[]{"info"}, new int[]{R.id.stytle_tv});
                     reviewUnder.setAdapter(checkAdapter);
                     if (getCheck() != null && !getCheck().isEmpty()) {
                         reviewUnder.setOnItemClickListener(reviewUnderListen);
                     }
                     // The noone rows line up with getResult().getNoone() by index, which the
                     // reviewNo dialog relies on when it looks up the id.
                     nooneAdapter = new SimpleAdapter(ReviewStatusAct.this, getNoone(),
                             R.layout.select_style_item,
                             new String[]{"info"}, new int[]{R.id.stytle_tv});
                     reviewNo.setAdapter(nooneAdapter);
                     if (getNoone() != null && !getNoone().isEmpty()) {
                         reviewNo.setOnItemClickListener(reviewNoListen);
                     }

                 } else {
                     YMApp.showToast(ReviewStatusAct.this, getArtStyleBean.getMsg());
                 }
                 hudDismiss();
             }

             @Override
             public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                 // Network and HTTP errors leave the lists already shown, and getArtStyleBean,
                 // exactly as they were.
                 hudDismiss();
                 YMApp.showToast(ReviewStatusAct.this, getString(R.string.str_network_bad));
             }
         });
    }

    /**
     * Turns each pending entry into a row whose "info" key holds its name, keeping list order. For
     * example, names A and B give [{info=A}, {info=B}], and an empty list gives no rows.
     */
    private List<? extends Map<String, ?>> getCheck() {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<GetArtStyleBean.ResultBean.CheckBean> mList = getArtStyleBean.getResult().getCheck();
        for (int i = 0; i < mList.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("info",
                    mList.get(i).getName());
            rows.add(map);
        }
        return rows;
    }

    /**
     * Same mapping as getCheck, applied to the passed entries. The key "info" must match the
     * from-array given to the adapter.
     */
    private List<? extends Map<String, ?>> getPass() {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<GetArtStyleBean.ResultBean.PassBean> mList = getArtStyleBean.getResult().getPass();
        for (int i = 0; i < mList.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("info",
                    mList.get(i).getName());
            rows.add(map);
        }
        return rows;
    }

    /**
     * Same mapping for the noone entries. The row index equals the entry index, which is what lets
     * the dialog find an id by position.
     */
    private List<? extends Map<String, ?>> getNoone() {

        List<Map<String, Object>> rows = new ArrayList<>();
        List<GetArtStyleBean.ResultBean.NooneBean> mList = getArtStyleBean.getResult().getNoone();
        for (int i = 0; i < mList.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("info",
                    mList.get(i).getName());
            rows.add(map);
        }
        return rows;
    }

    @OnClick(R.id.ym_content_tool_bar_btn_left)
    public void onClick() {
        // The left toolbar button closes the screen through the base toFinish with exit_ok.
        toFinish(YMCxt.BundleVal.exit_ok, true);
    }

    /**
     * Runs on the main thread whichever thread posted the event. The String value is ignored, so
     * any posted String causes a full reload, HUD included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String status) {
        postGetArtStyle();
    }

    /**
     * Passed rows only show a toast. The row position is not used.
     */
    AdapterView.OnItemClickListener lvReviewPassListen = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Toast.makeText(ReviewStatusAct.this, getResources().getString(R.string.str_has_been_approved), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Pending rows likewise only show a toast.
     */
    AdapterView.OnItemClickListener reviewUnderListen = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Toast.makeText(ReviewStatusAct.this, getResources().getString(R.string.str_under_review), Toast.LENGTH_SHORT).show();
        }
    };

    AdapterView.OnItemClickListener reviewNoListen = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            final GetArtStyleBean shownBean = getArtStyleBean;
            // Cancel does nothing. setCanceledOnTouchOutside is applied to the Dialog returned by
            // show(), so tapping outside does not dismiss it, while the back key still can.
            new AlertDialog.Builder(ReviewStatusAct.this)
                    .setTitle(getResources().getString(R.string.str_participate_types))
                    .setPositiveButton(getResources().getString(R.string.str_determine), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(ReviewStatusAct.this, StyleCheckUploadAct.class);
                            // position is the tapped row. It maps to the same index in the shown
                            // response's getNoone() because getNoone builds its rows in list order.
                            String catid = shownBean.getResult().getNoone().get(position).getId();
                            Bundle bundle = new Bundle();
                            // StyleCheckUploadAct receives the entry id under the extras key
                            // "catid".
                            bundle.putString("catid", catid);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .show().setCanceledOnTouchOutside(false);
        }
    };

    /**
     * The paging hooks from BasePageRequestActivity are inert here. This screen fills its lists
     * only through postGetArtStyle.
     */
    @Override
    public List<Object> dataFromJSON(String responseBody) {
        return null;
    }

    @Override
    public void initAdapter(List<Object> list) {

    }

    @Override
    public void notifyDataSetChanged() {

    }
}
