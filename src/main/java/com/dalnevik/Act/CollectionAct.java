/*
 * Lists the current user's saved products, one server page at a time. Each refresh or load-more
 * starts a MyShouListTask with the uid and the page text. The task reports back through the
 * activity's handler, and onYMHandleMessage routes the myshoulist message to
 * procHandleMessageMyShouList, which parses the JSON into CollectionBean and appends it to
 * beanList. beanList is both the list the adapter shows and the one item clicks index into, so it
 * must change only together with an adapter notification. Each time onYMActivityResume runs, the
 * pull-to-refresh setup is rebuilt and the list reloads from page 1.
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

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.MyShouListResult;
import com.Thread.MyShouListTask;
import com.google.gson.Gson;
import com.dalnevik.Adapter.CollectionAdapter;
import com.dalnevik.YMApp;
import com.dalnevik.bean.CollectionBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectionAct extends YMBaseFragmentActivity {

    private ImageButton m_lefeimgBtn;
    private TextView m_titleName;
    private ImageButton m_rightimgBtn;
    private PtrClassicFrameLayout mPtrFrame;
    private ListView m_lvColls;
    /**
     * sPage is the page asked for, as text, passed to MyShouListTask; iPage is the last page that
     * arrived. Both go back to 1 on every refresh.
     */
    private String sPage;
    private int iPage;
    /**
     * Disk cache, read once in initVal for the user id sent with every request.
     */
    ACache myACahe;
    private String sUid;

    /**
     * Holds only the latest parsed page; beanList holds the accumulated items.
     */
    CollectionBean resultBean;
    CollectionAdapter collectionAdapter;

    /**
     * Handles the toolbar's left button only; any other id falls through and does nothing.
     */
    private View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ym_content_tool_bar_btn_left:

                    toFinish(YMCxt.BundleVal.exit_ok, true);

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Backing list for collectionAdapter. It is cleared on refresh and appended to on each
     * successful page, so list position i is beanList index i.
     */
    private List<CollectionBean.ResultBean> beanList = new ArrayList<>();

    /**
     * Starting value before any refresh; onRefreshBegin sets it to "1" again regardless.
     */
    public CollectionAct() {

        this.sPage = "1";
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.collection_act;
    }

    @Override
    protected void parserBundle() {
    }

    @Override
    protected void initVal() {

        myACahe = ACache.get(CollectionAct.this);
        // If no id is cached, sUid is null and is passed to MyShouListTask as it is.
        sUid = myACahe.getAsString("id");
    }

    @Override
    protected void initWidget() {

        this.m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        this.m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        this.m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        this.mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.refresh_collection);
        this.m_lvColls = (ListView) findViewById(R.id.collection_lv_show);

        this.m_titleName.setText(getString(R.string.str_collection));
        this.m_rightimgBtn.setVisibility(View.INVISIBLE);

        // Only the left button gets a listener; the right one is hidden.
        this.m_lefeimgBtn.setOnClickListener(this.onClick);

        m_lvColls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(view.getContext(), ProductDetailAct.class);
                Bundle bundle = new Bundle();
                // Reads beanList directly, which works because the adapter is built over this same
                // list with no header rows.
                bundle.putString("pid", beanList.get(i).getId());
                intent.putExtras(bundle);
                launchIntentRight(intent, true, YMCxt.BundleVal.req_productdetail);
            }
        });


    }

    @Override
    protected void onYMBackPressed() {
        // System back closes the screen the same way as the left toolbar button.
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

        // initRefresh runs on every resume, so coming back from ProductDetailAct clears the list
        // and reloads page 1.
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

        switch (msg.what) {

            // Only the myshoulist task id is handled; other messages fall through, and false is
            // returned in every case.
            case YMCxt.TaskId.myshoulist:

                procHandleMessageMyShouList(msg);

                break;
        }
        return false;
    }

    private void procHandleMessageMyShouList(Message msg) {

        // Only the ExeOkey step is handled; any other step leaves both the list and the refresh
        // animation as they are.
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:

                try {
                    MyShouListResult result = (MyShouListResult) msg.obj;

                    // A statu other than Success, Failure or NetDisconnected changes nothing, but
                    // it still ends the animation below.
                    if (result.statu == YMCxt.JsonVal.Success) {

                        Gson gson = new Gson();

                        resultBean = new CollectionBean();
                        resultBean = gson.fromJson(result.m_httpRsp, CollectionBean.class);

                        // Each successful page is appended. Page 1 (or the first page shown) sets
                        // a new adapter over the list; a later page is added to it, keeping the place.
                        beanList.addAll(resultBean.getResult());
                        // The page has arrived, so the counter moves on to it.
                        iPage = Integer.parseInt(result.sPage);

                        if (iPage == 1 || m_lvColls.getAdapter() == null) {
                            collectionAdapter = new CollectionAdapter(
                                    CollectionAct.this, beanList);
                            m_lvColls.setAdapter(collectionAdapter);
                        } else {
                            collectionAdapter.notifyDataSetChanged();
                        }

                    } else if (result.statu == YMCxt.JsonVal.Failure) {
                        // 显示服务器返回的信息
                        YMApp.showToast(CollectionAct.this, result.sMsg);

                    } else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(CollectionAct.this,
                                getString(R.string.str_network_bad));

                    }
                    // Ends the header or footer animation for every statu value; the catch below
                    // ends it when something above threw.
                    mPtrFrame.refreshComplete();
                } catch (Exception e) {
                    // Any exception here, such as a bad cast, a null result list or a page text
                    // that is not a number, is reported as a network problem and still closes the
                    // refresh animation.
                    e.printStackTrace();
                    YMApp.showToast(CollectionAct.this, getString(R.string.str_network_bad));
                    mPtrFrame.refreshComplete();
                }

                break;
        }


    }

    /**
     * Reconfigures the frame and replaces its handler on each call, then triggers a refresh after
     * 200 ms, which runs onRefreshBegin.
     */
    private void initRefresh() {

        mPtrFrame.setLastUpdateTimeRelateObject(this);

        // Resistance 1.7 moves the content by the drag divided by 1.7, so a 170 px pull moves it
        // 100 px. A release past 1.2 header heights refreshes, and the header stays up while
        // loading.
        mPtrFrame.setResistance(1.7F);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2F);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);

        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        mPtrFrame.postDelayed(new Runnable() {

            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 200);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Resets both counters, so the request below asks for page "1" and the reply is
                // treated as a first page.
                iPage = 1;
                sPage = "1";
                if (beanList.size() > 0) {
                    beanList.clear();
                    // the list shows this one: tell it, or its next layout throws
                    collectionAdapter.notifyDataSetChanged();
                }
                // The result comes back through getHandler() as a myshoulist message, which
                // onYMHandleMessage handles.
                new MyShouListTask(getHandler(), CollectionAct.this,
                        YMCxt.TaskId.myshoulist).execute(
                        new String[]{sUid, sPage});
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                // Load-more asks for the next page. For example, iPage 1 is sent as "2"; iPage
                // becomes 2 once that page has arrived.
                sPage = String.valueOf(iPage + 1);
                // If this page fails, iPage stays where it was, so the next load-more asks for the
                // same page again.
                new MyShouListTask(getHandler(), CollectionAct.this,
                        YMCxt.TaskId.myshoulist).execute(
                        new String[]{sUid, sPage});
            }

        });
    }

}
