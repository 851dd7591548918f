/*
 * Loads the four base price rows for one category and lets the user edit and resubmit their prices
 * and day counts. initWidget binds the views, reads uid from the disk cache and posts uid and
 * catid to the getcatprice endpoint. A successful reply fills the four name, price and day fields
 * and keeps the four result rows in resultBean1 to resultBean4. The confirm button shows a HUD and
 * calls setbaseprice, which checks all eight inputs with matchAll, combines them with ids from the
 * stored rows and posts the four entries as one JSON array. The screen finishes after a successful
 * save, and the toolbar's right text opens SetPriceStateAct.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
import com.dalnevik.bean.GetCatPriceBean;
import com.dalnevik.bean.SetBasePriceBean;
import com.dalnevik.bean.SuccessBean;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SetPriceActivity extends BasePageRequestActivity {

    //标题栏
    @BindView(R.id.ym_content_tool_bar_rightText_left)
    ImageButton ymContentToolBarRightTextLeft;
    @BindView(R.id.ym_content_tool_bar_rightText_title)
    TextView ymContentToolBarRightTextTitle;
    @BindView(R.id.ym_content_tool_bar_rightText_right)
    TextView ymContentToolBarRightTextRight;
    @BindView(R.id.style1)
    TextView style1;
    @BindView(R.id.standard1)
    TextView standard1;
    @BindView(R.id.head_img_price)
    EditText headImgPrice;
    @BindView(R.id.head_day)
    EditText headDay;
    @BindView(R.id.style2)
    TextView style2;
    @BindView(R.id.standard2)
    TextView standard2;
    @BindView(R.id.helf_body_price)
    EditText helfBodyPrice;
    @BindView(R.id.helf_body_day)
    EditText helfBodyDay;
    @BindView(R.id.style3)
    TextView style3;
    @BindView(R.id.standard3)
    TextView standard3;
    @BindView(R.id.full_body_price)
    EditText fullBodyPrice;
    @BindView(R.id.full_body_day)
    EditText fullBodyDay;
    @BindView(R.id.style4)
    TextView style4;
    @BindView(R.id.standard4)
    TextView standard4;
    @BindView(R.id.background_price)
    EditText backgroundPrice;
    @BindView(R.id.background_day)
    EditText backgroundDay;
    @BindView(R.id.confirmPrice)
    Button confirmPrice;

    private String TAG = "SetPriceActivity";

    private ACache myACache;

    private String catid;
    private String uid;
    private GetCatPriceBean getCatPriceBean;
    /**
     * Rows 0 to 3 of the last successful price load, matching the head, half-body, full-body and
     * background fields. setbaseprice copies their catgid and catxid and treats a null resultBean1
     * as nothing loaded.
     */
    private GetCatPriceBean.ResultBean resultBean1;
    private GetCatPriceBean.ResultBean resultBean2;
    private GetCatPriceBean.ResultBean resultBean3;
    private GetCatPriceBean.ResultBean resultBean4;


    @Override
    public void initAdapter(List<Object> objectList) {

    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public List<Object> dataFromJSON(String JSONData) {

        // Returns null; this screen parses its replies with Gson inside the request callbacks
        // instead.
        return null;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.set_price_act;
    }

    @Override
    protected void parserBundle() {
        // catid comes from the launching intent's extras and is sent with both requests; without
        // extras it stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            catid = bundle.getString("catid");
        }

    }

    @Override
    protected void initVal() {

    }

    @Override
    protected void initWidget() {
        // Must run first, because the @BindView fields stay null until bound and the setText calls
        // below use them.
        ButterKnife.bind(this);

        ymContentToolBarRightTextRight.setText(getResources().getString(R.string.str_set_price_state));
        ymContentToolBarRightTextTitle.setText(getResources().getString(R.string.str_set_price));
        myACache = ACache.get(this);
        // uid is read from the disk cache key "id" and sent with both the load and the save.
        uid = myACache.getAsString("id");

        // The load is posted once per initWidget call; nothing on this screen requests it again.
        RequestParams params = new RequestParams("http://api.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_TOKEN&a=getcatprice");
        params.addBodyParameter("uid",uid);
        params.addBodyParameter("catid",catid);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                GetCatPriceBean getCatPriceBean = gson.fromJson(result,GetCatPriceBean.class);
                if (getCatPriceBean.getStatu() == YMCxt.JsonVal.Success) {
                    // The reply is read by position: index 0 fills the head row, 1 the half-body
                    // row, 2 the full-body row and 3 the background row.
                    resultBean1 = getCatPriceBean.getResult().get(0);
                    resultBean2 = getCatPriceBean.getResult().get(1);
                    resultBean3 = getCatPriceBean.getResult().get(2);
                    resultBean4 = getCatPriceBean.getResult().get(3);

                    style1.setText(resultBean1.getCatname());
                    style2.setText(resultBean2.getCatname());
                    style3.setText(resultBean3.getCatname());
                    style4.setText(resultBean4.getCatname());

                    headImgPrice.setText(resultBean1.getPrice());
                    helfBodyPrice.setText(resultBean2.getPrice());
                    fullBodyPrice.setText(resultBean3.getPrice());
                    backgroundPrice.setText(resultBean4.getPrice());

                    headDay.setText(resultBean1.getOverdays());
                    helfBodyDay.setText(resultBean2.getOverdays());
                    fullBodyDay.setText(resultBean3.getOverdays());
                    backgroundDay.setText(resultBean4.getOverdays());
                }else {
                    // A non-success reply shows the server's message and leaves the fields and
                    // rows unset, so a later save stops at the resultBean1 check.
                    YMApp.showToast(SetPriceActivity.this, getCatPriceBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error also leaves resultBean1 null, with the same effect on saving.
                YMApp.showToast(SetPriceActivity.this, getString(R.string.str_network_bad));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    protected void onYMBackPressed() {
        // The back key and the toolbar back button both finish with exit_ok.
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
        return false;
    }

    @OnClick({R.id.ym_content_tool_bar_rightText_left, R.id.ym_content_tool_bar_rightText_right, R.id.confirmPrice})
    public void onClick(View view) {
        // ButterKnife routes only the three ids listed in @OnClick here.
        switch (view.getId()) {
            case R.id.ym_content_tool_bar_rightText_left:
                toFinish(YMCxt.BundleVal.exit_ok, true);
                break;
            case R.id.confirmPrice:
                // The HUD shown here is dismissed either in setbaseprice on invalid input or
                // without loaded price rows, or in onFinished once the request has been sent.
                hudShow(null, null);
                setbaseprice();
                break;
            case R.id.ym_content_tool_bar_rightText_right:
                // Opened with plain startActivity, so no result comes back to this screen.
                Intent intent = new Intent(this, SetPriceStateAct.class);
                startActivity(intent);
                break;
        }
    }

    public void setbaseprice() {
        // The four entries follow the order of the stored rows. Input is checked before the
        // loaded-rows check, so bad input is reported even when nothing was loaded.
        SetBasePriceBean setBasePriceBean1 = new SetBasePriceBean();
        SetBasePriceBean setBasePriceBean2 = new SetBasePriceBean();
        SetBasePriceBean setBasePriceBean3 = new SetBasePriceBean();
        SetBasePriceBean setBasePriceBean4 = new SetBasePriceBean();

        String headImgPrice_str = headImgPrice.getText().toString().trim();
        String headDay_str = headDay.getText().toString().trim();

        String helfBodyPrice_str = helfBodyPrice.getText().toString().trim();
        String helfBodyDay_str = helfBodyDay.getText().toString().trim();

        String fullBodyPrice_str = fullBodyPrice.getText().toString().trim();
        String fullBodyDay_str = fullBodyDay.getText().toString().trim();

        String backgroundPrice_str = backgroundPrice.getText().toString().trim();
        String backgroundDay_str = backgroundDay.getText().toString().trim();

        // matchAll tests every entry in this list and fails if any one of them fails.
        ArrayList<String> str = new ArrayList<>(Arrays.asList(headImgPrice_str, headDay_str,
                helfBodyPrice_str, helfBodyDay_str, fullBodyPrice_str,fullBodyDay_str,
                backgroundPrice_str, backgroundDay_str));

        if (matchAll(str)){
            // Prices are sent as the checked strings and are not converted to numbers.
            setBasePriceBean1.setPrice(headImgPrice_str);
            // matchAll has already limited each day string to digits starting with 1 to 9, so for
            // example "30" becomes 30 here.
            setBasePriceBean1.setOverdays(Integer.valueOf(headDay_str));
            setBasePriceBean2.setPrice(helfBodyPrice_str);
            setBasePriceBean2.setOverdays(Integer.valueOf(helfBodyDay_str));
            setBasePriceBean3.setPrice(fullBodyPrice_str);
            setBasePriceBean3.setOverdays(Integer.valueOf(fullBodyDay_str));
            setBasePriceBean4.setPrice(backgroundPrice_str);
            setBasePriceBean4.setOverdays(Integer.valueOf(backgroundDay_str));
        }else {
            Toast.makeText(this, getResources().getString(R.string.str_should_be_integer), Toast.LENGTH_SHORT).show();
            // invalid input is not submitted
            hudDismiss();
            return;
        }
        // the rows of the price load are missing (it failed, was refused or has not arrived)
        if (resultBean1 == null) {
            hudDismiss();
            return;
        }

        // Each entry carries this screen's catid plus the catgid and catxid copied from the
        // matching loaded row.
        setBasePriceBean1.setCatid(catid);
        setBasePriceBean1.setCatgid(resultBean1.getCatgid());
        setBasePriceBean1.setCatxid(resultBean1.getCatxid());

        setBasePriceBean2.setCatid(catid);
        setBasePriceBean2.setCatgid(resultBean2.getCatgid());
        setBasePriceBean2.setCatxid(resultBean2.getCatxid());

        setBasePriceBean3.setCatid(catid);
        setBasePriceBean3.setCatgid(resultBean3.getCatgid());
        setBasePriceBean3.setCatxid(resultBean3.getCatxid());

        setBasePriceBean4.setCatid(catid);
        // The fourth entry uses the fixed ids "0" and "1" instead of copying them from
        // resultBean4.
        setBasePriceBean4.setCatgid("0");
        setBasePriceBean4.setCatxid("1");

        List<SetBasePriceBean> attribute_list = new ArrayList<>();
        attribute_list.add(setBasePriceBean1);
        attribute_list.add(setBasePriceBean2);
        attribute_list.add(setBasePriceBean3);
        attribute_list.add(setBasePriceBean4);
        // All four entries go out as one JSON array in the attribute field, alongside uid.
        String attribute = gson.toJson(attribute_list);
        RequestParams par = new RequestParams("http://api.example/index.php?g=Wap&m=NewFaceApp&token=YOUR_TOKEN&a=setbaseprice");
        par.addBodyParameter("uid",uid);
        par.addBodyParameter("attribute",attribute);
        x.http().post(par, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                SuccessBean successBean = gson.fromJson(result,SuccessBean.class);
                // On success the screen closes. Otherwise the reply's result is shown as text, and
                // the user can edit and send again.
                if (successBean.getStatu()==YMCxt.JsonVal.Success){
                    Toast.makeText(SetPriceActivity.this, getResources().getString(R.string.str_set_price_success), Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    Toast.makeText(SetPriceActivity.this, successBean.getResult().toString(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                YMApp.showToast(SetPriceActivity.this, getString(R.string.str_network_bad));
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the HUD shown in onClick is dismissed
                // however the request ends.
                hudDismiss();
            }
        });

    }

    /**
     * Returns true only if every string is a positive whole number with no leading zero: "120" and
     * "7" pass, while "0", "05", "", "1.5" and "-3" fail. The loop does not stop at the first
     * failure, and an empty list returns true.
     */
    public boolean matchAll(ArrayList arr){
        boolean flag = true;
        for(int i=0;i < arr.size();i++){
            // [1-9]*[1-9] forces the first character to be 1 to 9 and [0-9]* then allows any
            // digits, so the pattern accepts the same strings as [1-9][0-9]*.
            if(!((String)arr.get(i)).matches("^[1-9]*[1-9][0-9]*$")){
                flag = false;
            }
        }
        return flag;
    }
}
