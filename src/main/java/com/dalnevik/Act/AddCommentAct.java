/*
 * Lets the user write a comment on the order named by the "orderId" extra and optionally attach a
 * picture. Tapping any of the three image slots opens an action sheet offering the camera or the
 * album. The chosen picture then goes through the system crop activity as a 500x500 PNG, is shown
 * in the first slot and is saved under the app's external-storage folder, and the saved path is
 * kept in sPath1. Submitting trims the text, rejects it if empty, shows a progress HUD and runs
 * AddCommentTask with the user id, order id, text and sPath1. The task result comes back through
 * the handler and either closes the screen or shows a toast.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Base.YMBaseFragmentActivity;
import com.DiskCache.ACache;
import com.Thread.AddCommentResult;
import com.Thread.AddCommentTask;
import com.Widget.ActionSheet;
import com.dalnevik.YMApp;
import com.dalnevik.imn.R;
import com.utils.YMCxt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AddCommentAct extends YMBaseFragmentActivity {
  /**
   * ButterKnife.bind in initWidget fills these package-visible fields through
   * AddCommentAct_ViewBinding; they are null until that call.
   */
  @BindView(R.id.ym_content_tool_bar_rightText_title)
  TextView ymTitle;
  @BindView(R.id.ym_content_tool_bar_rightText_left)
  ImageButton ymIBLeft;
  @BindView(R.id.ym_content_tool_bar_rightText_right)
  TextView ymIBRight;
  @BindView(R.id.ym_content_tool_bar)
  RelativeLayout ymContentToolBar;
  @BindView(R.id.addcomment_edt)
  EditText m_edtContent;
  @BindView(R.id.addcomment_iv_first)
  ImageView m_ivFirst;
  @BindView(R.id.addcomment_iv_second)
  ImageView m_ivSecond;
  @BindView(R.id.addcomment_iv_thirth)
  ImageView m_ivThirth;
  /**
   * Stays null when the screen is started without an extras bundle.
   */
  private String sOrderId;
  /**
   * Read in initVal from the ACache entry "id".
   */
  private String sUid;
  private String sContent;                           //评论内容
  /**
   * Holds the path of the most recently saved picture and is sent as the fourth task argument; it
   * stays null if no picture has been saved, and each save overwrites it.
   */
  private String sPath1;
  private String sPath2;
  private String sPath3;
  private String mPath;
  /**
   * These request codes, taken from YMCxt.JsonVal, tell the three kinds of activity result apart
   * in onYMActivityResult.
   */
  private static final int PHOTO_REQUEST_TAKEPHOTO = YMCxt.JsonVal.TakeCam;// 拍照
  private static final int PHOTO_REQUEST_GALLERY = YMCxt.JsonVal.TakeAlbum;// 从相册中选择
  private static final int PHOTO_REQUEST_CUT = YMCxt.JsonVal.CutPic;// 结果
  /**
   * Set before the camera or album is launched; in the camera branch it is read back to find the
   * photo.
   */
  private String takePicturePath;// 照相图片的路径
  private String TAG = "AddCommentAct";
  ACache myACache;
  /**
   * The fixed crop output location, set in startPhotoZoom and read when the crop result arrives.
   */
  Uri uritempFile;
  private Bitmap m_bitmap;

  View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.ym_content_tool_bar_rightText_left:
          toFinish(YMCxt.BundleVal.exit_ok, true);
          break;
        case R.id.ym_content_tool_bar_rightText_right:
          // Trimming makes whitespace-only input count as empty.
          sContent = m_edtContent.getText().toString().trim();
          if (sContent.isEmpty()) {
            YMApp.showToast(AddCommentAct.this, getString(R.string.str_order_comment_input_content));
          } else {
            hudShow(getString(R.string.str_loading), "");
            // The argument order is uid, order id, text, picture path, and only sPath1 is passed;
            // the task reports back to getHandler() under TaskId.addcomment.
            new AddCommentTask(getHandler(), AddCommentAct.this, YMCxt.TaskId.addcomment)
                .execute(new String[]{sUid, sOrderId, sContent, sPath1});
          }
          break;
        case R.id.addcomment_iv_first:
          // sPosition records which slot was tapped (1 to 3) before the sheet opens.
          sPosition = 1;
          showActionSheetMenu();
          break;
        case R.id.addcomment_iv_second:
          sPosition = 2;
          showActionSheetMenu();
          break;
        case R.id.addcomment_iv_thirth:
          sPosition = 3;
          showActionSheetMenu();
          break;
        default:
          break;
      }
    }
  };

  @Override
  protected int getLayoutResID() {
    return R.layout.addcomment_act;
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
    myACache = ACache.get(this);
    sUid = myACache.getAsString("id");
  }

  @Override
  protected void initWidget() {
    // The bind call has to come before any of the @BindView fields are used below.
    ButterKnife.bind(this);
    ymTitle.setText(getString(R.string.str_comment));
    ymIBRight.setText(getString(R.string.str_order_comment_commit));
    ymIBLeft.setOnClickListener(onClickListener);
    ymIBRight.setOnClickListener(onClickListener);
    m_ivFirst.setOnClickListener(onClickListener);
    m_ivSecond.setOnClickListener(onClickListener);
    m_ivThirth.setOnClickListener(onClickListener);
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
  protected void onYMActivityResult(int requestCode,
                                    int resultCode, Intent data) {
    if (resultCode != RESULT_OK) {
      return; // album, camera or crop cancelled: no new picture
    }
    // Pictures flow in two steps: a gallery or camera result starts the crop, and the crop result
    // (PHOTO_REQUEST_CUT) displays and saves the image.
    switch (requestCode) {
      case PHOTO_REQUEST_GALLERY: // 调用相册回调

        // For the album, getData() is the URI of the picked image, and that URI is handed straight
        // to the crop.
        startPhotoZoom(data.getData());
        break;

      case PHOTO_REQUEST_TAKEPHOTO: // 调用相机回调

        // The camera wrote the photo to takePicturePath through EXTRA_OUTPUT, so the result intent
        // itself is not read here.
        File temp = new File(takePicturePath);
        startPhotoZoom(Uri.fromFile(temp));

        break;

      case PHOTO_REQUEST_CUT: // 返回结果

        try {
          // The crop wrote its PNG to uritempFile. It is decoded from there, shown in the first
          // slot and copied by saveBitmap under a new time-based name, which updates sPath1.
          Bitmap bit = BitmapFactory.decodeStream(getContentResolver().openInputStream(uritempFile));
          m_ivFirst.setImageBitmap(bit);
          saveBitmap(bit);
        } catch (Exception e) {
          // the cropped image could not be read; nothing is shown
        }

        break;
    }
  }

  @Override
  protected void onYMWindowFocusChanged(boolean hasFocus) {

  }

  @Override
  protected void onYMRefreshFromDiskDiskCache() {

  }

  @Override
  protected boolean onYMHandleMessage(Message msg) {
    // Only addcomment messages are handled, and false is returned in every case.
    switch (msg.what) {
      case YMCxt.TaskId.addcomment:
        procHandleMessageAddComment(msg);
        break;
      default:
        break;
    }
    return false;
  }

  private void procHandleMessageAddComment(Message msg) {
    switch (msg.arg1) {
      case YMCxt.TaskStep.ExePre: {
        hudDismiss();
      }
      break;
      case YMCxt.TaskStep.ExeOkey: {
        final AddCommentResult result = (AddCommentResult) msg.obj;
        hudDismiss();
        // Success shows a toast and closes the screen; Failure and NetDisconnected each show their
        // own toast and keep the screen open. Any other statu shows nothing, and the HUD is
        // already dismissed either way.
        if (result.statu == YMCxt.JsonVal.Success) {
          YMApp.showToast(AddCommentAct.this, getString(R.string.str_order_comment_success));

          toFinish(YMCxt.BundleVal.exit_ok, true);
        }else if (result.statu == YMCxt.JsonVal.Failure){
          YMApp.showToast(AddCommentAct.this, getString(R.string.str_order_comment_failue));
        }else if (result.statu == YMCxt.JsonVal.NetDisconnected){
          YMApp.showToast(AddCommentAct.this, getString(R.string.str_network_bad));
        }

      }
      break;
      default:
        break;
    }
  }


  private void showActionSheetMenu() {
    //show ActionSheet-style menu
    setTheme(R.style.ActionSheetStyleiOS7);
    ActionSheet.createBuilder(this, getSupportFragmentManager())
        .setCancelButtonTitle(
            getString(R.string.str_msg_dlg_btn_cancel))
        .setOtherButtonTitles(
            getString(R.string.str_takeCamera),
            getString(R.string.str_takeAlbum))
        .setCancelableOnTouchOutside(true)
        .setListener(mAsListener).show();
  }

  private ActionSheet.ActionSheetListener mAsListener = new ActionSheet.ActionSheetListener() {
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
      YMCxt.log(TAG, "ActionSheet->onDismiss(" + isCancel + ")");
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet,
                                   int index) {
      YMCxt.log(TAG, "ActionSheet->onOtherButtonClick(" + index
          + ")");
      // Index 0 is the first extra button (camera); any other index, in practice 1 for the album,
      // takes the default branch.
      switch (index) {
        case 0: { // 从照相机开

          String status = Environment.getExternalStorageState();

          // The camera is only used when external storage is mounted, because the photo file lives
          // under the external storage directory.
          if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

            // The file name is fixed, so each capture replaces the previous comment1.png.
            takePicturePath = IMAGE_FILE_PATH
                + "comment1.png";

            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(takePicturePath)));

            startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
          } else {
            Toast.makeText(AddCommentAct.this, getString(R.string.str_nosdcard),
                Toast.LENGTH_SHORT).show();
          }
        }

        break;

        default: { // 从相册中获取

          Intent intent = new Intent(Intent.ACTION_PICK, null);

          intent.setDataAndType(
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
              "image/*");

          // Here takePicturePath takes the starting intent's "data" extra, but the gallery result
          // handling uses data.getData() rather than this field.
          takePicturePath = getIntent().getStringExtra("data");

          startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

        }
        break;
      }
    }
  };

  /**
   * The folder "YM" under the external storage root, with a trailing slash; the capture, crop and
   * saved files are all placed here.
   */
  private String IMAGE_FILE_PATH = Environment
      .getExternalStorageDirectory() + "/" + "YM" + "/";

  /**
   * Asks the system crop activity for a 1:1 crop scaled to 500x500 and written as a PNG to the
   * fixed file com123.png, so each crop replaces the last. The result comes back as
   * PHOTO_REQUEST_CUT.
   */
  public void startPhotoZoom(Uri uri) {
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setDataAndType(uri, "image/*");
    // 设置裁剪
    intent.putExtra("crop", "true");
    // aspectX aspectY 是宽高的比例
    intent.putExtra("aspectX", 1);
    intent.putExtra("aspectY", 1);
    // outputX outputY 是裁剪图片宽高
    intent.putExtra("outputX", 500);
    intent.putExtra("outputY", 500);
    // IMAGE_FILE_PATH already starts with "/", so the result is a three-slash file URI.
    uritempFile = Uri.parse("file://" + IMAGE_FILE_PATH + "com123.png");
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
    intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG);
    startActivityForResult(intent, PHOTO_REQUEST_CUT);
  }

  /**
   * Holds -1 until an image slot is tapped.
   */
  private int sPosition = -1;

  /**
   * Saves the bitmap carried in the "data" extra of the given intent.
   *
   * @param picdata
   */
  private void setPicToView(Intent picdata) {
    Bundle extras = picdata.getExtras();
    // When the intent has no extras, nothing is read or saved.
    if (extras != null) {
      m_bitmap = extras.getParcelable("data");
      saveBitmap(m_bitmap);
    }
  }

  /**
   * The file name comes from YMCxt.Format.longTime() plus "comment.png", and any existing file
   * with that name is deleted first. sPath1 is assigned before the stream opens, so it already
   * holds the new path even if opening or writing then throws.
   */
  public void saveBitmap(Bitmap bm) {
    String sPicName = YMCxt.Format.longTime();
    File f = new File(IMAGE_FILE_PATH, sPicName + "comment.png");
    if (f.exists()) {
      f.delete();
    }
    try {
      sPath1 = f.getPath();
      FileOutputStream out = new FileOutputStream(f);
      // PNG is lossless, so Android ignores the quality value of 100 for this format.
      bm.compress(Bitmap.CompressFormat.PNG, 100, out);
      out.flush();
      out.close();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
