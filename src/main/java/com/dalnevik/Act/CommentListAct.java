/*
 * Shows the paged comments for one product, whose id, name and price arrive as intent extras
 * "pid", "titleName" and "price". The name and formatted price fill the header.
 * BasePageRequestActivity does the paging: this class parses each response into CommentListBean,
 * and in initAdapter chooses between the list and an empty-state panel. It also refreshes the
 * adapter when notified. The pull-to-refresh frame starts a refresh about 300 ms after setup,
 * adding the pid to the request, and pulling up loads further pages.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnevik.Adapter.CommentListAdapter;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.bean.CommentListBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 评论列表
 */

public class CommentListAct extends BasePageRequestActivity {

    @BindView(R.id.ym_content_tool_bar_title)
    TextView ymContentToolBarTitle;
    @BindView(R.id.ym_content_tool_bar_btn_left)
    ImageButton ymContentToolBarBtnLeft;
    @BindView(R.id.ym_content_tool_bar_btn_right)
    ImageButton ymContentToolBarBtnRight;
    @BindView(R.id.tv_work_style)
    TextView tvWorkStyle;
    @BindView(R.id.tv_work_price)
    TextView tvWorkPrice;
    @BindView(R.id.lv_comment)
    ListView lvComment;
    @BindView(R.id.ll_no_comment_list)
    LinearLayout llNoCommentList;

    private String sPid;
    private CommentListAdapter commentListAdapter;
    /**
     * Set by dataFromJSON and read by initAdapter, so it reflects the latest parsed response.
     */
    private CommentListBean commentListBean;
    private String sProductName;
    private String sPrice;

    private String TAG = "CommentListAct";


    @Override
    public void initAdapter(List<Object> data) {
        // Decides on the bean's own list rather than on data, so dataFromJSON must have run first.
        // An empty result shows the no-comment panel and leaves both the frame's visibility and
        // the list untouched.
        if (commentListBean.getResult().size() == 0) {
            llNoCommentList.setVisibility(View.VISIBLE);
        } else {
            // The frame is made visible only once there is something to show.
            mPtrFrame.setVisibility(View.VISIBLE);
            commentListAdapter = new CommentListAdapter(this, (List) data);
            lvComment.setAdapter(commentListAdapter);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        commentListAdapter.notifyDataSetChanged();
    }

    @Override
    public List<Object> dataFromJSON(String data) {
        commentListBean = gson.fromJson(data, CommentListBean.class);
        // The cast passes the bean's own list to the base class without copying it.
        return (List<Object>) (List<?>) commentListBean.getResult();
    }

    @Override
    protected int getLayoutResID() {

        return R.layout.comment_list_act;
    }

    @Override
    protected void parserBundle() {

        // Without extras all three values stay null, and a null pid is then sent as it is on
        // refresh.
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            sPid = mBundle.getString("pid");
            sProductName=mBundle.getString("titleName");
            sPrice=mBundle.getString("price");
        }
    }

    @Override
    protected void initVal() {


    }

    @Override
    protected void initWidget() {

        ButterKnife.bind(this);

        ymContentToolBarTitle.setText("评论");
        ymContentToolBarBtnRight.setVisibility(View.INVISIBLE);

        // The title comes from the extras and may be null when none were given.
        tvWorkStyle.setText(sProductName);
        // A missing price is formatted into str_price as blank.
        tvWorkPrice.setText(String.format(getResources().getString(R.string.str_price),null == sPrice ? "" : sPrice));

        // Sets the inherited nomore text for this screen.
        nomore = "没有更多评论";

        // Gives the base class the comment-list URL before the delayed first refresh is scheduled
        // below.
        super.init(CommentListAct.this, "http://www.app-server.example/index.php?g=Wap&m=Order&a=commentlist");

        initRefreshLoadMore();

    }

    private void initRefreshLoadMore() {
        this.mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_33);
        this.mPtrFrame.setLastUpdateTimeRelateObject(this);

        // The content moves the drag divided by 1.7 (a 170 px drag gives 100 px), and a release
        // past 1.2 header heights refreshes with the header kept visible.
        this.mPtrFrame.setResistance(1.7F);
        this.mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2F);
        this.mPtrFrame.setDurationToClose(200);
        this.mPtrFrame.setDurationToCloseHeader(1000);

        this.mPtrFrame.setPullToRefresh(false);
        this.mPtrFrame.setKeepHeaderWhenRefresh(true);

        // After 300 ms the frame refreshes by itself, calling onRefreshBegin so the first page
        // loads without a pull.
        this.mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommentListAct.this.mPtrFrame.autoRefresh();
            }
        }, 300L);

        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                onLoadMore();

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Only refresh adds the pid to the shared params; load-more calls onLoadMore
                // directly.
                params.addBodyParameter("pid", sPid);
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

    /**
     * This class sends no handler messages, so every message is declined with false.
     */
    @Override
    protected boolean onYMHandleMessage(Message msg) {
        return false;
    }

    /**
     * The left button closes the screen with exit_ok; the right one is hidden and its case does
     * nothing.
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
