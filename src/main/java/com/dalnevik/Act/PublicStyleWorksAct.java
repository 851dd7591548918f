/*
 * Screen where a user publishes a work. It shows a style label taken from the incoming extras and
 * collects two images (the work picture and the original picture), a title, a description, and
 * size and background choices, then uploads them as one multipart POST. Tapping either image
 * records which one was tapped in upworkstatus and opens an action sheet that starts JTakePhoto.
 * The picked image comes back as a TResult over EventBus, which initWidget registers for and
 * onYMActivityDestroy unregisters. publicWork reads the form, validates it in a fixed order, sends
 * the request and closes the screen on a success status.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.DiskCache.ACache;
import com.Widget.ActionSheet;
import com.google.gson.Gson;
import com.dalnevik.BasePageRequestActivity;
import com.dalnevik.JTakePhoto;
import com.dalnevik.YMApp;
import com.dalnevik.bean.SuccessBean;
import com.dalnevik.imn.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.lidroid.xutils.BitmapUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.utils.YMCxt;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicStyleWorksAct extends BasePageRequestActivity {
    private String TAG = "PublicStyleWorksAct";
    @BindView(R.id.ym_content_tool_bar_btn_left)
    ImageButton ymContentToolBarBtnLeft;
    @BindView(R.id.ym_content_tool_bar_title)
    TextView ymContentToolBarTitle;
    @BindView(R.id.ym_content_tool_bar_btn_right)
    ImageButton ymContentToolBarBtnRight;
    @BindView(R.id.style_label_btn)
    RadioButton styleLabelBtn;
    @BindView(R.id.background_btn)
    Button backgroundBtn;
    @BindView(R.id.rg_standard)
    RadioGroup rgStandard;
    @BindView(R.id.head_portrait_btn)
    RadioButton headPortraitBtn;
    @BindView(R.id.half_portrait_btn)
    RadioButton halfPortraitBtn;
    @BindView(R.id.full_portrait_btn)
    RadioButton fullPortraitBtn;
    @BindView(R.id.success_btn)
    Button successBtn;
    @BindView(R.id.public_works_act)
    LinearLayout publicWorksAct;
    @BindView(R.id.public_work)
    ImageView publicWork;
    @BindView(R.id.public_image)
    ImageView publicImage;
    @BindView(R.id.product_title_et)
    EditText productTitleEt;
    @BindView(R.id.product_describe_et)
    EditText productDescribeEt;
    @BindView(R.id.setprice_tv)
    TextView setpriceTv;

    public TakePhoto takePhoto;
    /**
     * Both non-cancel buttons start JTakePhoto with the same extras except status, which is 0 for
     * index 0 and 1 for any other index. upworkstatus is read at click time, so it holds whichever
     * image the user tapped last.
     */
    private ActionSheet.ActionSheetListener mAsListener = new ActionSheet.ActionSheetListener() {

        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
            YMCxt.log(TAG, "ActionSheet->onDismiss(" + isCancel + ")");
        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            YMCxt.log(TAG, "ActionSheet->onOtherButtonClick(" + index + ")");
            if (index == 0) {
                Intent intent=new Intent(PublicStyleWorksAct.this,JTakePhoto.class);
                Bundle bundle=new Bundle();
                bundle.putInt("status",0);
                bundle.putInt("upworkstatus",upworkstatus);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent=new Intent(PublicStyleWorksAct.this,JTakePhoto.class);
                Bundle bundle=new Bundle();
                bundle.putInt("status",1);
                bundle.putInt("upworkstatus",upworkstatus);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
    /**
     * 0 when the work image was tapped, 1 for the original image. It is set in onClick before the
     * sheet opens and is only passed on to JTakePhoto.
     */
    private int upworkstatus ;
    /**
     * Only catgid gets an initializer here; styleName, uid and catid start as null. catgid's "1"
     * stays in effect when no size radio button is checked at publish time.
     */
    private String styleName, uid,catid,catgid = "1";
    private ACache myACache;
    /**
     * Local file paths of the two chosen images; both must be non-empty before publishing is
     * allowed.
     */
    private String work ,real;
    private String originalPath,compressPath;//原图路径，压缩后路径
    /**
     * As on the line above, only catxid is initialized. name and intro are filled from the text
     * fields in publicWork.
     */
    private String name, intro ,catxid = "0";

    @Override
    protected int getLayoutResID() {
        return R.layout.public_style_works_act;
    }

    @Override
    protected void parserBundle() {
        // Without extras, styleName and catid stay null for the life of this screen, since nothing
        // else here assigns them.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            styleName = bundle.getString("styleName");
            catid =bundle.getString("catid");
        }
    }

    @Override
    protected void initVal() {

    }

    @Override
    protected void initWidget() {
        // Binding must happen first because the lines below use the bound views. Registering with
        // EventBus here is what lets onEventMainThread receive picker results.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        ymContentToolBarTitle.setText(getString(R.string.str_pubWork));
        ymContentToolBarBtnRight.setVisibility(View.INVISIBLE);
        styleLabelBtn.setText(styleName);
        myACache = ACache.get(this);
        // The user id is read once from the disk cache under the key "id"; a value cached after
        // this point is not seen by this screen.
        uid = myACache.getAsString("id");

    }

    @Override
    protected void onYMBackPressed() {

    }

    @OnClick({2131624789, 2131624790, 2131624791, 2131624461, 2131624462, 2131624483, 2131624484, 2131624486,
            2131624489, 2131624490, 2131624491, 2131624493, 2131624494, 2131624495})
    public void onClick(View v){
        // Ids without a case here do nothing.
        switch (v.getId()){
            case R.id.public_work:  //作品图片
                // The slot choice is only forwarded to JTakePhoto. Which ImageView the result
                // fills is decided later in onEventMainThread from the compress path.
                upworkstatus =0;
                showActionSheetMenu();
                break;
            case R.id.public_image:  // 原图片
                upworkstatus = 1;
                showActionSheetMenu();
                break;
            case R.id.style_label_btn:   // 风格标签
                // Flipping the selected state makes these two buttons behave as toggles.
                // backgroundBtn's state becomes catxid at publish time.
                styleLabelBtn.setSelected(styleLabelBtn.isSelected() ? false : true);
                break;
            case R.id.background_btn:  //场景背景
                backgroundBtn.setSelected(backgroundBtn.isSelected() ? false : true);
                break;
            case R.id.setprice_tv:   //商品价格
                // Starts the price screen with catid; no result is read back here.
                Intent intent=new Intent(this,SetPriceActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("catid",catid);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.success_btn:   //发布
                publicWork();
                break;
            case R.id.ym_content_tool_bar_btn_left:
                toFinish(YMCxt.BundleVal.exit_ok,true);
                break;
        }
    }
    /**
     * The theme is set on the activity before the sheet is built. The sheet has a cancel button
     * and two others, titled from str_takeCamera and str_takeAlbum in that order.
     */
    private void showActionSheetMenu() {
        setTheme(R.style.ActionSheetStyleiOS7);
        ActionSheet.createBuilder(PublicStyleWorksAct.this, getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.str_msg_dlg_btn_cancel))
                .setOtherButtonTitles(getString(R.string.str_takeCamera), getString(R.string.str_takeAlbum))
                .setCancelableOnTouchOutside(true).setListener(mAsListener).show();
    }
    /**
     * 解析拍照之后的信息
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TResult result) {
        // Runs on the main thread because of the Subscribe thread mode, so views can be updated
        // directly.
        originalPath = result.getImage().getOriginalPath();
        compressPath =  result.getImage().getCompressPath();
        // A compress path equal to the string "0" routes the image into the work slot; any other
        // value routes it into the original-image slot. In both cases the original path is what
        // gets stored and later uploaded.
        if (compressPath.equals("0")){
            work = originalPath;
            BitmapUtils bitmapUtils = new BitmapUtils(this);
            bitmapUtils.display(publicWork, work);
        }else {
            real = originalPath;
            BitmapUtils bitmapUtils = new BitmapUtils(this);
            bitmapUtils.display(publicImage, real);
        }
    }

    public void publicWork(){
        // Both texts are trimmed first, so whitespace-only input counts as empty and surrounding
        // spaces do not count toward the title length.
        name = productTitleEt.getText().toString().trim();
        intro = productDescribeEt.getText().toString().trim();

            // getCheckedRadioButtonId returns -1 when nothing is checked, which matches no case.
            // catgid then keeps its previous value, which is "1" on the first publish.
            switch (rgStandard.getCheckedRadioButtonId()) {
                case R.id.head_portrait_btn:    //头像
                    catgid = "1";
                    break;
                case R.id.half_portrait_btn:    //半身像
                    catgid = "2";
                    break;
                case R.id.full_portrait_btn:   //全身像
                    catgid = "3";
                    break;
            }

            // catxid is recomputed on every publish, so toggling the background off again resets
            // it to "0".
            if (backgroundBtn.isSelected()) {
                catxid = "1";
            } else {
                catxid = "0";
            }

            // Checks stop at the first failure and each failure shows a toast, in this order: work
            // image, original image, empty title, short title, empty description. A title trimmed
            // to "Hello" (5 chars) passes, while "Art" (3 chars) is rejected.
            if (TextUtils.isEmpty(work)) {
                Toast.makeText(this, "请上传作品图片", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(real)) {
                Toast.makeText(this, "请上传原图片", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, "作品标题不能为空", Toast.LENGTH_SHORT).show();
            } else if (name.length() < 5) {
                Toast.makeText(this, "作品标题长度需大于5个字", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(intro)) {
                Toast.makeText(this, "商品详情不能为空", Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // The progress HUD is shown before the params are built, so every exit path
                    // below (success, failure or missing file) has to dismiss it.
                    hudShow(null, null);
                    RequestParams par = new RequestParams();
                    par.put("uid", uid);  //发布者id
                    // RequestParams opens the files when they are added. A path whose file no
                    // longer exists throws FileNotFoundException here, before any request is sent.
                    par.put("upic", new File(work)); //作品图片
                    par.put("rpic", new File(real)); //原图片
                    par.put("name", name); //作品标题

                    par.put("intro", intro); //详细描述

                    par.put("catid",catid);//主分类id
                    par.put("catgid", catgid);//分类id;1头像,2半身像,3全身像
                    par.put("catxid", catxid); //子分类id;0默认,1背景分类id


                    // The request runs asynchronously; publicWork returns right after this call,
                    // and the outcome arrives in one of the two callbacks below.
                    client.post("http://www.shop.example//index.php?g=Wap&m=NewFaceApp&token=YOUR_TOKEN&a=addNewProduct",
                            par, new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            Log.e("1313131", new String(responseBody));
                            Gson gson = new Gson();
                            // The body is parsed with Gson into SuccessBean. Only a statu equal to
                            // YMCxt.JsonVal.Success counts as published; any other value shows the
                            // server's msg and keeps the form open for another try.
                            SuccessBean successBean = gson.fromJson(new String(responseBody), SuccessBean.class);//json转bean
                            if (successBean.getStatu() == YMCxt.JsonVal.Success) {

                                Toast.makeText(PublicStyleWorksAct.this, getResources().getString(R.string.str_public_success), Toast.LENGTH_LONG).show();
                                // finish is called before hudDismiss below; the HUD is still
                                // dismissed afterwards on both branches.
                                finish();
                            } else {
                                Toast.makeText(PublicStyleWorksAct.this, successBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            hudDismiss();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // A non-2xx response or a transport error lands here. The form stays
                            // filled, so the user can publish again.
                            YMApp.showToast(PublicStyleWorksAct.this, getString(R.string.str_network_bad));
                            hudDismiss();
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    YMApp.showToast(PublicStyleWorksAct.this, getString(R.string.str_upload_fail));
                    hudDismiss();
                }
            }
    }


    /**
     * The remaining hooks from BasePageRequestActivity have empty bodies or fixed returns on this
     * screen; only the destroy hook does any work.
     */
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
        // Pairs with the register call in initWidget. Without it, EventBus would keep a reference
        // to this finished activity and keep delivering TResult events to it.
        EventBus.getDefault().unregister(this);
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

    /**
     * initAdapter does nothing and dataFromJSON returns null, so no list is built from page data
     * on this screen.
     */
    @Override
    public void initAdapter(List<Object> list) {

    }

    @Override
    public void notifyDataSetChanged() {

    }

    @Override
    public List<Object> dataFromJSON(String json) {
        return null;
    }
}
