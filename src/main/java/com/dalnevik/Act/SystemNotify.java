/*
 * Shows a list of notices in a pull-to-refresh ListView for the user id cached under "id". initVal
 * reads that id, and initWidget binds the views, gives the paging superclass the notice-list
 * endpoint and sets up the refresh frame, which refreshes itself 300 ms later. Each refresh adds
 * uid to the inherited request params before handing off to the superclass. The three overrides at
 * the top are the parsing and display steps for the superclass: they turn a JSON reply into a
 * list, wrap it in an adapter and redraw it.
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
import butterknife.OnClick;

import com.DiskCache.ACache;
import com.dalnevik.Adapter.SystemNotifyAdapter;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.bean.SystemNotifyBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class SystemNotify extends BasePageRequestActivity{
    private String TAG = SystemNotify.class.getSimpleName();
    @BindView(R.id.ym_content_tool_bar_title)
    TextView ymContentToolBarTitle;
    @BindView(R.id.ym_content_tool_bar_btn_left)
    ImageButton ymContentToolBarBtnLeft;
    @BindView(R.id.ym_content_tool_bar_btn_right)
    ImageButton ymContentToolBarBtnRight;
    @BindView(R.id.lv_comment)
    ListView lvComment;
    /**
     * Assigned only in initAdapter; notifyDataSetChanged dereferences it, so it must not be called
     * before initAdapter.
     */
    private SystemNotifyAdapter systemNotifyAdapter;
    private ACache myACache;
    /**
     * Read from the cache key "id" in initVal and sent as the "uid" body parameter on each
     * refresh.
     */
    private String uid;

    @Override
    public void initAdapter(List<Object> list) {
        // The raw (List) cast lets the List<Object> go to the adapter whatever element type its
        // constructor declares.
        systemNotifyAdapter = new SystemNotifyAdapter(SystemNotify.this, (List) (list));
        lvComment.setAdapter(systemNotifyAdapter);
    }
    @Override
    public void notifyDataSetChanged() {
        systemNotifyAdapter.notifyDataSetChanged();
    }
    @Override
    public List<Object> dataFromJSON(String json) {
        // gson is inherited, and the reply has to match SystemNotifyBean's shape.
        SystemNotifyBean systemNotifyBean = gson.fromJson(json, SystemNotifyBean.class);
        // The result goes through a raw List because a list of beans can't be cast to List<Object>
        // directly under Java generics; a null result is returned as null.
        return (List<Object>) (List) systemNotifyBean.getResult();
    }

    @OnClick({R.id.ym_content_tool_bar_btn_left, R.id.ym_content_tool_bar_btn_right})
    public void onClick(View view) {
        // Only the left button has a case; the right button is hidden in initWidget and its click
        // does nothing here.
        switch (view.getId()) {
            case R.id.ym_content_tool_bar_btn_left:
                toFinish(YMCxt.BundleVal.exit_ok, true);
                break;
        }
    }
    @Override
    protected int getLayoutResID() {
        return R.layout.system_notify_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {
        myACache = ACache.get(this);
        uid = myACache.getAsString("id");
    }

    @Override
    protected void initWidget() {
        ButterKnife.bind(this);
        ymContentToolBarTitle.setText(getResources().getString(R.string.str_notice));
        // INVISIBLE, unlike GONE, keeps the button's space, so the toolbar layout doesn't shift.
        ymContentToolBarBtnRight.setVisibility(View.INVISIBLE);
        // nomore is inherited; here it gets the no-more-notices string.
        nomore = getResources().getString(R.string.str_no_more_notice);
        // Hands the superclass this activity and the notice-list endpoint before the refresh frame
        // is wired up.
        super.init(this, "http://api.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_TOKEN&a=noticelist");
        initRefreshLoadMore();
    }

    @Override
    protected void onYMBackPressed() {
    }

    /**
     * Configures the inherited mPtrFrame, schedules the first refresh and routes the frame's
     * refresh and load-more callbacks to the superclass.
     */
    private void initRefreshLoadMore() {
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_33);//根布局
        mPtrFrame.setLastUpdateTimeRelateObject(this);//刷新出来的数据的时间记录
        mPtrFrame.setResistance(1.7F);//设置下拉时的阻力,越大阻力越大
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2F);//设置多少比例的头部高度时,view 进入刷新状态.
        mPtrFrame.setDurationToClose(200);//设置头部回弹到顶部的时间
        mPtrFrame.setDurationToCloseHeader(1000);//设置刷新完成隐藏头部需要的时间.
        mPtrFrame.setPullToRefresh(false);//设置是否打开方向判断.
        //一旦打开了这个判断,那么刷新的进行将由这个属性决定,PullToRefresh = true → pull to refresh, PullToRefresh = false → release to refresh
        mPtrFrame.setKeepHeaderWhenRefresh(true);//在refresh这个时候是否将header显示出来
        // The runnable goes on the main thread's queue, so it runs only after initWidget returns
        // and setPtrHandler below has run; autoRefresh therefore already has a handler.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 300);      //延时300ms去执行run里面的代码.

        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more adds no parameter itself and goes straight to the superclass.
                onLoadMore();
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Adds uid to the inherited params each time a refresh begins, just before handing
                // off to onRefresh.
                params.addBodyParameter("uid", uid);
                onRefresh();
            }
        });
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
        // Returns false for every message; this screen handles none.
        return false;
    }
}
