/*
 * Shows customer comments as a paged pull-to-refresh list built on BasePageRequestActivity.
 * initWidget binds the views with ButterKnife, reads the cached user id, sets the end-of-list text
 * and gives the base class the comment-list request address before wiring the refresh frame. Three
 * overrides do the page work: dataFromJSON parses a page of JSON into the result list, initAdapter
 * builds the list adapter over it, and notifyDataSetChanged redraws it. Each refresh adds the uid
 * body parameter before it starts.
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
import com.dalnevik.Adapter.CustomMessageAdapter;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.bean.CustomMessageBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

//
// 客户评论列表
//
public class CustomMessageAct extends BasePageRequestActivity {

    private String TAG = "CustomMessageAct";
    @BindView(R.id.ym_content_tool_bar_title)
    TextView ymContentToolBarTitle;
    @BindView(R.id.ym_content_tool_bar_btn_left)
    ImageButton ymContentToolBarBtnLeft;
    @BindView(R.id.ym_content_tool_bar_btn_right)
    ImageButton ymContentToolBarBtnRight;
    @BindView(R.id.lv_comment)
    ListView lvComment;
    private CustomMessageBean customMessageBean;

    private CustomMessageAdapter customMessageAdapter;

    private ACache myACache;
    private String uid;

    @Override
    protected int getLayoutResID() {
        return R.layout.system_notify_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {

    }

    @Override
    protected void initWidget() {
        // bind has to run before any @BindView field below is read, because it assigns them and
        // attaches the onClick handler.
        ButterKnife.bind(this);
        ymContentToolBarTitle.setText(getResources().getString(R.string.str_customer_comments));
        ymContentToolBarBtnRight.setVisibility(View.INVISIBLE);

        myACache = ACache.get(this);
        // uid must be read here because the refresh handler adds it to the request, and the first
        // refresh is posted later from initRefreshLoadMore.
        uid = myACache.getAsString("id");
        // nomore and init come from BasePageRequestActivity; nomore is set to the
        // no-further-comment text.
        nomore = getResources().getString(R.string.str_no_further_comment);
        super.init(this, "http://www.app.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_TOKEN&a=allcomment");
        initRefreshLoadMore();
    }

    @Override
    public void notifyDataSetChanged() {
        customMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public List<Object> dataFromJSON(String data) {
        customMessageBean = gson.fromJson(data, CustomMessageBean.class);
        // The double cast through Object lets the bean's typed result list be returned as
        // List<Object>, and the elements themselves are not converted.
        return (List<Object>) (Object) customMessageBean.getResult();
    }

    @Override
    public void initAdapter(List<Object> data) {
        // The adapter also receives the refresh frame, which initRefreshLoadMore assigns before
        // the delayed first refresh is posted.
        customMessageAdapter = new CustomMessageAdapter(CustomMessageAct.this, (List) data, mPtrFrame);
        lvComment.setAdapter(customMessageAdapter);
    }

    // 初始化刷新和加载更多
    private void initRefreshLoadMore() {
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_33);
        mPtrFrame.setLastUpdateTimeRelateObject(this);

        // The pull moves 1.7 times less than the finger, and the header must be pulled to 1.2
        // times its height to count as a refresh.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // With false, a refresh starts when the finger is released past that point, not as soon as
        // the point is reached.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        // The first page loads through an autoRefresh posted 300 ms after setup, not directly from
        // initWidget.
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
                // uid goes into the shared params on each refresh, just before onRefresh is
                // called.
                params.addBodyParameter("uid", uid);
                onRefresh();
            }
        });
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


    @OnClick({R.id.ym_content_tool_bar_btn_left, R.id.ym_content_tool_bar_btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ym_content_tool_bar_btn_left:
                toFinish(YMCxt.BundleVal.exit_ok, true);
                break;
            // The right button is made invisible in initWidget, so this case does nothing.
            case R.id.ym_content_tool_bar_btn_right:
                break;
        }
    }
}
