/*
 * Shows a paged, pull-to-refresh list of painters in a MainActivity tab, filtered by a row of
 * seven category tabs, built on BasePageRequest. Creating the view registers the getallfaceusers
 * endpoint, looks up the refresh frame and sets up the tabs. The frame itself is configured on the
 * first resume after each view creation, and that same step schedules the first auto-refresh.
 * Picking a tab empties the list, replaces the request parameters with a catsid equal to the tab
 * index, and refreshes again. The overrides at the end parse the JSON, build the adapter and pass
 * on change notices.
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

import com.DiskCache.ACache;
import com.Thread.Data.YMPainterFrgInfo;
import com.Utils.DisplayUtil;
import com.Widget.Indicator.ColorBar;
import com.Widget.Indicator.Indicator;
import com.Widget.Indicator.OnTransitionTextListener;
import com.Widget.Indicator.ScrollIndicatorView;
import com.google.gson.Gson;
import com.dalnevik.Adapter.GetPainterAdapter;
import com.dalnevik.BasePageRequest;
import com.dalnevik.bean.GetallfaceusersBean;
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
 * 画师Fragment
 */
public class PainterFrag extends BasePageRequest
        implements ObserveEventBusMainThreadDelegate {

    private MainActivity m_parentActivity;

    private String TAG = "PainterFrag";
    /**
     * True until the first resume after a view is created. YMOnDestroyView sets it back, so a
     * newly created view gets its frame configured again.
     */
    private boolean iFirstOpen = true;

    private TextView m_titleName;
    private ACache myACache;

    private View mFmLayoutView;
    private ListView m_lvPainter;
    private GetPainterAdapter painterAdapter;

    private List<YMPainterFrgInfo> ymPainterFrgInfos;


    /**
     * The Gson instance this class's dataFromJSON uses to parse responses.
     */
    Gson gson = new Gson();

    private int lastVisiblePosition = 0;
    private List<GetallfaceusersBean.ResultBean> saveResultBean = new ArrayList<>();

    /**
     * The selected tab index as a string, sent as the catsid body parameter. It stays empty until
     * the user picks a tab.
     */
    private String sCatsId = "";
    private String sPage = "1";
    private String sPageSize = "";


    public static PainterFrag newInstance(Bundle bundle) {
        PainterFrag fm = new PainterFrag();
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

        // Only the first resume for each view configures the frame and schedules an auto-refresh.
        // Coming back to the tab later resumes without reloading the list.
        if (iFirstOpen) {
            iFirstOpen = false;

                initRefreshLoadMore();
        }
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
        // The next view created will need its refresh frame set up again on its first resume.
        iFirstOpen = true;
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

        // No message kind has a case, so every message falls to default and true is returned.
        switch (msg.what) {
            default:

                break;
        }

        return true;
    }

    @Override
    public void onEventMainThread(ObserveEvent observeEvent) {

    }

    @Override
    protected View YMOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        m_parentActivity = (MainActivity) getActivity();

        // Registers the painter-list endpoint with the base class before the tabs and the refresh
        // frame that trigger loads are set up.
        super.init(getActivity(), "http://www.api-host.example/index.php?g=Wap&m=NewFaceApp&a=getallfaceusers");

        if (getActivity() == null) {
            throw new IllegalStateException("Parent's Activity null in " + TAG);
        }

        mFmLayoutView = inflater.inflate(R.layout.painter_frag, container, false);
        m_titleName = (TextView) mFmLayoutView.findViewById(R.id.ym_main_title_nowidget_tv_name);
        m_lvPainter = (ListView) mFmLayoutView.findViewById(R.id.painterFrg_lv);
        // Looked up here, not in initRefreshLoadMore, because the tab listener installed by setInd
        // below also calls mPtrFrame.autoRefresh.
        mPtrFrame = (PtrClassicFrameLayout) mFmLayoutView.findViewById(R.id.refresh_Painter);


        m_titleName.setText(getString(R.string.str_tabview_painter));

        ScrollIndicatorView indicatorView = (ScrollIndicatorView) mFmLayoutView.findViewById(R.id.ym_scrollIndicatorView);
        // The count of 7 matches the labelled positions 0 to 6 in MyIndAdapter.getView.
        setInd(indicatorView, 7);

        return mFmLayoutView;
    }

    /**
     * Called from YMOnResume, after YMOnCreateView has assigned mPtrFrame. It uses the same
     * resistance, threshold and header settings as the Find tab.
     */
    private void initRefreshLoadMore() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);

        // trigger the first load shortly after the view is set up
        mPtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 200);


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

    /**
     * Sets up the category tabs; selecting a tab reloads the list for that category.
     */
    private void setInd(Indicator indicator, int count) {
        indicator.setAdapter(new MyIndAdapter(count));

        // The selected text is 1.2 times the unselected size, so 15 becomes 18.
        float unSelectSize = 15;
        float selectSize = unSelectSize * 1.2f;

        int selectColor = getResources().getColor(R.color.ym_tuse);
        int unSelectColor = getResources().getColor(R.color.black);

        // The bar under the selected tab uses the selected color, with 5 passed as its size.
        indicator.setScrollBar(new ColorBar(m_parentActivity, selectColor, 5));
        indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectColor, unSelectColor)
                .setSize(selectSize, unSelectSize));


        // The item listener is registered only after this call, so selecting tab 0 during setup
        // cannot reach it. The first load comes from the auto-refresh scheduled in
        // initRefreshLoadMore instead, without a catsid.
        indicator.setCurrentItem(0, true);
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // For example, picking the fourth tab gives select 3. The list is emptied and the
                // request is rebuilt with catsid=3 as its only body parameter, because clearParams
                // drops anything added earlier. The adapter is told about the change before the
                // delayed refresh, so rows from the old category leave the screen while the new
                // ones load.
                sCatsId = "" + select;
                listData.clear();
                params.clearParams();
                params.addBodyParameter("catsid", sCatsId);
                notifyDataSetChanged();
                // Uses the same 200 ms delay as the first load. The auto-refresh reaches onRefresh
                // through the handler set in initRefreshLoadMore.
                mPtrFrame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrame.autoRefresh();
                    }
                }, 200);

            }
        });

    }

    /**
     * Supplies a fixed number of tab views; the count is set once, when the adapter is
     * constructed.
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
            // Recycled views are reused as they are. The root of the ym_tab_top layout must be a
            // TextView for the cast below to work.
            if (convertView == null) {
                convertView = m_parentActivity.getLayoutInflater().inflate(R.layout.ym_tab_top, parent, false);
            }
            TextView textView = (TextView) convertView;
            // 80 dp is converted to pixels for this screen, so every tab has the same width.
            textView.setWidth(DisplayUtil.dipToPix(m_parentActivity, 80));
            // Positions outside 0 to 6 leave whatever text the view already had.
            switch (position) {
                case 0:
                    textView.setText(getString(R.string.str_painter_all));
                    break;
                case 1:
                    textView.setText(getString(R.string.str_painter_cartoonist));
                    break;
                case 2:
                    textView.setText(getString(R.string.str_painter_painter));
                    break;
                case 3:
                    textView.setText(getString(R.string.str_painter_insertPainter));
                    break;
                case 4:
                    textView.setText(getString(R.string.str_painter_teacher));
                    break;
                case 5:
                    textView.setText(getString(R.string.str_painter_designer));
                    break;
                case 6:
                    textView.setText(getString(R.string.str_painter_carvingDivision));
                    break;
                default:
                    break;
            }
            return convertView;
        }

    }


    @Override
    public void initAdapter(List<Object> listData) {
        // The raw cast hands the base class's list to the typed adapter. The elements must be
        // GetallfaceusersBean.ResultBean, which is what dataFromJSON produces.
        painterAdapter = new GetPainterAdapter(m_parentActivity, (List<GetallfaceusersBean.ResultBean>) (List) listData);
        m_lvPainter.setAdapter(painterAdapter);
    }

    @Override
    public void notifyDataSetChanged() {
        // Needs initAdapter to have run first, because painterAdapter is only assigned there.
        painterAdapter.notifyDataSetChanged();
    }

    @Override
    public List<Object> dataFromJSON(String jsonStr) {

        // Parses with the gson field declared in this class, then returns the bean's result list
        // through a raw cast so it matches the base signature.
        GetallfaceusersBean getallfaceusersBean = gson.fromJson(jsonStr, GetallfaceusersBean.class);
        return (List<Object>) (List) getallfaceusersBean.getResult();
    }
}
