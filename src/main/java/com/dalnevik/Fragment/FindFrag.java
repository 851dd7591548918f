/*
 * Shows a paged, pull-to-refresh list of activities in a tab of MainActivity, built on the paging
 * base class BasePageRequest. When the view is created, it gives the base class the activitylist
 * endpoint, inflates the layout and configures the inherited refresh frame. The frame starts its
 * own refresh 200 ms later, and after that pull-down and pull-up gestures go to the inherited
 * onRefresh and onLoadMore. The overrides at the end turn the JSON into list items, build the list
 * adapter over the list the base class passes in, and pass on change notices. The other lifecycle
 * hooks are empty.
 */
package com.dalnevik.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Thread.Data.YMFindFrgInfo;
import com.Widget.Pull.PullToRefreshView;
import com.dalnevik.Adapter.FindFrgAdapter;
import com.dalnevik.BasePageRequest;
import com.dalnevik.bean.ActivitylistBean;
import com.dalnevik.imn.MainActivity;
import com.dalnevik.imn.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.Observe.ObserveEvent;
import org.greenrobot.Observe.ObserveEventBusMainThreadDelegate;

/**
 * Find tab fragment showing the paged activity list.
 */
public class FindFrag extends BasePageRequest
        implements ObserveEventBusMainThreadDelegate {


    /**
     * Set from getActivity() when the view is created; initAdapter builds the adapter against it.
     */
    private MainActivity m_parentActivity;

    private String TAG = "FindFrag";
    private boolean isFirstOpen = true;


    private TextView m_titleName;

    private View mFmLayoutView;

    private ListView m_lvShow;
    private PullToRefreshView m_pull;


    private List<YMFindFrgInfo> findFrgInfos = new ArrayList<>();
    private FindFrgAdapter frgAdapter;

    private String sPage = "1";
    private int sAddPage = 1;
    private int sNewPage = 1;


    public static FindFrag newInstance(Bundle bundle) {
        FindFrag fm = new FindFrag();
        fm.setArguments(bundle);
        return fm;
    }

    @Override
    protected void YMOnAttach(Activity activity) {
    }

    @Override
    protected void YMOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void YMOnActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    protected void YMOnViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void YMOnViewStateRestored(Bundle savedInstanceState) {
    }

    @Override
    protected void YMOnStart() {
    }

    @Override
    protected void YMOnResume() {
    }

    @Override
    protected void YMOnSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void YMOnConfigurationChanged(Configuration newConfig) {
    }

    @Override
    protected void YMOnPause() {
    }

    @Override
    protected void YMOnStop() {
    }

    @Override
    protected void YMOnDestroyView() {
    }

    @Override
    protected void YMOnDestroy() {
    }

    @Override
    protected void YMOnRefreshFromDiskDiskCache() {
    }

    @Override
    public void YMOnFragHighlight(boolean bHighlight) {
    }

    @Override
    public void YMOnWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public boolean YMOnKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void YMOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected boolean onYMHandleMessage(Message msg) {
        // No message kind has a case, so every message falls to default and false is returned.
        switch (msg.what)
        {

            default:
                break;
        }
        return false;
    }

    @Override
    public void onEventMainThread(ObserveEvent observeEvent) {

    }

    @Override
    protected View YMOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        m_parentActivity = (MainActivity) getActivity();

        // The endpoint is handed to the base class before inflation and before the refresh handler
        // below starts calling the inherited onRefresh and onLoadMore.
        super.init(getActivity(),"http://www.api-host.example/index.php?g=Wap&m=NewFaceApp&a=activitylist");

        // Casting null does not throw, so this check is where a fragment with no activity stops,
        // with the class tag in the message.
        if (getActivity() == null) {
            throw new IllegalStateException("Parent's Activity null in " + TAG);
        }

        mFmLayoutView = inflater.inflate(R.layout.find_frag,container,false);
        m_titleName = (TextView) mFmLayoutView.findViewById(R.id.ym_main_title_nowidget_tv_name);
        m_lvShow = (ListView) mFmLayoutView.findViewById(R.id.findFrg_lv);
        m_titleName.setText(getString(R.string.str_tabview_find));

        // Must run after inflation, because it looks up the refresh frame inside mFmLayoutView.
        initRefreshLoadMore();
        return mFmLayoutView;
    }

    /**
     * Configures the inherited mPtrFrame. The header moves 1 unit for every 1.7 units of finger
     * travel, and it has to be pulled to 1.2 times its height before release starts a refresh.
     * While refreshing, the header stays visible.
     */
    private void initRefreshLoadMore() {
        mPtrFrame = (PtrClassicFrameLayout) mFmLayoutView.findViewById(R.id.refresh_Painter);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // With false, a refresh starts when the finger is released past the threshold, not as soon
        // as the threshold is crossed.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        // trigger the first load shortly after the view is set up
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 200);


        // PtrDefaultHandler2 adds the load-more callback to the refresh one. Both gestures
        // delegate straight to the base class's paging methods.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                onLoadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                onRefresh();

            }
        });
    }
    @Override
    public void initAdapter(List<Object> listData) {

        frgAdapter = new FindFrgAdapter(m_parentActivity,(List<ActivitylistBean.ResultBean>) (List) listData);
        m_lvShow.setAdapter(frgAdapter);
    }

    @Override
    public void notifyDataSetChanged() {
        // Needs initAdapter to have run first, because frgAdapter is only assigned there.
        frgAdapter.notifyDataSetChanged();
    }

    @Override
    public List<Object> dataFromJSON(String jsonStr) {
        // gson is not declared in this class, so it comes from BasePageRequest. The bean's result
        // list is returned through a raw cast so it matches the base signature.
        ActivitylistBean activitylistBean = gson.fromJson(jsonStr, ActivitylistBean.class);
        return (List<Object>) (List) activitylistBean.getResult();
    }
}
