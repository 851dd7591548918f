/*
 * Shows a paged list of MyClientBean.ResultBean rows for the user id cached under "id", and leaves
 * the paging itself to BasePageRequestActivity. This class supplies the layout, the request
 * address, the JSON-to-rows conversion and the adapter. It also wires the pull-to-refresh frame so
 * that a pull down calls the base onRefresh and a pull up calls onLoadMore. initWidget binds the
 * views, reads the id and calls super.init before the frame is set up. Tapping a row opens
 * ArtistOrderDetailsAct for that row's order.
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
import com.dalnevik.Adapter.MyClientAdapter;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.bean.MyClientBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class MyClientAct extends BasePageRequestActivity {
    private String TAG = "MyClientAct";

    /**********************************************************
     * view界面相关 *
     **********************************************************
     */
    //标题
    @BindView(R.id.ym_content_tool_bar_title)
    TextView ymContentToolBarTitle;
    //返回
    @BindView(R.id.ym_content_tool_bar_btn_left)
    ImageButton ymContentToolBarBtnLeft;
    //右边按钮
    @BindView(R.id.ym_content_tool_bar_btn_right)
    ImageButton ymContentToolBarBtnRight;

    /**********************************************************
     * 系统参数各个参数 *
     **********************************************************
     */
    //网络请求数据
    private MyClientBean myClientBean;
    //缓存
    private ACache myACache;
    //用户id
    private String uid;
    /**********************************************************
     * 界面控件相关参数 *
     **********************************************************
     */

    //表格
    @BindView(R.id.lv_comment)
    ListView lvComment;
    //适配器
    private MyClientAdapter myClientAdapter;

    /**********************************************************
     * 刷新 *
     **********************************************************
     */
    @Override
    public void initAdapter(List<Object> listObject) {
        // The rows come from dataFromJSON, so each is a MyClientBean.ResultBean. The raw List cast
        // only satisfies the compiler, and the item click handler casts each row back to that
        // type.
        myClientAdapter = new MyClientAdapter(this, (List) listObject, mPtrFrame);
        lvComment.setAdapter(myClientAdapter);//进行适配
    }

    @Override
    public void notifyDataSetChanged() {
        // Requires initAdapter to have run first, since myClientAdapter is null until then.
        myClientAdapter.notifyDataSetChanged();
    }

    @Override
    public List<Object> dataFromJSON(String json) {
        // Parses the whole reply into myClientBean, and only its result list goes back as rows.
        // Gson returns null for a null json, which makes the next line throw a
        // NullPointerException.
        myClientBean = gson.fromJson(json, MyClientBean.class);
        // The double cast through List<?> is needed because a list of result beans cannot be cast
        // straight to List<Object>. The cast is unchecked, so the elements keep their real type.
        return (List<Object>) (List<?>) myClientBean.getResult();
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


    }

    @Override
    protected void initWidget() {
        ButterKnife.bind(this);//框架

        //界面
        ymContentToolBarTitle.setText(getResources().getString(R.string.str_my_client));
        // INVISIBLE rather than GONE, so the button keeps its space in the toolbar and the title
        // stays where it is.
        ymContentToolBarBtnRight.setVisibility(View.INVISIBLE);

        //从缓存中获取用户id
        myACache=ACache.get(this);
        // Read here, before the frame is set up, because onRefreshBegin puts this value into the
        // "uid" request parameter.
        uid=myACache.getAsString("id");


        /**********************************************************
         * 刷新 *
         **********************************************************
         */
        nomore =getResources().getString(R.string.str_no_further_client);//无更多客户
        // Hands this activity and the request address to the base class. It comes before
        // initRefreshLoadMore, whose delayed auto-refresh calls onRefresh.
        super.init(this, "http://www.app.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_TOKEN&a=mycustomer");
        initRefreshLoadMore();

        // The listener is set now, but the rows only arrive later through initAdapter.
        lvComment.setOnItemClickListener(ItemClickListener);
    }

    private AdapterView.OnItemClickListener ItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row is read back from the adapter, so the cast to MyClientBean.ResultBean holds
            // only while the adapter's items are those beans. The order id and the list position
            // both travel in the bundle.
            Intent intent = new Intent(view.getContext(), ArtistOrderDetailsAct.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", ((MyClientBean.ResultBean) parent.getItemAtPosition(position)).getOrderid());
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            launchIntentRight(intent, true, YMCxt.BundleVal.req_artistorderdetail);
        }
    };

    private void initRefreshLoadMore() {
        // Looked up by id rather than bound, and stored in the base-class field mPtrFrame.
        // initAdapter passes that field to the adapter, so it must be set before initAdapter runs.
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_header_list_33);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setResistance(1.7f);// 阻力
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);// 触发刷新的距离
        mPtrFrame.setDurationToClose(200);// 回弹时间
        mPtrFrame.setDurationToCloseHeader(1000);// 回弹时间
        mPtrFrame.setPullToRefresh(false);// 释放后刷新
        mPtrFrame.setKeepHeaderWhenRefresh(true);// 刷新时保持头部
        // Starts a refresh 300 ms after setup, so the first page loads without the user pulling.
        mPtrFrame.postDelayed(new Runnable() {

            @Override
            public void run() {
                mPtrFrame.autoRefresh();
            }
        }, 300);
        // PtrDefaultHandler2 handles both directions: a pull down begins a refresh and a pull up
        // begins load-more. Each is passed on to the base class.
        mPtrFrame.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                MyClientAct.this.onLoadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Adds the cached user id to the base request params right before the base
                // onRefresh runs.
                params.addBodyParameter("uid",uid);
                MyClientAct.this.onRefresh();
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
            //左边返回
            case R.id.ym_content_tool_bar_btn_left:
                // Finishes with exit_ok. The right button has no case here, so its clicks do
                // nothing.
                toFinish(YMCxt.BundleVal.exit_ok, true);
                break;
        }
    }
}
