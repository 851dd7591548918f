/*
 * Lists the works the current user was invited to, with pull-to-refresh. initWidget hands this
 * screen and the request address to BasePageRequestActivity.init. The class overrides initAdapter,
 * notifyDataSetChanged and dataFromJSON, which build the list adapter, refresh it, and turn a JSON
 * reply into the item list. Each refresh adds the cached user id as the "uid" body parameter
 * before calling onRefresh, while pull-up only closes the footer.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.DiskCache.ACache;
import com.dalnevik.Adapter.InvitedActivityAdapter;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.bean.InvitedworksBean;
import com.dalnevik.imn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class InvitedActivityAct extends BasePageRequestActivity {

    private ACache myACache;
    private ImageButton m_lefeimgBtn;
    private ImageButton m_rightimgBtn;
    private TextView m_titleName;
    private ListView listView;
    private String uid;
    private InvitedActivityAdapter invitedActivityAdapter;
    @Override
    public void initAdapter(List<Object> lists) {
        // The raw List cast lets the List<Object> be passed where the adapter expects its own
        // element type; mPtrFrame, set in initRefreshLoadMore, is handed to the adapter as well.
        invitedActivityAdapter = new InvitedActivityAdapter(this, (List) lists,mPtrFrame);

        listView.setAdapter(invitedActivityAdapter);
    }

    @Override
    public void notifyDataSetChanged() {
        invitedActivityAdapter.notifyDataSetChanged();
    }

    @Override
    public List<Object> dataFromJSON(String json) {
        // gson is the inherited instance; the double cast through List<?> is needed because Java
        // does not turn a list of beans into List<Object> directly, and it is unchecked.
        InvitedworksBean invitedworksBean = gson.fromJson(json,InvitedworksBean.class);
        return (List<Object>)(List<?>)invitedworksBean.getResult();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.invited_activity;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {
    }

    @Override
    protected void initWidget() {
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);

        listView = (ListView)findViewById(R.id.ll_invited_activity);
        //toolbar

        initToolBar();

        // The uid is read here, before the first refresh, because onRefreshBegin sends it.
        myACache = ACache.get(this);
        uid = myACache.getAsString("id");

        nomore = "没有了哦";
        super.init(this,"http://www.app.example/index.php?g=Wap&m=NewFaceApp&a=invitedworks");

        initRefreshLoadMore();
    }

    //初始化加载控件
    private void initRefreshLoadMore() {

        //下拉刷新上拉加载
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.refresh_Painter);

        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        // The first load is this auto-refresh 300 ms after setup, which runs onRefreshBegin below.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                //这里在第一后有个刷新的小动画,如果不需要可以注释
                mPtrFrame.autoRefresh();
            }
        }, 300);


        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

                // Load-more sends no request here; the footer just closes after 200 ms.
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.refreshComplete();
                    }
                }, 200);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // The uid goes into the inherited params before onRefresh sends the request.
                params.addBodyParameter("uid", uid);
                onRefresh();

            }
        });

    }

    private void initToolBar() {
        m_titleName.setText(getResources().getString(R.string.str_invited_to_work));
        // GONE takes the right button out of the layout entirely.
        m_rightimgBtn.setVisibility(View.GONE);
        m_lefeimgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar button calls finish() directly, as the back key does.
                InvitedActivityAct.this.finish();
            }
        });
    }


    @Override
    protected void onYMBackPressed() {
        // Closes with plain finish(), not toFinish with exit_ok as the other screens do.
        finish();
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
    protected boolean onYMHandleMessage(Message message) {
        return false;
    }

}
