/*
 * Shows a paged list of FansBean.UsersBean rows for the user id cached under "id". A pull down, or
 * the automatic refresh, resets the page counter, clears the list and asks a GetFansListTask for
 * page 1; a pull up asks for the next page. Each reply comes back as a getfanslist message to
 * onYMHandleMessage. procHandleMessageGetFanList then appends the page to beanList, sets a new
 * adapter or updates the current one, and ends the frame's indicator.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.GetFansListResult;
import com.Thread.GetFansListTask;
import com.google.gson.Gson;
import com.dalnevik.Adapter.MyFansAdapter;
import com.dalnevik.YMApp;
import com.dalnevik.bean.FansBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFansAct extends YMBaseFragmentActivity {
    @BindView(R.id.ym_content_tool_bar_title)
    TextView ymTitle;
    @BindView(R.id.ym_content_tool_bar_btn_left)
    ImageButton ymBtnLeft;
    @BindView(R.id.ym_content_tool_bar_btn_right)
    ImageButton ymBtnRight;
    @BindView(R.id.myfan_lv)
    ListView myfanLv;
    @BindView(R.id.refresh_myStyle)
    PtrClassicFrameLayout mPtrFrame;

    ACache myACache;
    FansBean fansBean;
    /**
     * Holds every page loaded since the last refresh; the adapter is built over this whole list.
     */
    List<FansBean.UsersBean> beanList = new ArrayList<>();
    MyFansAdapter myFansAdapter;
    private String sUid;
    /**
     * The page number sent with the next request, as text. Both handlers set it just before
     * starting a task.
     */
    private String sPage;
    /**
     * Set to 1 at each refresh, then to the page number of each successful reply. Load-more asks
     * for one more than this.
     */
    private int iPage;
    private String TAG = "MyFansAct";

    @Override
    protected int getLayoutResID() {
        return R.layout.myfans_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {
        myACache = ACache.get(this);
        // Read once here and used for every request this screen makes.
        sUid = myACache.getAsString("id");
    }

    @Override
    protected void initWidget() {
        ButterKnife.bind(this);
        ymTitle.setText(getString(R.string.str_myfans));
        ymBtnRight.setVisibility(View.INVISIBLE);
        // Only the left button gets this listener, since the right one is hidden.
        ymBtnLeft.setOnClickListener(onClickListener);
    }

    @Override
    protected void onYMBackPressed() {
        // Back and the left toolbar button both finish with req_myfans.
        toFinish(YMCxt.BundleVal.req_myfans, true);
    }

    @Override
    protected void onYMActivityStart() {

    }

    @Override
    protected void onYMActivityStop() {

    }

    @Override
    protected void onYMActivityResume() {
        // Runs on every resume: each call installs a new handler and posts another auto-refresh,
        // so returning to this screen clears the list and fetches page 1 again.
        initRefresh();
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
        // Only getfanslist messages are handled here. Others are ignored, and false is returned
        // either way.
        switch (msg.what) {
            case YMCxt.TaskId.getfanslist:
                procHandleMessageGetFanList(msg);
                break;
            default:
                break;
        }
        return false;
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_btn_left:
                    toFinish(YMCxt.BundleVal.req_myfans, true);
                    break;
            }
        }
    };

    private void procHandleMessageGetFanList(Message msg) {
        // Only the ExeOkey step is handled; messages with any other step are ignored here.
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                try {
                    // The cast needs the message to carry a GetFansListResult. Anything else ends
                    // up in the catch block.
                    GetFansListResult result = (GetFansListResult) msg.obj;
                    if (result.statu == YMCxt.JsonVal.Success) {
                        fansBean = new FansBean();
                        Gson gson = new Gson();
                        fansBean = gson.fromJson(result.sResult, FansBean.class);
                        // Example: after page 1 with 10 fans, a reply for page 2 with 10 more
                        // leaves 20 rows in beanList and iPage at 2, and the adapter is only
                        // notified.
                        beanList.addAll(fansBean.getUsers());
                        // The page has arrived, so the counter moves on to it.
                        iPage = Integer.parseInt(result.sPage);
                        // Page 1 (or the first page shown) gets the adapter; a later page is
                        // added to it, keeping the rows and the scroll position.
                        if (iPage == 1 || myfanLv.getAdapter() == null) {
                            myFansAdapter = new MyFansAdapter(this, beanList);
                            myfanLv.setAdapter(myFansAdapter);
                        } else {
                            myFansAdapter.notifyDataSetChanged();
                        }
                    } else if (result.statu == YMCxt.JsonVal.Failure) {
                        YMApp.showToast(this, result.sMsg);
                    } else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(this, getString(R.string.str_con_network_fail));
                    }
                    // Every status, including one matching none of the three above, ends the
                    // refresh or load-more indicator.
                    mPtrFrame.refreshComplete();
                } catch (Exception ex) {
                    // Any exception, whether from a bad cast, bad JSON or a null users list, shows
                    // the same toast as a lost connection and still ends the indicator.
                    YMCxt.log(TAG, " refresh = " + ex.toString());
                    YMApp.showToast(this, getString(R.string.str_con_network_fail));
                    mPtrFrame.refreshComplete();
                }
                break;
            default:
                break;
        }

    }

    /**********************************************************
     * 内部函数刷新 *
     **********************************************************
     */
    private void initRefresh() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setResistance(1.7f);// 阻力
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);// 触发刷新的距离
        mPtrFrame.setDurationToClose(200);// 回弹时间
        mPtrFrame.setDurationToCloseHeader(1000);// 回弹时间
        mPtrFrame.setPullToRefresh(false);// 释放后刷新
        mPtrFrame.setKeepHeaderWhenRefresh(true);// 刷新时保持头部
        mPtrFrame.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Fires 200 ms after setup and leads to onRefreshBegin, so page 1 loads without a
                // pull.
                mPtrFrame.autoRefresh();
            }
        }, 200);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // iPage is 1 after a refresh, so the first load-more requests page "2". iPage
                // moves on only once that page has arrived.
                sPage = String.valueOf(iPage+1);
                // The task reports back through getHandler() with getfanslist as its id, which is
                // what onYMHandleMessage matches on.
                new GetFansListTask(getHandler(), MyFansAct.this, YMCxt.TaskId.getfanslist).execute(sUid, sPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                iPage = 1;
                sPage = "1";
                if (beanList.size() > 0) {
                    beanList.clear();
                    // the list shows this one: tell it, or its next layout throws
                    myFansAdapter.notifyDataSetChanged();
                }
                new GetFansListTask(getHandler(), MyFansAct.this, YMCxt.TaskId.getfanslist).execute(sUid, sPage);
            }
        });
    }
}
