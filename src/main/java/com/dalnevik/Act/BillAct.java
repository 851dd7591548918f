/*
 * Shows the signed-in user's orders in a list split by four status tabs, loading them a page at a
 * time through pull-to-refresh and pull-up load-more. Each tab change and each resume call
 * onIntRefreshBegin, which sets up the pull frame and triggers a refresh. The refresh clears the
 * list and asks GetUserOrderListTask for page 1 of the current status. The task's reply comes back
 * on the handler, and procHandleMessageGetUserOrderList appends the rows or deals with an empty
 * page, a stale tab or an error. The fields page, sAttrstatus and resultBeanList are shared by all
 * these steps, and tapping a row opens that order's details.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.GetUserOrderListResult;
import com.Thread.GetUserOrderListTask;
import com.Utils.DisplayUtil;
import com.Widget.Indicator.ColorBar;
import com.Widget.Indicator.Indicator;
import com.Widget.Indicator.OnTransitionTextListener;
import com.Widget.Indicator.ScrollIndicatorView;
import com.google.gson.Gson;
import com.dalnevik.Adapter.UserOrderListAdapter;
import com.dalnevik.YMApp;
import com.dalnevik.bean.UserOrderListBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BillAct extends YMBaseFragmentActivity {

    private ImageButton m_lefeimgBtn;
    private ImageButton m_rightimgBtn;
    private TextView m_titleName;

    private ListView lv_artistBill;
    private LinearLayout ll_noArtistBill;

    private String TAG = "BillAct";

    /**
     * Last parsed reply; only its result list is read, and its rows are copied into
     * resultBeanList.
     */
    private UserOrderListBean orderListBean;
    private UserOrderListAdapter orderListAdapter;

    /**
     * User id read once from the cache entry "id" and sent as the first task parameter on every
     * request.
     */
    private String sUid;

    ACache myACache;

    /**
     * Only the toolbar's left button is wired to this listener; it finishes with exit_ok, the same
     * as the back key.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_btn_left:
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
            }
        }
    };
    @Override
    protected int getLayoutResID() {
        return R.layout.bill_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {
        myACache = ACache.get(this);
        sUid = myACache.getAsString("id");
    }

    @Override
    protected void initWidget() {
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        lv_artistBill = (ListView) findViewById(R.id.lv_artist_bill);
        ll_noArtistBill = (LinearLayout) findViewById(R.id.ll_no_artist_bill);

        ScrollIndicatorView m_scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.ym_scrollIndicatorView);
        // Four tabs, matching the four status codes "0" to "3" that the select listener assigns
        // and MyIndAdapter labels.
        setInd(m_scrollIndicatorView,4);
        m_titleName.setText(getString(R.string.str_bill));
        m_rightimgBtn.setVisibility(View.INVISIBLE);

        m_lefeimgBtn.setOnClickListener(onClick);

        lv_artistBill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(BillAct.this, OrderDetailsAct.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId",resultBeanList.get(position).getId());
                intent.putExtras(bundle);
                // Opens the details screen with request code req_orderDetails; the result hook
                // here is empty, but coming back runs the resume hook, which reloads page 1.
                launchIntentRight(intent, true, YMCxt.BundleVal.req_orderDetails);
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
        // Every resume rebuilds the pull handler and starts a fresh load, so the list restarts at
        // page 1 of the current tab.
        onIntRefreshBegin();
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
        // Only GetUserOrderList replies are routed; false is returned whatever the message.
        switch (msg.what){
            case YMCxt.TaskId.GetUserOrderList:
                procHandleMessageGetUserOrderList(msg);
                break;
        }
        return false;
    }

    /**
     * Sets up the tab strip: count tabs from MyIndAdapter, a colored bar under the selected tab,
     * and a text transition between 16 and 19.2 (16 × 1.2) in size and between ym_tuse and black
     * in color.
     */
    private void setInd(final Indicator indicator,int count) {
        indicator.setAdapter(new MyIndAdapter(count));
        final float unSelectSize = 16.0f;
        float selectSize = unSelectSize * 1.2f;
        final int selectColor = getResources().getColor(R.color.ym_tuse);
        final int unSelectColor = getResources().getColor(R.color.black);
        indicator.setScrollBar(new ColorBar(getApplicationContext(), selectColor, 5));

        indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        // Starts on tab 0, matching the initial sAttrstatus of "0".
        indicator.setCurrentItem(0, true);
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Each tab stores its index as the status string and reloads; e.g. tab 2 sets "2",
                // and onIntRefreshBegin then clears the list and requests page 1 with status "2".
                // An index above 3 changes nothing.
                switch (select) {
                    case 0:
                        sAttrstatus = "0";
                        onIntRefreshBegin();
                        break;
                    case 1:
                        sAttrstatus = "1";
                        onIntRefreshBegin();
                        break;
                    case 2:
                        sAttrstatus = "2";
                        onIntRefreshBegin();
                        break;
                    case 3:
                        sAttrstatus = "3";
                        onIntRefreshBegin();
                        break;
                }
            }
        });
    }

    /**
     * Supplies the tab views: a fixed count, each a TextView inflated from ym_tab_top (or reused
     * when given), 80dp wide converted to pixels, and labelled by position.
     */
    private class MyIndAdapter extends Indicator.IndicatorAdapter {

        private final int count;

        public MyIndAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (null == convertView) {
                convertView = getLayoutInflater().inflate(R.layout.ym_tab_top, parent, false);
            }
            // The cast requires the root of ym_tab_top to be a TextView.
            TextView tv = (TextView) convertView;
            tv.setWidth(DisplayUtil.dipToPix(getApplicationContext(), 80));

            switch (position) {
                case 0:
                    tv.setText(getString(R.string.str_painter_all));
                    break;
                case 1:
                    tv.setText(getString(R.string.str_bill_no_pay));
                    break;
                case 2:
                    tv.setText(getString(R.string.str_bill_no_receive));
                    break;
                case 3:
                    tv.setText(getString(R.string.str_bill_no_finished));
                    break;
            }
            return convertView;
        }
    }

    // 请求订单列表
    public void getArtistOrderList() {

        // Sends the user id, the current status and the page number as strings; the reply reaches
        // onYMHandleMessage with what set to GetUserOrderList.
        GetUserOrderListTask task = new GetUserOrderListTask(getHandler(),this, YMCxt.TaskId.GetUserOrderList);
        task.execute(new String[]{sUid, sAttrstatus, String.valueOf(page)});
    }

    /**
     * Rows of every page loaded since the last refresh, in arrival order; the adapter and the item
     * clicks both read it.
     */
    private List<UserOrderListBean.ResultBean> resultBeanList = new ArrayList<>();

    /**
     * 1-based page of the last request; load-more raises it before asking, and a failed or empty
     * page lowers it back.
     */
    private int page = 1;
    /**
     * Status code of the selected tab, "0" to "3"; each reply's sStatus is compared with it to
     * drop replies for a tab no longer shown.
     */
    private String sAttrstatus = "0";

    private void procHandleMessageGetUserOrderList(Message msg) {
        // Only ExeOkey is handled; other task steps leave the pull state as it is.
        switch (msg.arg1){
            case YMCxt.TaskStep.ExeOkey:
                try {
                    // A failed cast or parse throws into the catch below, which only logs, and the
                    // pull still ends at refreshComplete.
                    final GetUserOrderListResult result = (GetUserOrderListResult) msg.obj;
                    if (!sAttrstatus.equals(result.sStatus)) {
                        // a reply for the tab left: drop it and load the tab shown
                        mPtrFrame.refreshComplete();
                        mPtrFrame.autoRefresh();
                        // This break leaves the switch and skips the refreshComplete after the
                        // try, which is why the pull is ended just above before autoRefresh starts
                        // it again.
                        break;
                    }
                    // A failed load-more steps the page back, so the next pull asks for it again.
                    if (result.statu != YMCxt.JsonVal.Success && page > 1) {
                        // E.g. a load-more of page 3 fails: page drops back to 2, and the next
                        // pull-up raises it to 3 again.
                        page = page - 1;
                    }
                    if (result.statu == YMCxt.JsonVal.Success) {
                        Gson gson = new Gson();

                        orderListBean = gson.fromJson(result.m_httpRsp,UserOrderListBean.class);
                        if(orderListBean.getResult().size() == 0){
                            // An empty first page swaps the list for the empty view. An empty
                            // later page only shows a "no more" toast and keeps the rows already
                            // shown; the page steps back, so the next pull asks for it again.
                            if (page == 1){
                                mPtrFrame.setVisibility(View.GONE);
                                ll_noArtistBill.setVisibility(View.VISIBLE);
                            } else {
                                page = page - 1;
                                YMApp.showToast(this, getString(R.string.str_bill_nomore));
                            }

                        } else {
                            ll_noArtistBill.setVisibility(View.GONE);
                            mPtrFrame.setVisibility(View.VISIBLE);
                            // Appends rather than replaces, so load-more pages stack under the
                            // earlier ones; a refresh clears the list first.
                            resultBeanList.addAll(orderListBean.getResult());

                            // A new adapter over the same list is set for each non-empty page.
                            orderListAdapter = new UserOrderListAdapter(this, resultBeanList);
                            lv_artistBill.setAdapter(orderListAdapter);
                        }
                    } else if (result.statu == YMCxt.JsonVal.Failure) {
                        // A Failure or NetDisconnected reply only shows a toast and leaves the
                        // rows shown as they are; any other status shows nothing.
                        YMApp.showToast(this, getString(R.string.str_no_find_order));
                    } else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(this, getString(R.string.str_network_bad));
                    }
                }catch (Exception e){
                    YMCxt.log(TAG, " refresh = " + e.toString());
                }
                // whatever the reply, the pull ends
                mPtrFrame.refreshComplete();
                break;
        }
    }

    //上拉加载
    private PtrClassicFrameLayout mPtrFrame;

    /**
     * Looks up the pull frame, tunes it, installs the handler and, after 100 ms, calls
     * autoRefresh, which runs onRefreshBegin; mPtrFrame must be set here before the reply handler
     * uses it.
     */
    private void onIntRefreshBegin(){

        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);

        // The header has to be pulled to 1.2 times its height to refresh; the close durations are
        // in milliseconds, 200 for the frame and 1000 for the header.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // With this false, the refresh starts when the finger is released rather than as soon as
        // the pull reaches that height.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more raises the page before the request; the reply handler lowers it back
                // if that page fails or comes back empty.
                page = page + 1;
                getArtistOrderList();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list only gains rows in the same step that creates the adapter, so a
                // non-empty list means orderListAdapter is already set.
                if(resultBeanList.size() > 0) {
                    resultBeanList.clear();
                    // the list shown is this one: tell it, or its next layout throws
                    orderListAdapter.notifyDataSetChanged();
                }
                page = 1;
                lv_artistBill.setSelection(0);
                getArtistOrderList();
            }
        });

        // Posting with a 100 ms delay starts the refresh after this setup returns, not during it.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    /**
     * Sets up the same frame with a handler that ends each pull 100 ms after firing the request
     * instead of waiting for the reply; when the reply arrives, its handler calls refreshComplete
     * as well.
     */
    private void onRefresh(){
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                page = page + 1;

                getArtistOrderList();
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                    }
                }, 100);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Clears in every case; the null check below covers a refresh before any page has
                // loaded.
                resultBeanList.clear();
                // the list shown is this one: tell it, or its next layout throws
                if (orderListAdapter != null) {
                    orderListAdapter.notifyDataSetChanged();
                }
                page = 1;
                lv_artistBill.setSelection(0);
                getArtistOrderList();

                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                    }
                }, 100);
            }
        });

        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

}
