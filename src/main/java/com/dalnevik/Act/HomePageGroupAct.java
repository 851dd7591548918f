/*
 * Shows a paged grid of works for one category, with two tabs that sort by sales count or by
 * likes. The category id and title come from the Intent, and the user id comes from the ACache
 * disk cache. On the first resume and on each tab change, initRefresh sets up the pull-to-refresh
 * frame and triggers a refresh 200 ms later. Pulling down fetches page 1 and pulling up fetches
 * the next page, both through GetAllWorksTask, whose replies arrive in onYMHandleMessage and are
 * appended to workLists for the grid. Tapping a cell opens ProductDetailAct with that work's id
 * and the user id.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.GetAllWorksResult;
import com.Thread.GetAllWorksTask;
import com.Utils.DisplayUtil;
import com.Widget.Indicator.ColorBar;
import com.Widget.Indicator.Indicator;
import com.Widget.Indicator.OnTransitionTextListener;
import com.Widget.Indicator.ScrollIndicatorView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnevik.Adapter.GetAllWorksAdapter;
import com.dalnevik.YMApp;
import com.dalnevik.bean.WorksBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class HomePageGroupAct extends YMBaseFragmentActivity {
    private String TAG = "HomePageGroupAct";
    /*数据相关*/
    private boolean iFirstOpen = true;
    /**
     * Request parameters for GetAllWorksTask, passed in the order page, page size, category id,
     * keyword, sort method, sort field; only sPage, sCatid and sOrder change after start.
     */
    private String sPage = "1";
    private String sPageSize = "10";
    /**
     * parserBundle overwrites this with the "catid" extra, which is null when that key is missing.
     */
    private String sCatid = "0";
    private String sKeyword = "";
    private String sMethod = "DESC";
    /**
     * Sort field sent to the server; the tab listener switches it between "salecount" for tab 0
     * and "zan" for tab 1.
     */
    private String sOrder = "salecount";
    private String sTitle;
    /**
     * User id read from ACache under "id" in initVal and passed on to ProductDetailAct as "uid".
     */
    private String sUId;
    private ACache myACache;

    /**
     * Starts as an empty adapter so onRefreshBegin can notify it before any page has arrived; it
     * is replaced with a filled one when page 1 comes back.
     */
    private GetAllWorksAdapter allWorksAdapter = new GetAllWorksAdapter();
    /**
     * Holds every page received since the last refresh; only onRefreshBegin clears it, and grid
     * positions index into it.
     */
    private List<WorksBean.ResultBean> workLists = new ArrayList<>();
    private WorksBean worksBean;
    /*样式控件相关*/
    private boolean blove;
    /**
     * Stays 0 until a refresh sets it to 1. It becomes the page of each page of works that arrives.
     */
    private int iPage;
    private TextView m_titleName;
    private ImageButton m_lefeimgBtn;
    private ImageButton m_rightimgBtn;
    private PtrClassicFrameLayout mPtrFrame;
    private GridView m_gvWorks;

    @Override
    protected int getLayoutResID() {
        return R.layout.homepagegroup_act;
    }

    @Override
    protected void parserBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.sTitle = bundle.getString("name");
            this.sCatid = bundle.getString("catid");
        }
    }

    @Override
    protected void initVal() {
        myACache = ACache.get(this);
        sUId = myACache.getAsString("id");

    }

    @Override
    protected void initWidget() {
        m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
        m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.refresh_group);
        m_gvWorks = (GridView) findViewById(R.id.homePage_mGridView);
        ScrollIndicatorView scrollIndicatorView = (ScrollIndicatorView) findViewById(R.id.ym_scrollIndicatorView);
        // Two tabs; setInd also installs the listener that changes the sort and reloads.
        setInd(scrollIndicatorView, 2);
        m_titleName.setText(sTitle);
        m_rightimgBtn.setVisibility(View.INVISIBLE);
        m_lefeimgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toFinish(YMCxt.BundleVal.exit_ok, true);
            }
        });

        //网格
        m_gvWorks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(view.getContext(), ProductDetailAct.class);
                Bundle bundle = new Bundle();
                // position indexes workLists, the list given to the adapter, so the tapped cell's
                // work id is sent as "pid".
                bundle.putString("pid", workLists.get(position).getId());
                bundle.putString("uid", sUId);
                intent.putExtras(bundle);
                // Started with request code req_productdetail; onYMActivityResult does nothing
                // with what comes back.
                launchIntentRight(intent, true, YMCxt.BundleVal.req_productdetail);
            }
        });
    }

    @Override
    protected void onYMBackPressed() {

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
        // Only the first resume starts loading; later resumes leave the grid as it is.
        if (iFirstOpen) {
            iFirstOpen = false;
            initRefresh();
        }
    }

    @Override
    protected void onYMActivityPause() {
    }

    @Override
    protected void onYMActivityDestroy() {
        iFirstOpen = true;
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
        // Only the getallworks task id is handled; other ids fall through.
        switch (message.what) {
            case YMCxt.TaskId.getallworks:
                procHandleMessageGetAllWorks(message);
                break;

            default:
                break;
        }

        return false;
    }

    private void procHandleMessageGetAllWorks(Message message) {
        switch (message.arg1) {
            // Only the ExeOkey step is handled; other steps are ignored and do not call
            // refreshComplete.
            case YMCxt.TaskStep.ExeOkey: {
                // Any exception while parsing, including a bad page number in Integer.parseInt,
                // ends in the network-bad toast and still closes the refresh indicator.
                try {
                    GetAllWorksResult result = (GetAllWorksResult) (message.obj);
                    if (result.statu == YMCxt.JsonVal.Success) {
                        GsonBuilder builder = new GsonBuilder();
                        //排除final、transient、static修饰的属性
                        builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
                        Gson gson = builder.create();
                        worksBean = gson.fromJson(result.m_httpRsp, WorksBean.class);
                        // An empty page leaves iPage as it was, so the next pull-up asks for the
                        // same page again. Example: after page 3 arrives iPage is 3; an empty page
                        // 4 keeps it at 3, and the next load-more sends "4" again.
                        if (worksBean.getResult().size() == 0) {
                            //没有数据了
                            YMApp.showToast(this, getString(R.string.str_portrait_no_more));
                        } else {
                            //添加数据
                            for (int i = 0; i < worksBean.getResult().size(); i++) {
                                // Items are appended and never replace what is there; a refresh
                                // empties the list first.
                                workLists.add(worksBean.getResult().get(i));
                            }
                            // The page has arrived, so the counter moves on to it.
                            iPage = Integer.parseInt(result.sPage);
                            //有数据
                            // Page 1 (or the first page shown) gets a new adapter, as a tab switch
                            // changes blove; a later page is added to it, so the grid keeps its place.
                            if (iPage == 1 || m_gvWorks.getAdapter() == null) {
                                allWorksAdapter = new GetAllWorksAdapter(this, workLists, blove);
                                m_gvWorks.setAdapter(allWorksAdapter);
                            } else {
                                allWorksAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (result.statu == YMCxt.JsonVal.Failure) {
                        YMApp.showToast(this, result.sMsg);
                    } else if (result.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(this, getString(R.string.str_network_bad));
                    }
                    // Called for every status, so the pull header or load-more footer closes after
                    // each reply.
                    mPtrFrame.refreshComplete();
                } catch (Exception e) {
                    YMApp.showToast(this, getString(R.string.str_network_bad));
                    mPtrFrame.refreshComplete();
                }

            }
            break;
            default:
                break;
        }
    }

    /**
     * Sets up the sort tabs: count items from MyIndAdapter, a colored underline bar, and tab text
     * that grows and changes color when selected.
     */
    private void setInd(Indicator indicator, final int count) {
        indicator.setAdapter(new MyIndAdapter(count));

        final float unSelectSize = 16;
        // Selected tab text is 16 × 1.2 = 19.2, unselected text is 16.
        final float selectSize = unSelectSize * 1.2f;

        final int selectColor = getResources().getColor(R.color.ym_tuse);
        final int unSelectColor = getResources().getColor(R.color.black);

        // The bar uses the selected color with a thickness of 5.
        indicator.setScrollBar(new ColorBar(this, selectColor, 5));

        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        indicator.setCurrentItem(0, true);
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Each tab change sets the sort field and the like flag the adapter is built with,
                // then reloads from page 1 through initRefresh; positions other than 0 and 1 do
                // nothing.
                switch (select) {
                    case 0:
                        sOrder = "salecount";
                        blove = false;
                        initRefresh();
                        break;
                    case 1:
                        sOrder = "zan";
                        blove = true;
                        initRefresh();
                        break;

                }
            }
        });
    }

    /**
     * Sets up mPtrFrame and schedules autoRefresh 200 ms later, which runs onRefreshBegin of the
     * handler set below; that handler is in place by then because it is set before the delay ends.
     * Called on the first resume and on each tab change, and each call replaces the handler.
     */
    private void initRefresh() {
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setResistance(1.7f);
        // A pull of 1.2 times the header height starts a refresh; resistance 1.7 makes the header
        // move slower than the finger.
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // false means the refresh starts on release, not as soon as the pull passes the threshold.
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
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Asks for the next page. sPage is the string form that is sent; iPage moves on
                // only once that page has arrived.
                sPage = String.valueOf(iPage + 1);
                // Example: after pages 1 and 2 have arrived iPage is 2, so this sends "3" with
                // page size "10" and the current sort.
                new GetAllWorksTask(getHandler(), HomePageGroupAct.this, YMCxt.TaskId.getallworks).execute(sPage, sPageSize, sCatid
                        , sKeyword, sMethod, sOrder);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always starts over from page 1: iPage and sPage become 1 and the old
                // items are dropped before the request goes out.
                iPage = 1;
                sPage = String.valueOf(iPage);
                if (workLists.size() > 0) {
                    workLists.clear();
                    // the grid shows this list: tell it, or it keeps the old cells
                    allWorksAdapter.notifyDataSetChanged();
                }
                new GetAllWorksTask(getHandler(), HomePageGroupAct.this, YMCxt.TaskId.getallworks).execute(sPage, sPageSize, sCatid
                        , sKeyword, sMethod, sOrder);
            }
        });
    }


    /**
     * Tab adapter with a fixed count; views are reused when convertView is given.
     */
    private class MyIndAdapter extends Indicator.IndicatorAdapter {
        private final int count;

        public MyIndAdapter(final int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The inflated root is cast to TextView below, so ym_tab_top must have a TextView
                // at its root.
                convertView = getLayoutInflater().inflate(R.layout.ym_tab_top, parent, false);
            }
            TextView textView = (TextView) convertView;
            // Each tab is 80 dp wide, converted to pixels for this screen.
            textView.setWidth(DisplayUtil.dipToPix(HomePageGroupAct.this, 80));
            // Positions beyond 1 keep whatever text the reused view already had.
            switch (position) {
                case 0:
                    textView.setText(getString(R.string.str_portrait_comprehensive_ranking));
                    break;
                case 1:
                    textView.setText(getString(R.string.str_portrait_popularity));
                    break;
                default:
                    break;
            }
            return convertView;
        }
    }
}
