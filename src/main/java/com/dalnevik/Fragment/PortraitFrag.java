/*
 * Shows a home tab made of a banner, a category grid and a paged grid of works sorted by sales or
 * by likes, inside a pull-to-refresh frame. initRefresh configures the frame and posts an
 * automatic refresh. The refresh handler clears the works and starts three background tasks:
 * banner images, categories and the first works page. Pulling up requests the next page. Each task
 * posts a Message back through getHandler(), and onYMHandleMessage routes it by task id to a
 * handler that replaces the banner URLs or category list, or appends works and records the page.
 * The two-tab indicator sets the sort order and like flag, then refreshes again.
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
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.Base.YMBaseFragment;
import com.DiskCache.ACache;
import com.Thread.Data.CatsList;
import com.Thread.Data.TopFlash;
import com.Thread.GetAllCatsResult;
import com.Thread.GetAllCatsTask;
import com.Thread.GetAllWorksResult;
import com.Thread.GetAllWorksTask;
import com.Thread.GetTopFlashResult;
import com.Thread.GetTopFlashTask;
import com.Utils.DisplayUtil;
import com.Widget.Banner.Banner;
import com.Widget.Indicator.ColorBar;
import com.Widget.Indicator.Indicator;
import com.Widget.Indicator.OnTransitionTextListener;
import com.Widget.Indicator.ScrollIndicatorView;
import com.Widget.MyGridView.MyGridView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnevik.Act.HomePageGroupAct;
import com.dalnevik.Act.ProductDetailAct;
import com.dalnevik.Adapter.FrescoImageLoader;
import com.dalnevik.Adapter.GetAllCatsAdapter;
import com.dalnevik.Adapter.GetAllWorksAdapter;
import com.dalnevik.YMApp;
import com.dalnevik.bean.WorksBean;
import com.dalnevik.imn.MainActivity;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.Observe.ObserveEvent;
import org.greenrobot.Observe.ObserveEventBusMainThreadDelegate;

/**
 * Most YMBaseFragment hooks are empty here; the work happens in view creation, in resume and stop
 * for the banner, and in the message handler for task results.
 */
public class PortraitFrag extends YMBaseFragment implements ObserveEventBusMainThreadDelegate {

    private View mFmLayoutView;
    private MainActivity m_parentActivity;
    private PtrClassicFrameLayout mPtrFrame;
    private String TAG = "PortraitFrag";
    private WorksBean worksBean;
    /**
     * Cleared on the first resume, so only that resume adds its own initRefresh call to the one
     * already made in YMOnCreateView.
     */
    private boolean isFirstOpen = true;

    private Banner m_banner;
    private ImageButton m_imgBtnSearch;
    private MyGridView m_gvWorks;
    private MyGridView m_gvCats;
    private View.OnClickListener onClickeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vid = v.getId();
            switch (vid) {
                default:
                    break;
            }
        }


    };
    private String sUId;
    private ACache myACache;
    /**
     * Request parameters passed, in this order, to every GetAllWorksTask: page, page size,
     * category id, keyword, sort direction and sort field; the tab indicator switches sOrder
     * between "salecount" and "zan".
     */
    private String sPage = "1";
    private String sPageSize = "10";
    private String sCatid = "0";
    private String sKeyword = "";
    private String sMethod = "DESC";
    private String sOrder = "salecount";
    private List<TopFlash> topFlashList = new ArrayList<>();
    private GetAllCatsAdapter allCatsAdapter = new GetAllCatsAdapter();
    private List<CatsList> catsLists = new ArrayList<>();
    private GetAllWorksAdapter allWorksAdapter = new GetAllWorksAdapter();
    /**
     * Number of the last works page that arrived with items; onRefreshBegin resets it to 1.
     */
    private int iPage;
    /**
     * Accumulates works across pages; the works adapter is built over this list and item clicks
     * index into it, so both stay in step.
     */
    private List<WorksBean.ResultBean> workLists = new ArrayList<>();
    /**
     * True while the likes tab is selected; it is passed to each new works adapter.
     */
    private boolean blove;
    /**
     * Banner image URLs, rebuilt from each top-flash result.
     */
    private List<String> urlList = new ArrayList<>();


    /**
     * Attaches the given arguments before the fragment is handed out.
     */
    public static PortraitFrag newInstance(Bundle bundle) {
        PortraitFrag fm = new PortraitFrag();
        fm.setArguments(bundle);
        return fm;
    }


    // YMBaseFragment >>
    @Override
    protected void YMOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void YMOnAttach(Activity activity) {
    }

    @Override
    protected void YMOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void YMOnViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    protected View YMOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Casting null yields null, so the check that follows still catches a fragment with no
        // activity; the cast itself throws if the host is not a MainActivity.
        m_parentActivity = (MainActivity) getActivity();
        if (getActivity() == null)
            throw new IllegalStateException("Parent's Activity null in " + TAG);


        mFmLayoutView = inflater.inflate(R.layout.protrait_frag, container, false);

        m_banner = (Banner) mFmLayoutView.findViewById(R.id.ym_banner);
        m_imgBtnSearch = (ImageButton) mFmLayoutView.findViewById(R.id.proFrg_search);
        m_gvWorks = (MyGridView) mFmLayoutView.findViewById(R.id.proFrg_gv);
        m_gvCats = (MyGridView) mFmLayoutView.findViewById(R.id.proFrg_gv_kinds);
        mPtrFrame = (PtrClassicFrameLayout) mFmLayoutView.findViewById(R.id.refresh_Protrait);
        // The disk cache is opened on the host activity, and the string stored under "id" is read
        // into sUId.
        myACache = ACache.get(m_parentActivity);
        sUId = myACache.getAsString("id");
        ScrollIndicatorView scrollIndicatorView =
                (ScrollIndicatorView) mFmLayoutView.findViewById(R.id.ym_scrollIndicatorView);
        // Two tabs: index 0 sorts by sales, index 1 by likes.
        setInd(scrollIndicatorView, 2);
        // Posts an automatic refresh 200 ms later, which loads the banner, the categories and the
        // first works page.
        initRefresh();
        m_imgBtnSearch.setOnClickListener(onClickeListener);
        m_gvCats.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(m_parentActivity, HomePageGroupAct.class);
                Bundle bundle = new Bundle();
                // Positions match catsLists because the category adapter is built over this same
                // list when results arrive.
                bundle.putString("catid",catsLists.get(position).sId);
                bundle.putString("name",catsLists.get(position).sName);
                intent.putExtras(bundle);
                launchIntentRight(intent, true, YMCxt.BundleVal.req_homepageGroup);
            }
        });
        m_gvWorks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(view.getContext(), ProductDetailAct.class);
                Bundle bundle = new Bundle();
                // The position indexes workLists, the list the current works adapter was built
                // from; only the product id is passed on.
                bundle.putString("pid", workLists.get(position).getId());
                intent.putExtras(bundle);
                launchIntentRight(intent, true, YMCxt.BundleVal.req_productdetail);
            }
        });
        return mFmLayoutView;
    }

    @Override
    protected void YMOnActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    protected void YMOnViewStateRestored(Bundle savedInstanceState) {
    }

    @Override
    protected void YMOnStart() {
    }

    @Override
    protected void YMOnResume() {
        // The first resume runs initRefresh a second time and posts another auto refresh; later
        // resumes skip this.
        if (isFirstOpen) {
            isFirstOpen = false;
            initRefresh();
        }
        //设置图片轮播
        m_banner.setDelayTime(10*1000);
        m_banner.startAutoPlay();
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
        m_banner.stopAutoPlay();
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
    protected boolean onYMHandleMessage(Message msg) {
        // Each background task posts its result with its task id in what and its step in arg1;
        // other ids fall through, and false is returned in every case.
        switch (msg.what) {
            case YMCxt.TaskId.gettopflash:
                procHandleMessageGetTopFlash(msg);
                break;
            case YMCxt.TaskId.getallcats:
                procHandleMessageGetAllCats(msg);
                break;
            case YMCxt.TaskId.getallworks:
                procHandleMessageGetAllWorks(msg);
                break;
        }
        return false;
    }

    @Override
    public void onEventMainThread(ObserveEvent event) {
    }

    /**
     * 初始化Ind
     */
    private void setInd(Indicator indicator, int count) {
        indicator.setAdapter(new MyIndAdapter(count));


        float unSelectSize = 14;

        // Selected tab text is 20% larger, so 14 becomes 16.8.
        float selectSize = unSelectSize * 1.2f;

        int selectColor = getResources().getColor(R.color.ym_tuse);
        int unSelectColor = getResources().getColor(R.color.black);


        indicator.setScrollBar(new ColorBar(m_parentActivity, selectColor, 5));

        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));

        // The select listener is attached after this call, so selecting tab 0 here does not go
        // through it and starts no refresh.
        indicator.setCurrentItem(0, true);
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Changing tabs only swaps the sort field and the like flag; initRefresh then
                // triggers a refresh that clears the list and reloads from page 1.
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
     * Supplies tab views for the indicator; it is created with a count of 2, matching the two
     * labelled positions in getView.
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
            // Recycled views are reused, and the tab layout's root is cast to TextView, so that
            // layout must keep a TextView as its root.
            if (convertView == null) {
                convertView = m_parentActivity.getLayoutInflater().inflate(R.layout.ym_tab_top, parent, false);
            }
            TextView textView = (TextView) convertView;
            // Each tab is fixed at 80 dp, converted to pixels for the activity's screen density.
            textView.setWidth(DisplayUtil.dipToPix(m_parentActivity, 80));
            switch (position) {
                case 0:
                    textView.setText(getString(R.string.str_portrait_nice));
                    break;
                case 1:
                    textView.setText(getString(R.string.str_portrait_like));
                    break;

            }

            return convertView;
        }
    }

    private void procHandleMessageGetTopFlash(Message msg) {
        // Only a finished task (ExeOkey) is handled; other steps are ignored.
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                GetTopFlashResult rsp;
                try {
                    rsp = (GetTopFlashResult) msg.obj;
                    if (rsp.statu == YMCxt.JsonVal.Success) {
                        topFlashList = rsp.topFlashList;
                        // Clearing before refilling keeps one URL per top-flash entry, so three
                        // entries give the banner exactly three images in result order.
                        if(urlList.size()>0){
                            urlList.clear();
                        }
                        for (int i= 0;i<topFlashList.size();i++){
                            urlList.add(topFlashList.get(i).sImg);
                        }
                        // The banner gets a new loader and is restarted on each successful result.
                        m_banner.setImages(urlList).setImageLoader(new FrescoImageLoader()).start();

                    } else if (rsp.statu == YMCxt.JsonVal.Failure) {
                        YMApp.showToast(getActivity(), rsp.sMsg);
                    } else if (rsp.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(getActivity(), getString(R.string.str_network_bad));
                    }
                } catch (Exception e) {
                }
                break;
            default:
                //其它失败状态
                break;

        }
    }

    private void procHandleMessageGetAllCats(Message msg) {
        // The flow matches the top-flash handler: only ExeOkey is handled, and any exception
        // inside is caught and the message dropped.
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                GetAllCatsResult rsp;
                try {
                    rsp = (GetAllCatsResult) msg.obj;
                    if (rsp.statu == YMCxt.JsonVal.Success) {
                        // The new list replaces the old one and a fresh adapter is set over it, so
                        // the click handler and the grid read the same list.
                        catsLists = rsp.catsLists;
                        allCatsAdapter = new GetAllCatsAdapter(m_parentActivity, catsLists);
                        m_gvCats.setAdapter(allCatsAdapter);
                    } else if (rsp.statu == YMCxt.JsonVal.Failure) {
                        YMApp.showToast(getActivity(), rsp.sMsg);
                    } else if (rsp.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(getActivity(), getString(R.string.str_network_bad));
                    }
                } catch (Exception e) {
                }
                break;
            default:
                //其它失败状态
                break;

        }
    }

    private void procHandleMessageGetAllWorks(Message msg) {
        switch (msg.arg1) {
            case YMCxt.TaskStep.ExeOkey:
                GetAllWorksResult rsp;
                try {
                    rsp = (GetAllWorksResult) msg.obj;
                    if (rsp.statu == YMCxt.JsonVal.Success) {
                        // By default Gson skips transient and static fields; this call replaces
                        // that set so final fields are skipped as well.
                        GsonBuilder builderGet = new GsonBuilder();
                        // 忽略 final、transient、static 修饰的属性
                        builderGet.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
                        Gson gsonGet = builderGet.create();
                        // The works page is parsed from the raw HTTP body carried in the result,
                        // not from a ready-made list.
                        worksBean = gsonGet.fromJson(rsp.m_httpRsp, WorksBean.class);
                        // An empty page shows a "no more" toast and leaves iPage unchanged: with
                        // iPage 3, an empty reply to a request for page 4 keeps iPage at 3, so the
                        // next load-more asks for page 4 again.
                        if(worksBean.getResult().size() ==  0){
                            YMApp.showToast(m_parentActivity,getString(R.string.str_portrait_no_more));
                        }else {
                            // New items are appended, so pages accumulate until the next refresh
                            // clears the list.
                            for (int i=0;i<worksBean.getResult().size();i++){
                                workLists.add(worksBean.getResult().get(i));
                            }
                            // The page has arrived, so the counter moves on to it.
                            iPage = Integer.parseInt(rsp.sPage);
                            // A new adapter is set instead of notifying the old one, and it
                            // carries the like flag that is current when the result arrives.
                            allWorksAdapter= new GetAllWorksAdapter(m_parentActivity,workLists,blove);
                            m_gvWorks.setAdapter(allWorksAdapter);
                        }

                    } else if (rsp.statu == YMCxt.JsonVal.Failure) {
                        YMApp.showToast(getActivity(), rsp.sMsg);
                    } else if (rsp.statu == YMCxt.JsonVal.NetDisconnected) {
                        YMApp.showToast(getActivity(), getString(R.string.str_network_bad));
                    }
                    // The refresh or load-more header is closed on every status of a finished
                    // works task, including failure and lost network.
                    mPtrFrame.refreshComplete();
                } catch (Exception e) {
                    // Any error while parsing or binding, such as a null result list, is reported
                    // as a network problem and still closes the header.
                    YMApp.showToast(getActivity(), getString(R.string.str_network_bad));
                    mPtrFrame.refreshComplete();
                }
                break;
            default:
                //其它失败状态
                break;
        }
    }

    private void initRefresh() {

        // Repeated calls reapply the same settings and replace the handler, which is why resuming
        // and selecting a tab can call this again.
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
        // The Runnable fires 200 ms later, after the handler below is set, so autoRefresh reaches
        // the new handler's onRefreshBegin.
        mPtrFrame.postDelayed(new Runnable() {

            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 200);
        //下拉刷新的效果加载实现
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // This counts up from the last page that arrived. After a refresh sets 1, the
                // next load-more requests page 2 with 10 items per page.
                sPage = String.valueOf(iPage + 1);
                // Load-more sends the same filters as a refresh; its result comes back under the
                // getallworks id and is appended to workLists.
                GetAllWorksTask getAllWorksTask = new GetAllWorksTask(getHandler(),
                        m_parentActivity, YMCxt.TaskId.getallworks);
                getAllWorksTask.execute(sPage, sPageSize, sCatid, sKeyword, sMethod, sOrder);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both are reset so the request page and the counter agree before page 1 is
                // fetched.
                iPage = 1;
                sPage = "1";
                if(workLists.size() > 0){
                    workLists.clear();
                    // the grid shows this list: tell it, or it keeps the old cells
                    allWorksAdapter.notifyDataSetChanged();
                }
                // The three tasks run independently and may finish in any order; each result is
                // routed by its task id, and only the works result closes the refresh header.
                GetTopFlashTask getTopFlashTask = new GetTopFlashTask(getHandler(),
                        m_parentActivity, YMCxt.TaskId.gettopflash);
                getTopFlashTask.execute();

                GetAllCatsTask getAllCatsTask = new GetAllCatsTask(getHandler(),
                        m_parentActivity, YMCxt.TaskId.getallcats);
                getAllCatsTask.execute();

                GetAllWorksTask getAllWorksTask = new GetAllWorksTask(getHandler(),
                        m_parentActivity, YMCxt.TaskId.getallworks);
                getAllWorksTask.execute(sPage, sPageSize, sCatid, sKeyword, sMethod, sOrder);

            }
        });
    }
}
