/*
 * Shows the user's order bill as a list split over four status tabs, with pull-to-refresh and
 * pull-up load-more. A tab change, a refresh or a load-more sets the shared page and attrstatus
 * fields and then calls getArtistOrderList, which starts a background task with the cached user
 * id. The reply comes back through onYMHandleMessage. The reply handler drops replies for another
 * tab or a later page, appends new rows to artistOrderListBean, rebuilds the adapter and publishes
 * both in static YMApp fields, which onYMActivityDestroy clears. Tapping a row opens the detail
 * screen for that entry.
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
import android.widget.Toast;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.GetArtistOrderListResult;
import com.Thread.GetArtistOrderListTask;
import com.Utils.DisplayUtil;
import com.Widget.Indicator.ColorBar;
import com.Widget.Indicator.Indicator;
import com.Widget.Indicator.OnTransitionTextListener;
import com.Widget.Indicator.ScrollIndicatorView;
import com.google.gson.Gson;
import com.dalnevik.Adapter.ArtistOrderListAdapter;
import com.dalnevik.YMApp;
import com.dalnevik.bean.GetArtistOrderListBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

// 服装师账单
public class PainterBillAct extends YMBaseFragmentActivity {
    private String      TAG             = "PainterBillAct";
    private ImageButton m_lefeimgBtn, m_rightimgBtn;

    private TextView m_titleName;

    //服装师账单ListView
    private ListView lv_artistBill;

    private LinearLayout ll_noArtistBill;

    //本地缓存
    private ACache myACache;

    //用户id
    private String uid;
    /**
     * Last parsed reply. Only its result list is read, and only inside the reply handler.
     */
    private GetArtistOrderListBean getArtistOrderListBean;

    private View.OnClickListener onClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_btn_left:
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
            }
        }
    };

    /**
     * Every row loaded so far for the current tab, in page order. The adapter, YMApp.resultBean
     * and the row-click listener all index this same list, so it is cleared together with removing
     * the adapter.
     */
    private List<GetArtistOrderListBean.ResultBean> artistOrderListBean = new ArrayList<>();

    /**
     * Page number sent with the next request. It starts at 1 and each load-more adds one; a
     * load-more that fails or comes back empty takes it back.
     */
    private int page = 1;
    /**
     * Index of the selected tab, 0 to 3. It is sent as the status filter with every request and
     * compared with each reply's attrstatus so that replies for a tab no longer shown are dropped.
     */
    private int attrstatus = 0;
    private PtrClassicFrameLayout mPtrFrame;

    @Override
    // 本Act的layout ID
    protected int getLayoutResID() {
        return R.layout.bill_act;
    }

    @Override
    // 处理传过来的参数
    protected void parserBundle() {
    }

    @Override
    protected void initVal() {
        //从缓存读取用户id
        myACache = ACache.get(this);
        // Read once here; every request this screen makes sends this value as the user id.
        uid = myACache.getAsString("id");
    }

    @Override
    protected void initWidget() {
        //实例化控件
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);

        lv_artistBill = (ListView) findViewById(R.id.lv_artist_bill);
        ll_noArtistBill = (LinearLayout) findViewById(R.id.ll_no_artist_bill);

        ScrollIndicatorView scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.ym_scrollIndicatorView);
        // Four tabs, matching the four labels that MyIndAdapter.getView sets for positions 0 to 3.
        setInd(scrollIndicatorView, 4);

        m_titleName.setText(getString(R.string.str_bill));
        m_rightimgBtn.setVisibility(View.INVISIBLE);
        m_lefeimgBtn.setOnClickListener(onClick);

        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The page is stepped before the request so the task asks for the next one; the
                // reply handler steps it back if that page fails or comes back empty.
                page = page + 1;
                getArtistOrderList();
                // The footer closes after 100 ms without waiting for the reply, which arrives
                // later through onYMHandleMessage.
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                    }
                }, 100);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                artistOrderListBean.clear();
                // the rows shown go too, or a tap on one reads past the emptied list
                lv_artistBill.setAdapter(null);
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
        // A pull needs 1.7 times the finger travel, and a refresh triggers once the header reaches
        // 1.2 times its height. With pull-to-refresh off, the refresh fires on release rather than
        // on reaching that point, and the header stays in view while it runs.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        // Starts the first load 100 ms after initWidget returns: autoRefresh runs onRefreshBegin,
        // which resets page to 1 and requests tab 0, the attrstatus still held from start-up.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 100);
    }

    // 物理BACK键
    protected void onYMBackPressed() {
        toFinish(YMCxt.BundleVal.exit_ok, true);

    }

    // 生命周期
    protected void onYMActivityStart() {
    }

    // 生命周期
    protected void onYMActivityStop() {

    }

    // 生命周期
    protected void onYMActivityResume() {
    }

    // 生命周期
    protected void onYMActivityPause() {

    }

    // 生命周期
    protected void onYMActivityDestroy() {
        // Drops the static references set by the reply handler, since the adapter stored there was
        // built with this activity as its context.
        YMApp.artistOrderListAdapter = null;
        YMApp.resultBean = null;
    }

    // 生命周期
    protected void onYMActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // 生命周期
    protected void onYMWindowFocusChanged(boolean hasFocus) {
    }

    // 从文件缓存刷新
    protected void onYMRefreshFromDiskDiskCache() {
    }

    // 接收其他子线程任务
    protected boolean onYMHandleMessage(Message msg) {
        switch (msg.what) {
            case YMCxt.TaskId.getartistorderlist:
                procHandleMessageGetArtistOrderList(msg);
                break;
        }

        return false;
    }

    private void procHandleMessageGetArtistOrderList(Message msg) {
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExePre:
                // The ExePre step only dismisses the hud, and only ExeOkey reads the reply; other
                // steps do nothing.
                hudDismiss();
                break;
            case YMCxt.TaskStep.ExeOkey:
                try {
                    // For example, load-more on tab 1 asks for page 3 and the user then refreshes,
                    // so page is 1. The page-3 reply fails the 3 > 1 check and is dropped, while a
                    // later page-1 reply for tab 1 passes.
                    GetArtistOrderListResult rsp = (GetArtistOrderListResult) msg.obj;
                    // A reply for a tab left, or for a later page than a refresh since asks for,
                    // belongs to a list no longer shown.
                    if (!rsp.attrstatus.equals(attrstatus + "") || Integer.parseInt(rsp.page) > page) {
                        break;
                    }
                    // A failed load-more steps the page back, so the next pull asks for it again.
                    if (rsp.statu != YMCxt.JsonVal.Success && page > 1) {
                        page = page - 1;
                    }
                    // Only a success reply touches the list. Failure shows the server's message
                    // and NetDisconnected shows a network toast; both leave the rows and views as
                    // they were.
                    if (rsp.statu == YMCxt.JsonVal.Success) {
                        Gson gson = new Gson();

                        // If getResult() is null, the size call just below throws and the catch
                        // leaves the list and views unchanged.
                        getArtistOrderListBean = gson.fromJson(rsp.m_httpRsp, GetArtistOrderListBean.class);
                        // An empty page 1 means there are no orders at all, so the list frame is
                        // swapped for the empty view. An empty later page keeps the rows already
                        // shown, shows a toast and steps the page back for the next pull.
                        if (getArtistOrderListBean.getResult().size() == 0 && page == 1) {
                            mPtrFrame.setVisibility(View.GONE);
                            ll_noArtistBill.setVisibility(View.VISIBLE);
                        } else if (getArtistOrderListBean.getResult().size() == 0) {
                            page = page - 1;
                            Toast.makeText(PainterBillAct.this, "没有更多订单", Toast.LENGTH_SHORT).show();
                        } else {
                            // Restores the list frame in case an earlier empty page 1 had swapped
                            // it for the empty view.
                            ll_noArtistBill.setVisibility(View.GONE);
                            mPtrFrame.setVisibility(View.VISIBLE);

                            artistOrderListBean.addAll(getArtistOrderListBean.getResult());

                            // A new adapter is built over the whole accumulated list on every page
                            // instead of refreshing the old one, and is published in YMApp
                            // together with the list.
                            YMApp.artistOrderListAdapter = new ArtistOrderListAdapter(PainterBillAct.this, artistOrderListBean);
                            YMApp.resultBean = artistOrderListBean;
                            lv_artistBill.setOnItemClickListener(new OnOnItemClickListener());
                            // A new adapter starts the list at the top, so the last visible row is
                            // read first and restored afterwards. With rows 0 to 19 showing and 20
                            // more appended, the list reopens with row 19 at the top, just above
                            // the new rows.
                            int position = lv_artistBill.getLastVisiblePosition();
                            lv_artistBill.setAdapter(YMApp.artistOrderListAdapter);
                            lv_artistBill.setSelection(position);
                        }
                    } else if (rsp.statu == YMCxt.JsonVal.Failure) {
                        YMApp.showToast(PainterBillAct.this, rsp.sMsg);
                    } else if (rsp.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(PainterBillAct.this, getString(R.string.str_network_bad));
                    }
                } catch (Exception e) {
                }
                break;
        }

    }

    //头部滚动
    private void setInd(Indicator indicator, int count) {
        indicator.setAdapter(new MyIndAdapter(count));
        page = page + 1;
        // The selected tab text is 1.2 times the unselected size of 16, that is 19.2.
        float unSelectSize = 16;
        float selectSize = unSelectSize * 1.2f;
        int selectColor = getResources().getColor(R.color.ym_tuse);
        int unSelectColor = getResources().getColor(R.color.black);
        indicator.setScrollBar(new ColorBar(getApplicationContext(), selectColor, 5));//设置滚动条
        //设置滚动监听
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        // The select listener is attached only after this call, so the initial selection of tab 0
        // is made with no listener set; the first load comes from autoRefresh in initWidget.
        indicator.setCurrentItem(0, true);
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // A tab change restarts the new tab at page 1 with an emptied list. Replies still
                // in flight for the old tab are dropped later because their attrstatus no longer
                // matches.
                page = 1;
                artistOrderListBean.clear();
                // the rows shown go too, or a tap on one reads past the emptied list
                lv_artistBill.setAdapter(null);
                // The tab index is used directly as the status filter, from 0 for the first tab to
                // 3 for the last.
                attrstatus = select;
                lv_artistBill.setSelection(0);
                getArtistOrderList();
            }
        });
    }

    /**
     * Supplies the tab views for the indicator. Only positions 0 to 3 get a label; any other
     * position keeps whatever text its view already had.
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
            if (convertView == null) {
                // Inflates only when there is no view to reuse. The root of ym_tab_top is cast to
                // TextView below, so it must be one.
                convertView = getLayoutInflater().inflate(R.layout.ym_tab_top, parent, false);
            }
            TextView textView = (TextView) convertView;
            // Each tab is fixed at 80 dp, converted to pixels for the screen's density.
            textView.setWidth(DisplayUtil.dipToPix(getApplicationContext(), 80));
            switch (position) {
                case 0:
                    textView.setText(getString(R.string.str_painter_all));
                    break;
                case 1:
                    textView.setText(getString(R.string.str_stay_receive));
                    break;
                case 2:
                    textView.setText(getString(R.string.str_stay_deliver));
                    break;
                case 3:
                    textView.setText(getString(R.string.str_haved_shipped));
                    break;
            }
            return convertView;
        }
    }

    /**
     * 获取服装设计师订单列表
     */
    public void getArtistOrderList() {
        // The tab and the page are sent as decimal strings. The reply handler compares the reply's
        // attrstatus and page with these same fields.
        new GetArtistOrderListTask(getHandler(), PainterBillAct.this, YMCxt.TaskId.getartistorderlist).execute(uid, attrstatus + "", page + "");
    }

    // 绑定listView点击事件
    public class OnOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A row position maps straight into artistOrderListBean because the adapter was built
            // over that list. The detail screen gets the order id and the row position under
            // request code req_artistorderdetail.
            Intent intent = new Intent(view.getContext(), ArtistOrderDetailsAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", artistOrderListBean.get(position).getId());
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            launchIntentRight(intent, true, YMCxt.BundleVal.req_artistorderdetail);
        }
    }
}
