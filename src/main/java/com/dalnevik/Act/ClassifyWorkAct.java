/*
 * Shows a paged grid of works for the user whose id is cached under "id", using the paging
 * contract of BasePageRequestActivity. This class parses each response into GetWorksBean items,
 * builds and refreshes the MyWorkAdapter, and sets the request URL. A pull-to-refresh frame drives
 * the loading: about 300 ms after setup it starts a refresh that adds the uid to the request, and
 * pulling up asks the base class for the next page. Tapping a grid cell opens ProductDetailAct
 * with that work's id as "pid".
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DiskCache.ACache;
import com.dalnevik.Adapter.MyWorkAdapter;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.bean.GetWorksBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 分类作品展示页面
 */

public class ClassifyWorkAct extends BasePageRequestActivity {

    @BindView(R.id.ym_content_tool_bar_title)
    TextView ymContentToolBarTitle;
    @BindView(R.id.ym_content_tool_bar_btn_left)
    ImageButton ymContentToolBarBtnLeft;
    @BindView(R.id.ym_content_tool_bar_btn_right)
    ImageButton ymContentToolBarBtnRight;
    @BindView(R.id.ym_content_tool_bar)
    RelativeLayout ymContentToolBar;
    @BindView(R.id.my_work_gv)
    GridView myWorkGv;

    /**
     * Disk cache, read once in initVal to fetch the current user's id.
     */
    private ACache myACache;
    private String uid;

    private MyWorkAdapter myWorkAdapter;
    private GetWorksBean getWorksBean;

    private String TAG = "ClassifyWorkAct";


    /**
     * Builds a new adapter over the list the base class passes in; the cast assumes its elements
     * are GetWorksBean.ResultBean.
     */
    @Override
    public void initAdapter(List<Object> data) {
        myWorkAdapter = new MyWorkAdapter(this, (List) data);
        myWorkGv.setAdapter(myWorkAdapter);
    }

    @Override
    public void notifyDataSetChanged() {
        myWorkAdapter.notifyDataSetChanged();
    }

    @Override
    public List<Object> dataFromJSON(String data) {
        // Holds the most recently parsed response only; the grid shows every loaded page.
        getWorksBean = gson.fromJson(data, GetWorksBean.class);
        // The double cast through List<?> lets the typed result list pass as List<Object>; a cast
        // makes no copy, so the base class receives the bean's own list.
        return (List<Object>) (List<?>) getWorksBean.getResult();
    }


    @Override
    protected int getLayoutResID() {

        return R.layout.classify_work_act;
    }

    @Override
    protected void parserBundle() {


    }

    @Override
    protected void initVal() {

        // uid is later read by onRefreshBegin; if nothing is cached under "id" it stays null, and
        // that null is what gets passed to addBodyParameter.
        myACache = ACache.get(this);
        uid = myACache.getAsString("id");

    }

    @Override
    protected void initWidget() {

        // Binds the @BindView fields and the toolbar click handler; those fields are null until
        // this runs.
        ButterKnife.bind(this);

        ymContentToolBarTitle.setText(getString(R.string.str_myWork));
        ymContentToolBarBtnRight.setVisibility(View.INVISIBLE);

        // Sets the inherited nomore text for this screen.
        nomore = "没有更多作品";

        // Sets up the base class's request with this URL before the first refresh is scheduled in
        // initRefreshLoadMore.
        super.init(ClassifyWorkAct.this, "http://www.app-server.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_TOKEN&a=getworks");

        initRefreshLoadMore();

        myWorkGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent intent = new Intent(ClassifyWorkAct.this, ProductDetailAct.class);
                Bundle bundle = new Bundle();
                // getItemAtPosition returns the adapter's item, which must be a
                // GetWorksBean.ResultBean for this cast; its id goes out as "pid".
                bundle.putString("pid", ((GetWorksBean.ResultBean) adapterView.getItemAtPosition(i)).getId());
                intent.putExtras(bundle);
                // Starts the detail screen under req_productdetail; onYMActivityResult ignores any
                // result, so the grid is not reloaded on return.
                launchIntentRight(intent, true, YMCxt.BundleVal.req_productdetail);

            }
        });

    }

    private void initRefreshLoadMore() {
        this.mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_33);
        this.mPtrFrame.setLastUpdateTimeRelateObject(this);

        // Resistance 1.7 moves the content by the finger distance divided by 1.7, so a 170 px drag
        // moves it 100 px; a refresh triggers once the pull reaches 1.2 times the header height.
        this.mPtrFrame.setResistance(1.7F);
        this.mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2F);
        this.mPtrFrame.setDurationToClose(200);
        this.mPtrFrame.setDurationToCloseHeader(1000);

        // With pull-to-refresh off, the refresh fires on release past that threshold rather than
        // while still pulling, and the header stays shown while it runs.
        this.mPtrFrame.setPullToRefresh(false);
        this.mPtrFrame.setKeepHeaderWhenRefresh(true);

        // After 300 ms the frame starts a refresh by itself, which calls onRefreshBegin below, so
        // the first page loads without a pull.
        this.mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                ClassifyWorkAct.this.mPtrFrame.autoRefresh();
            }
        }, 300L);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                onLoadMore();

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Only the refresh path adds uid to the shared params before onRefresh; load-more
                // goes straight to onLoadMore.
                params.addBodyParameter("uid", uid);
                onRefresh();

            }
        });
    }

    /**
     * These lifecycle hooks are required by the base class and do nothing on this screen; back
     * press gets no extra handling.
     */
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

    /**
     * Returns false for every message; nothing in this class sends handler messages.
     */
    @Override
    protected boolean onYMHandleMessage(Message msg) {
        return false;
    }

    /**
     * Wired by ButterKnife.bind. The left button closes the screen with exit_ok, while the right
     * one is hidden in initWidget and its case does nothing.
     */
    @OnClick({R.id.ym_content_tool_bar_btn_left, R.id.ym_content_tool_bar_btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ym_content_tool_bar_btn_left:

                toFinish(YMCxt.BundleVal.exit_ok, true);

                break;
            case R.id.ym_content_tool_bar_btn_right:
                break;
        }
    }
}
