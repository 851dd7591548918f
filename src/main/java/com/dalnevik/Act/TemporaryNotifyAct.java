/*
 * Lets the user edit a single notice text that is stored on the server under the field name
 * "alertmsg". initWidget binds the views and fills the editor from the disk cache. The toolbar's
 * right text saves and its left button finishes the screen. Saving rejects empty input, asks for
 * confirmation in a dialog, then posts uid, the field name and the text. A success status writes
 * the text back to the cache under "alertmsg", so the next visit shows it. The list hooks from the
 * paging superclass are stubs, because this screen loads no list.
 */
package com.dalnevik.Act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DiskCache.ACache;
import com.google.gson.Gson;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.YMApp;
import com.dalnevik.bean.SetMyUserInfoBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TemporaryNotifyAct extends BasePageRequestActivity {
    private String TAG = TemporaryNotifyAct.class.getSimpleName();
    @BindView(R.id.ym_content_tool_bar_rightText_title)
    TextView ymContentToolBarRightTextTitle;
    @BindView(R.id.ym_content_tool_bar_rightText_left)
    ImageButton ymContentToolBarRightTextLeft;
    @BindView(R.id.ym_content_tool_bar_rightText_right)
    TextView ymContentToolBarRightTextRight;
    @BindView(R.id.et_temp_notify)
    EditText etTempNotify;
    /**
     * alertmsg is the cached text shown on open; tempNotify is the trimmed text read at each save;
     * uid comes from the cache key "id".
     */
    private String alertmsg, uid, tempNotify;
    private ACache myACache;

    @Override
    public void initAdapter(List<Object> list) {
    }

    @Override
    public void notifyDataSetChanged() {
    }


    /**
     * Returns null: no JSON list is parsed here.
     */
    @Override
    public List<Object> dataFromJSON(String json) {
        return null;
    }

    @OnClick({R.id.ym_content_tool_bar_rightText_left, R.id.ym_content_tool_bar_rightText_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ym_content_tool_bar_rightText_left:
                toFinish(YMCxt.BundleVal.exit_ok, true);
                break;
            case R.id.ym_content_tool_bar_rightText_right:
                saveTemporaryNotify();
                break;
        }
    }

    /**
     * Checks the input, then asks for confirmation; nothing is sent until the dialog's positive
     * button is pressed.
     */
    private void saveTemporaryNotify() {
        // The text is trimmed first, so whitespace-only input counts as empty: "   " becomes ""
        // and only the toast appears.
        tempNotify = etTempNotify.getText().toString().trim();
        if (TextUtils.isEmpty(tempNotify)) {
            Toast.makeText(this, getResources().getString(R.string.str_order_notice_no_empty), Toast.LENGTH_SHORT).show();
        } else {
            // show() returns the dialog, and it is kept so its touch behaviour can be changed
            // afterwards.
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.str_sure_to_save))
                    .setPositiveButton(getResources().getString(R.string.str_determine), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // A new request is built on each confirm, so repeated saves don't
                            // share parameters.
                            RequestParams params = new RequestParams("http://api.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_TOKEN&a=setmyuserinfo");
                            params.addBodyParameter("uid", uid);
                            // The server is told by name which user field to change; the text goes
                            // in the "value" parameter.
                            params.addBodyParameter("name", "alertmsg");
                            // The text of this save attempt: onSuccess caches it, not a later one.
                            final String sValue = tempNotify;
                            params.addBodyParameter("value", sValue);
                            x.http().post(params, new Callback.CommonCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    // A fresh Gson parses the reply.
                                    Gson gson = new Gson();
                                    SetMyUserInfoBean setMyUserInfoBean = gson.fromJson(result, SetMyUserInfoBean.class);
                                    // Only the success code caches the text; any other status
                                    // shows the server's own msg.
                                    if (setMyUserInfoBean.getStatu() == YMCxt.JsonVal.Success) {
                                        Toast.makeText(TemporaryNotifyAct.this, getResources().getString(R.string.str_modify_success), Toast.LENGTH_SHORT).show();
                                        // This is the same cache key initWidget reads, so the
                                        // saved text appears the next time this screen opens.
                                        myACache.put("alertmsg", sValue);
                                    } else {
                                        YMApp.showToast(TemporaryNotifyAct.this, setMyUserInfoBean.getMsg());
                                    }
                                }

                                @Override
                                public void onError(Throwable ex, boolean isOnCallback) {
                                    // Every failure shows the same network-bad toast; ex is not
                                    // inspected.
                                    YMApp.showToast(TemporaryNotifyAct.this, getString(R.string.str_network_bad));
                                }

                                @Override
                                public void onCancelled(Callback.CancelledException cex) {

                                }

                                @Override
                                public void onFinished() {

                                }
                            });
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
            // A tap outside the dialog won't close it, so the choice is made with its buttons.
            alertDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.temporary_notify_act;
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
        ymContentToolBarRightTextTitle.setText(getResources().getString(R.string.str_temporary_notify));
        ymContentToolBarRightTextRight.setText(getResources().getString(R.string.str_update_save));
        // The cache is opened here and kept in myACache for the success callback to write to.
        myACache = ACache.get(this);
        alertmsg = myACache.getAsString("alertmsg");
        uid = myACache.getAsString("id");
        // setText(null) leaves the field empty when nothing is cached.
        etTempNotify.setText(alertmsg);
        // The cursor goes to the end of the trimmed text: for "hello " the length is 5, so it
        // lands after the "o", before the trailing space.
        etTempNotify.setSelection(etTempNotify.getText().toString().trim().length());
    }

    @Override
    protected void onYMBackPressed() {
        // Back does the same as the toolbar's left button.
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

    @Override
    protected boolean onYMHandleMessage(Message msg) {
        // Returns false: this screen handles no messages.
        return false;
    }
}
