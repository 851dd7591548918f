/*
 * Shows the pictures attached to one order in a grid. The order id comes from the launching
 * Intent's extras, and on the first resume a GetPictureTask is started with it while a progress
 * hud is shown. The task reports back through the activity's handler: onYMHandleMessage routes
 * messages with the getpicture task id to procHandleMessageGetPicture. That method parses the JSON
 * reply into a GetPictureBean and hands it to a GetPictureAdapter for the grid, or shows a toast
 * when the load fails. The left toolbar button and the back key both close the screen through
 * toFinish with exit_ok.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Base.YMBaseFragmentActivity;
import com.Thread.GetPictureResult;
import com.Thread.GetPictureTask;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnevik.Adapter.GetPictureAdapter;
import com.dalnevik.YMApp;
import com.dalnevik.bean.GetPictureBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import java.lang.reflect.Modifier;

public class GetPictureAct extends YMBaseFragmentActivity {
    private String TAG = "GetPictureAct";
    /*样式相关*/
    @BindView(R.id.ym_content_tool_bar_rightText_title)
    TextView ymTitle;
    @BindView(R.id.ym_content_tool_bar_rightText_left)
    ImageButton ymIBLeft;
    @BindView(R.id.ym_content_tool_bar_rightText_right)
    TextView ymIBRight;
    @BindView(R.id.ym_content_tool_bar)
    RelativeLayout ymContentToolBar;
    @BindView(R.id.gv_upload_bill)
    GridView gvUploadBill;
    /*事件相关*/
    View.OnClickListener mOnclickLis = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Only the left toolbar button is given this listener in initWidget, so its case is
            // the only live one and closes the screen; any other id falls through and does
            // nothing.
            switch (view.getId()) {
                case R.id.ym_content_tool_bar_rightText_left:
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                default:
                    break;
            }
        }
    };
    private GetPictureAdapter pictureAdapter;
    /**
     * Order id sent to the task; it stays null when the Intent has no extras or no "orderId" key,
     * and the task is then started with null.
     */
    private String sOrderId;
    /**
     * Guards the one-time load in onYMActivityResume; nothing here sets it back to true, so coming
     * back to this screen does not reload.
     */
    private boolean iFirstOpen = true;
    private GetPictureBean getPictureBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.upload_picture_act;
    }

    @Override
    protected void parserBundle() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            sOrderId = bundle.getString("orderId");
        }
    }

    @Override
    protected void initVal() {
    }

    @Override
    protected void initWidget() {
        // Must run before any view field is used: it fills ymTitle, ymIBLeft and the rest from the
        // layout given by getLayoutResID, and the next lines would throw NullPointerException
        // without it.
        ButterKnife.bind(this);
        ymTitle.setText(getString(R.string.str_order_check_photo));
        // INVISIBLE hides the right text but keeps its space in the toolbar layout.
        ymIBRight.setVisibility(View.INVISIBLE);
        ymIBLeft.setOnClickListener(mOnclickLis);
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

        if (iFirstOpen) {
            iFirstOpen = false;

            // The hud stays up until procHandleMessageGetPicture receives the ExeOkey step and
            // calls hudDismiss.
            hudShow(null, null);

            // The task gets the activity's handler and the getpicture id, which comes back as
            // message.what for onYMHandleMessage to match on.
            new GetPictureTask(getHandler(), this, YMCxt.TaskId.getpicture)
                    .execute(sOrderId);
        }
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
        switch (message.what) {
            case YMCxt.TaskId.getpicture:
                procHandleMessageGetPicture(message);
                break;
            default:
                break;
        }

        return false;
    }

    private void procHandleMessageGetPicture(Message message) {
        // Only the ExeOkey step is handled; messages with any other arg1 are ignored and do not
        // dismiss the hud.
        switch (message.arg1) {
            case YMCxt.TaskStep.ExeOkey: {
                GetPictureResult get_picture_result = (GetPictureResult) (message.obj);

                // The three status checks exclude each other; a status matching none of them shows
                // no toast but still reaches hudDismiss.
                if (get_picture_result.statu == YMCxt.JsonVal.Success) {
                    GsonBuilder builder = new GsonBuilder();
                    //排除final、transient、static修饰的属性
                    builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
                    Gson gson = builder.create();
                    // m_httpRsp is the raw JSON reply text that is mapped onto GetPictureBean; the
                    // bean is kept in a field as well as handed to the adapter.
                    getPictureBean = gson.fromJson(get_picture_result.m_httpRsp, GetPictureBean.class);

                    // Each successful reply builds a new adapter, replacing whatever the grid
                    // showed before.
                    pictureAdapter = new GetPictureAdapter(this, getPictureBean);
                    gvUploadBill.setAdapter(pictureAdapter);
                } else if (get_picture_result.statu == YMCxt.JsonVal.Failure) {
                    YMApp.showToast(this, get_picture_result.sMsg);
                } else if (get_picture_result.statu == YMCxt.JsonVal.NetDisconnected) {
                    YMApp.showToast(this, getString(R.string.str_network_bad));
                }

                // Runs for every status, so the hud closes whether the load succeeded, failed or
                // found no network.
                hudDismiss();
            }
            break;
            default:
                break;
        }
    }
}
