/*
 * Lists the user's styles through the paging flow of BasePageRequestActivity and opens
 * SetPriceActivity for the tapped style with its id as "catid". initWidget sets the no-more text
 * and passes the request URL to super.init, then sets up the pull-to-refresh frame. A delayed
 * autoRefresh on that frame starts the first load. Each refresh adds the uid to params and calls
 * the base onRefresh. dataFromJSON, initAdapter and notifyDataSetChanged are the hooks that turn a
 * response body into the rows of m_lvShow.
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
import butterknife.OnClick;

import com.DiskCache.ACache;
import com.dalnevik.Adapter.PublicWorkAdapter;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.bean.GetMyStyleBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class SelectStyleAct extends BasePageRequestActivity {
    private String TAG = "SelectStyleAct";
    @BindView(R.id.ym_content_tool_bar_title)
    TextView m_titleName;
    @BindView(R.id.ym_content_tool_bar_btn_left)
    ImageButton m_lefeimgBtn;
    @BindView(R.id.ym_content_tool_bar_btn_right)
    ImageButton m_rightimgBtn;
    @BindView(R.id.pwa_lv)
    ListView m_lvShow;
    private ACache myACache;
    private String uid;
    /**
     * Set by dataFromJSON to the most recently parsed response. The item click handler indexes
     * into its result list.
     */
    private GetMyStyleBean getMyStyleBean;
    private PublicWorkAdapter publicWorkAdapter;
    private String catid;
    @Override
    protected int getLayoutResID() {
        return R.layout.public_works_act;
    }

    @Override
    protected void parserBundle() {

    }

    @Override
    protected void initVal() {

    }

    @Override
    protected void initWidget() {
        ButterKnife.bind(this);
        m_titleName.setText(getString(R.string.str_selStyle));
        m_rightimgBtn.setVisibility(View.INVISIBLE);
        myACache = ACache.get(this);
        uid = myACache.getAsString("id");
        // Message for the base class's nomore field, set before super.init runs.
        nomore = getResources().getString(R.string.str_no_more_types);
        super.init(this, "http://api.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_TOKEN&a=GetMyStyle");
        initRefreshLoadMore();
        this.m_lvShow.setOnItemClickListener(new OnOnItemClickListener());
    }

    public class OnOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes getMyStyleBean's result list, so the rows in m_lvShow must keep
            // that list's order.
            Intent intent = new Intent(view.getContext(), SetPriceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("catid", getMyStyleBean.getResult().get(position).getId());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Configures the pull-to-refresh frame from the base class and starts the first load through
     * it.
     */
    private void initRefreshLoadMore() {
        this.mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_33);
        this.mPtrFrame.setLastUpdateTimeRelateObject(this);

        // A resistance of 1.7 makes the header move slower than the finger, and the header must be
        // pulled to 1.2 times its height before a refresh can start.
        this.mPtrFrame.setResistance(1.7F);
        this.mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2F);
        // Closing takes 200 ms after a pull that did not refresh, and 1000 ms for the header after
        // a refresh finishes.
        this.mPtrFrame.setDurationToClose(200);
        this.mPtrFrame.setDurationToCloseHeader(1000);

        // With false, the refresh starts when the finger is released past the threshold rather
        // than as soon as the threshold is reached. The header stays visible while it runs.
        this.mPtrFrame.setPullToRefresh(false);
        this.mPtrFrame.setKeepHeaderWhenRefresh(true);

        // autoRefresh runs 300 ms after setup and goes through onRefreshBegin below, which makes
        // the first request.
        this.mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 300);

        this.mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The uid is added each time a refresh begins, right before the base onRefresh
                // sends params.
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

    @Override
    public List<Object> dataFromJSON(String responseBody) {
        // Uses the base class's gson and keeps the parsed bean for the item click handler.
        getMyStyleBean = gson.fromJson(responseBody, GetMyStyleBean.class);
        // The raw cast hands the typed result list over as List<Object> for the base paging flow.
        return (List) getMyStyleBean.getResult();
    }

    @Override
    public void initAdapter(List<Object> list) {
        // mPtrFrame is passed into the adapter together with the row list.
        publicWorkAdapter = new PublicWorkAdapter(this, (List) list, mPtrFrame);
        m_lvShow.setAdapter(publicWorkAdapter);
    }

    @Override
    public void notifyDataSetChanged() {
        // Forwards to the adapter created in initAdapter, so it depends on initAdapter having run
        // first.
        publicWorkAdapter.notifyDataSetChanged();
    }

    /**
     * The right button is bound too, but initWidget hides it and it falls to the default branch.
     */
    @OnClick({R.id.ym_content_tool_bar_btn_left, R.id.ym_content_tool_bar_btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ym_content_tool_bar_btn_left:
                toFinish(YMCxt.BundleVal.exit_ok, true);
                break;
            default:
                break;
        }
    }
}
