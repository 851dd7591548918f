/*
 * Lists the signed-in user's own styles in a pull-to-refresh list and opens a style's works when a
 * row is tapped. initWidget binds the views, reads the user id from ACache, gives the request URL
 * to the paging base class and sets up the refresh frame. About 300 ms later an automatic refresh
 * adds the uid to the request params and calls onRefresh. dataFromJSON, initAdapter and
 * notifyDataSetChanged are the hooks the base class uses to parse a response and show it. The item
 * listener reads from the most recently parsed bean.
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

public class PublicWorksAct extends BasePageRequestActivity {
    private String TAG = "PublicWorksAct";
    @BindView(R.id.ym_content_tool_bar_btn_left)
    ImageButton m_lefeimgBtn;
    @BindView(R.id.ym_content_tool_bar_btn_right)
    ImageButton m_rightimgBtn;
    @BindView(R.id.ym_content_tool_bar_title)
    TextView m_titleName;
    @BindView(R.id.pwa_lv)
    ListView m_lvShow;
    private PublicWorkAdapter publicWorkAdapter;
    /**
     * Holds the last parsed response; onItemClick looks up the tapped row's name and id here, so
     * it must be set before any row is clicked.
     */
    private GetMyStyleBean getMyStyleBean;
    /**
     * Value stored in ACache under the key "id", sent as the "uid" body parameter on every
     * refresh.
     */
    private String uid;
    private ACache myACache;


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
        m_titleName.setText(getString(R.string.str_seletStyle));
        m_rightimgBtn.setVisibility(View.INVISIBLE);
        myACache = ACache.get(this);
        uid = myACache.getAsString("id");
        nomore = getResources().getString(R.string.str_no_more_types);
        // Passes the style-list endpoint to the base class; the refresh handler below adds uid to
        // the inherited params before each load.
        super.init(this, "http://www.server.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_TOKEN&a=GetMyStyle");
        initRefreshLoadMore();
        m_lvShow.setOnItemClickListener(new OnOnItemClickListener());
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
            case R.id.ym_content_tool_bar_btn_right:
                break;
        }
    }

    private void initRefreshLoadMore() {
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_33);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // The header must be pulled to 1.2 times its height to trigger a refresh, and with
        // pull-to-refresh off it starts only on release, not while still pulling.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(false);
        // A pull or autoRefresh ends up here, which adds uid again on every refresh before the
        // base class reloads.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                params.addBodyParameter("uid", uid);
                onRefresh();
            }
        });
        // Starts the first load without user action 300 ms after setup, going through
        // onRefreshBegin just as a manual pull does.
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 300);
    }

    @Override
    public void initAdapter(List<Object> data) {
        // The adapter also gets the refresh frame, so it works on the same frame this screen
        // controls.
        publicWorkAdapter = new PublicWorkAdapter(this, (List) data, mPtrFrame);
        m_lvShow.setAdapter(publicWorkAdapter);
    }

    @Override
    public void notifyDataSetChanged() {
        publicWorkAdapter.notifyDataSetChanged();
    }

    @Override
    public List<Object> dataFromJSON(String data) {
        // Keeps the whole bean, not just the list, because the click listener needs the name and
        // id of each result entry.
        getMyStyleBean = gson.fromJson(data, GetMyStyleBean.class);
        return (List) getMyStyleBean.getResult();
    }

    public class OnOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            // The list position indexes straight into the result list, so row 0 opens the first
            // style's name as "styleName" and its id as "catid".
            bundle.putString("styleName", getMyStyleBean.getResult().get(position).getName());
            bundle.putString("catid", getMyStyleBean.getResult().get(position).getId());
            Intent intent = new Intent(view.getContext(), PublicStyleWorksAct.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
