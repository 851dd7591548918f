/*
 * Shows the "about" screen: initWidget looks up the toolbar and version label, sets the title,
 * hides the right toolbar button and fills the label with "V" plus the installed package's
 * versionName. The left toolbar button and the back key both close the screen through toFinish
 * with exit_ok. The other lifecycle hooks the base activity requires are left empty.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.Base.YMBaseFragmentActivity;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

public class AboutUsAct extends YMBaseFragmentActivity {

  /*
  * 导航栏-左按钮
  * */
  private ImageButton m_lefeimgBtn;

  /*
  * 导航栏-右按钮
  * */
  private ImageButton m_rightimgBtn;

  /*
 * 顶部导航栏标题
 * */
  private TextView m_titleName;

  private TextView m_tvVersion;

  private String TAG = "AboutUsAct";

  @Override
  protected int getLayoutResID() {
    return R.layout.aboutus_act;
  }

  @Override
  protected void parserBundle() {

  }

  @Override
  protected void initVal() {

  }

  @Override
  protected void initWidget() {
    m_lefeimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_left);
    m_rightimgBtn = (ImageButton) findViewById(R.id.ym_content_tool_bar_btn_right);
    m_titleName = (TextView) findViewById(R.id.ym_content_tool_bar_title);
    m_tvVersion = (TextView) findViewById(R.id.tv_ymVersion);

    m_titleName.setText(getString(R.string.str_aboutUs));
    m_rightimgBtn.setVisibility(View.INVISIBLE);

    // The app's own package is looked up with flags 0, so only the basic PackageInfo is needed;
    // for a versionName of "1.2" the label reads "V1.2".
    try {
      PackageManager packageManager = getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
      String version = packageInfo.versionName;
      m_tvVersion.setText("V" + version);
    } catch (Exception e) {
      // the version label is left unchanged
    }

    m_lefeimgBtn.setOnClickListener(onClickListener);
  }

  @Override
  protected boolean onYMHandleMessage(Message msg) {
    return false;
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
   * One listener dispatches on the view id so more views could share it; only the left toolbar
   * button is registered with it, in initWidget.
   */
  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.ym_content_tool_bar_btn_left: {
          toFinish(YMCxt.BundleVal.exit_ok, true);
        }
        break;
        default:
          break;
      }
    }
  };
}
