/*
 * Shows a paged list of FollowsBean.UsersinfoBean rows for the user id cached under "id", and
 * opens PaintInfoAct for a tapped row. Paging works as on the fans screen: a pull down or the
 * first automatic refresh clears the list and asks a GuanZhuListTask for page 1, and a pull up
 * asks for the next page. Each reply returns as a guanzhulist message, and
 * procHandleMessageGuanZhuList appends it to beanList before setting or updating the adapter.
 * Here, though, the frame is set up only on the first resume, and each new adapter also gets the
 * "myguanzhu" string from the cache.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.GuanZhuListResult;
import com.Thread.GuanZhuListTask;
import com.google.gson.Gson;
import com.dalnevik.Adapter.MyFollowsAdapter;
import com.dalnevik.YMApp;
import com.dalnevik.bean.FollowsBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyFollowsAct extends YMBaseFragmentActivity {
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
    FollowsBean followsBean;
    /**
     * Grows by one page for each successful reply and is cleared at each refresh. Row positions in
     * the list match indexes here, which the item click relies on.
     */
    List<FollowsBean.UsersinfoBean> beanList = new ArrayList<>();
    MyFollowsAdapter followsAdapter;

    private String sUid;//用户id
    private String sMyGz;//我关注的
    private String sPage;
    private int iPage;
    private String TAG = "MyFollowsAct";
    //是否第一次打开页面
    private boolean isFirstOpen = true;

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
        sUid = myACache.getAsString("id");
        // Read once here, so changes to this cache entry made after initVal are not picked up by
        // this screen.
        sMyGz = myACache.getAsString("myguanzhu");
    }

    @Override
    protected void initWidget() {
        ButterKnife.bind(this);
        ymTitle.setText(getString(R.string.str_myfollows));
        ymBtnRight.setVisibility(View.INVISIBLE);
        ymBtnLeft.setOnClickListener(onClickListener);

        myfanLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(view.getContext(), PaintInfoAct.class);
                Bundle bundle = new Bundle();
                // Reads beanList directly; the position matches because the adapter is built over
                // this same list. That row's id goes out under the key "artid".
                bundle.putString("artid", beanList.get(position).getId());
                intent.putExtras(bundle);
                launchIntentRight(intent, true, YMCxt.BundleVal.req_paintinfo);
            }
        });
    }

    @Override
    protected void onYMBackPressed() {
        // Back and the left toolbar button both finish with req_guanzhulist.
        toFinish(YMCxt.BundleVal.req_guanzhulist, true);
    }

    @Override
    protected void onYMActivityStart() {

    }

    @Override
    protected void onYMActivityStop() {

    }

    @Override
    protected void onYMActivityResume() {
        // Only the first resume sets up the frame and the auto-refresh. Later resumes keep the
        // loaded rows instead of fetching page 1 again.
        if (isFirstOpen) {
            isFirstOpen = false;
            initRefresh();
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

    }

    @Override
    protected void onYMWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    protected void onYMRefreshFromDiskDiskCache() {

    }

    @Override
    protected boolean onYMHandleMessage(Message msg) {
        // Only guanzhulist messages are handled here. Others are ignored, and false is returned
        // either way.
        switch (msg.what) {
            case YMCxt.TaskId.guanzhulist:
                procHandleMessageGuanZhuList(msg);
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
                    toFinish(YMCxt.BundleVal.req_guanzhulist, true);
                    break;
            }
        }
    };

    private void procHandleMessageGuanZhuList(Message msg) {
        // Only the ExeOkey step is handled; messages with any other step are ignored here.
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                try {
                    // The cast needs the message to carry a GuanZhuListResult. Anything else ends
                    // up in the catch block.
                    GuanZhuListResult result = (GuanZhuListResult) msg.obj;
                    if (result.statu == YMCxt.JsonVal.Success) {
                        Gson gson = new Gson();
                        followsBean = new FollowsBean();
                        followsBean = gson.fromJson(result.sResult, FollowsBean.class);
                        // Example: page 1 with 15 users gives 15 rows and iPage 1. A load-more
                        // then sends "2", and a reply with 15 more makes 30 rows and iPage 2.
                        beanList.addAll(followsBean.getUsersinfo());
                        // The page has arrived, so the counter moves on to it.
                        iPage = Integer.parseInt(result.sPage);
                        // Page 1 (or the first page shown) gets a new adapter over the whole list,
                        // with the cached followed-list string; a later page is added to it.
                        if (iPage == 1 || myfanLv.getAdapter() == null) {
                            followsAdapter = new MyFollowsAdapter(this, beanList, sMyGz);
                            myfanLv.setAdapter(followsAdapter);
                        } else {
                            followsAdapter.notifyDataSetChanged();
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
                    // Any exception, whether from a bad cast, bad JSON or a null usersinfo list,
                    // shows the same toast as a lost connection and still ends the indicator.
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
                // After a refresh iPage is 1, so the first load-more asks for page "2". iPage
                // moves on only once that page has arrived.
                sPage = String.valueOf(iPage+1);
                // The task reports back through getHandler() with guanzhulist as its id, which is
                // what onYMHandleMessage matches on.
                new GuanZhuListTask(getHandler(), MyFollowsAct.this, YMCxt.TaskId.guanzhulist).execute(sUid, sPage);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset as soon as the refresh begins, before any reply arrives, so the counter
                // never carries over from the previous list.
                iPage = 1;
                sPage = "1";
                if (beanList.size() > 0) {
                    beanList.clear();
                    // the list shows this one: tell it, or its next layout throws
                    followsAdapter.notifyDataSetChanged();
                }
                new GuanZhuListTask(getHandler(), MyFollowsAct.this, YMCxt.TaskId.guanzhulist).execute(sUid, sPage);
            }
        });
    }
}
