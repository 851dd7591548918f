/*
 * Shows the details of one item whose id arrives as the "aid" intent extra. initWidget reads the
 * extra, looks up the views, calls super.init, sets up the toolbar and then posts aid to the
 * server. The reply is parsed with Gson into ShowactivityforartBean. When its status is Success,
 * the logo, name, message and time range are shown; otherwise the server's message is shown as a
 * toast. A failed request shows the network-bad text instead. The page hooks inherited from
 * BasePageRequestActivity (dataFromJSON, initAdapter, notifyDataSetChanged) do no work here,
 * because only one record is shown.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.YMApp;
import com.dalnevik.bean.ShowactivityforartBean;
import com.dalnevik.imn.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.utils.YMCxt;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class ActivityIntroduceAct extends BasePageRequestActivity {
  private ImageButton m_lefeimgBtn;

  /*
 * 导航栏-右按钮
 * */
  private ImageButton m_rightimgBtn;

  /*
* 顶部导航栏标题
* */
  private TextView m_titleName;

  private ImageView logo;
  private TextView name;
  private TextView time;
  private TextView msg;

  private String aid;

  @Override
  protected int getLayoutResID() {
    return R.layout.activity_introduce_act;
  }

  @Override
  protected void parserBundle() {

  }

  @Override
  protected void initVal() {

  }

  @Override
  protected void initWidget() {
    // The starting intent must carry an extras bundle, since getExtras() is dereferenced directly;
    // a bundle without "aid" leaves aid null, and that null is what gets posted.
    aid = getIntent().getExtras().getString("aid");

    m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
    m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
    m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
    logo = (ImageView) findViewById(R.id.iv_activity_introduce_act_logo);
    name = (TextView) findViewById(R.id.tv_activity_introduce_act_name);
    time = (TextView) findViewById(R.id.tv_activity_introduce_act_time);
    msg = (TextView) findViewById(R.id.tv_activity_introduce_act_msg);
    // super.init runs before the request is posted; the request uses client, imageloader and
    // options, which are inherited from the base class.
    super.init(this, "");
    initToolBar();
    postToShowactivityforart();
  }

  private void initToolBar() {
    m_titleName.setText("活动详情");
    m_rightimgBtn.setVisibility(View.GONE);

    m_lefeimgBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Closes with a plain finish(), not the toFinish(exit_ok, true) call the other screens
        // here use.
        finish();
      }
    });
  }

  @Override
  protected boolean onYMHandleMessage(Message msg) {
    return false;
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
  public List<Object> dataFromJSON(String json) {
    // Returns null because this screen never goes through the base class's list parsing; the
    // single record is decoded in postToShowactivityforart.
    return null;
  }

  @Override
  public void initAdapter(List<Object> list) {

  }


  private void postToShowactivityforart() {
    RequestParams params = new RequestParams();
    params.add("aid", aid);
    // The aid is sent as a form parameter, and the AsyncHttpResponseHandler callbacks below update
    // the views.
    client.post("http://www.app-server.example/index.php?g=Wap&m=NewFaceApp&a=showactivityforart", params, new AsyncHttpResponseHandler() {
      @Override
      public void onSuccess(int i, Header[] headers, byte[] bytes) {
        Gson gson = new Gson();
        // new String(bytes) decodes with the platform default charset before Gson maps the JSON
        // onto the bean.
        ShowactivityforartBean showactivityforartBean = gson.fromJson(new String(bytes), ShowactivityforartBean.class);

        // Only a statu equal to JsonVal.Success fills the views; any other value shows the
        // server's msg text as a toast and leaves the views as they were.
        if (showactivityforartBean.getStatu() == YMCxt.JsonVal.Success) {
          imageloader.displayImage(showactivityforartBean.getResult().getLogourl(), logo, options);
          name.setText(showactivityforartBean.getResult().getName());
          msg.setText(showactivityforartBean.getResult().getMsg());
          // Both timestamps go through the inherited timeslashData, and the label is built as the
          // prefix, the start time, a hyphen and then the end time.
          String overTime = timeslashData(showactivityforartBean.getResult().getOvertime());
          String startTime = timeslashData(showactivityforartBean.getResult().getStarttime());
          time.setText("活动时间:" + startTime + "-" + overTime);
        } else {
          YMApp.showToast(ActivityIntroduceAct.this, showactivityforartBean.getMsg());
        }
      }

      @Override
      public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // AsyncHttpResponseHandler calls onFailure for a non-2xx status or a transport error, so
        // both cases show the same network-bad toast.
        YMApp.showToast(ActivityIntroduceAct.this, getString(R.string.str_network_bad));
      }
    });
  }

  @Override
  public void notifyDataSetChanged() {

  }

}
