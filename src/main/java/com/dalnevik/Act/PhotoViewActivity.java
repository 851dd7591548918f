/*
 * Shows one picture, downloaded from the URL passed in the launching intent, in a PhotoView, and
 * can save that picture as a PNG on external storage. parserBundle reads the "path" and "savePic"
 * extras. initWidget then downloads the bitmap, shows it and wires the back and save buttons. The
 * shared m_bitmap field is what the save handler writes out and what onYMActivityDestroy recycles.
 * ButterKnife binding has to happen before photoView or m_ivSave is used, so bind is the first
 * call in initWidget.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Base.YMBaseFragmentActivity;
import com.bm.library.PhotoView;
import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PhotoViewActivity extends YMBaseFragmentActivity {

    private String TAG = PhotoViewActivity.class.getSimpleName();
    @BindView(R.id.photo) PhotoView photoView;
    @BindView(R.id.photoView_iv_save) ImageView m_ivSave;
    /**
     * URL of the picture, taken from the "path" extra; it stays null when the intent carries no
     * extras.
     */
    String photoPath;
    Bitmap m_bitmap;
    /**
     * Taken from the "savePic" extra; it stays false when there are no extras, and that hides the
     * save icon.
     */
    boolean cSave;

    /**
     * 标题栏
     */
    private TextView        m_titleName;
    private ImageButton     m_lefeimgBtn;
    private ImageButton     m_rightimgBtn;
    /**
     * File name for the saved copy, built once in initWidget, so every save attempt on this screen
     * targets the same file.
     */
    private String          sName;

    @Override
    protected int getLayoutResID() {
        return R.layout.photoview_act;
    }

    @Override
    protected void parserBundle() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            photoPath = bundle.getString("path");
            cSave = bundle.getBoolean("savePic");
        }
    }

    @Override
    protected void initVal() {

    }

    @Override
    protected void initWidget() {
        ButterKnife.bind(this);

        m_titleName  = (TextView)findViewById(R.id.ym_content_tool_bar_title);
        m_lefeimgBtn = (ImageButton)findViewById(R.id.ym_content_tool_bar_btn_left);
        m_rightimgBtn= (ImageButton)findViewById(R.id.ym_content_tool_bar_btn_right);

        YMApp.onMainRunTime();

        if(cSave) {
            m_ivSave.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            m_ivSave.setVisibility(View.INVISIBLE);
        }

        m_titleName.setText(getString(R.string.str_pic_check));
        m_rightimgBtn.setVisibility(View.INVISIBLE);

        // The name is fixed here, so a second tap on save finds the file written by the first tap
        // and shows the already-exists toast instead of writing again.
        sName = YMCxt.Format.longTime() + "_order.png";
        // getbitmap gives null when the download fails or the data cannot be decoded; the view
        // then shows nothing and the save click does nothing.
        m_bitmap = getbitmap(photoPath);
        photoView.setImageBitmap(m_bitmap);

        m_ivSave.setOnClickListener(onClickListener);
        m_lefeimgBtn.setOnClickListener(onClickListener);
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
        // The isRecycled check stops a bitmap from being recycled twice, and a null bitmap from a
        // failed download is skipped.
        if(m_bitmap != null && !m_bitmap.isRecycled()) {
            m_bitmap.recycle();
        }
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

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ym_content_tool_bar_btn_left:
                    toFinish(YMCxt.BundleVal.exit_ok, true);
                    break;
                case R.id.photoView_iv_save:
                    // m_bitmap is null when the download failed, so there is nothing to write.
                    if(m_bitmap != null) {
                        saveImg(m_bitmap);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens a connection to imageUri and decodes the response stream into a bitmap. Any
     * IOException, which includes a malformed URL, gives null, and BitmapFactory also returns null
     * for data it cannot decode.
     */
    public static Bitmap getbitmap(String imageUri) {
        Bitmap bitmap;
        // 显示网络上的图片
        try {
            URL myFileUrl = new URL(imageUri);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            bitmap=null;
        }
        return bitmap;
    }

    //保存图片
    public void saveImg(Bitmap bm) {
        // The YM folder must already exist. Otherwise FileOutputStream throws
        // FileNotFoundException, and the not-saved toast is shown.
        String path= Environment.getExternalStorageDirectory() + "/YM/";
        File file = new File(path, sName);
        // The file already exists once this screen has saved its image, because sName does not
        // change, so an existing file is never overwritten.
        if (file.exists()){
            YMApp.showToast(this, getString(R.string.str_pic_is_exists));
        } else {
            try {
                FileOutputStream out=new FileOutputStream(file);
                // PNG is lossless, so the quality value 100 does not change the output.
                bm.compress(Bitmap.CompressFormat.PNG,100,out);
                out.flush();
                out.close();
                // The toast shows the full target path: the external storage root, then /YM/, then
                // sName.
                YMApp.showToast(this,getString(R.string.str_pic_save_in_success) + path + sName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                YMApp.showToast(this, getString(R.string.str_pic_save_fail));
            } catch (IOException e){
                e.printStackTrace();
                YMApp.showToast(this, getString(R.string.str_pic_save_fail));
            }
        }
    }
}
