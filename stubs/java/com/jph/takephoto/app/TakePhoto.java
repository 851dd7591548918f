// Stand-in for TakePhoto's TakePhoto: gallery pick (ACTION_PICK) or camera shot (ACTION_IMAGE_CAPTURE) handed back as a file path; own code, not the real library.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Only a plain gallery pick and camera capture exist here; the real TakePhoto also crops and
 * compresses, through calls such as onPickFromCaptureWithCrop and onEnableCompress.
 */
public class TakePhoto {

    public interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String sMsg);

        void takeCancel();
    }

    private static final int req_pick = 0x7701;
    private static final int req_capture = 0x7702;
    private static final String sKeyOutPut = "takephoto_output";

    private Activity m_activity;
    private TakeResultListener m_listener;
    /**
     * The file the camera writes to; kept across a recreation of the activity.
     */
    private Uri m_outPutUri;

    public TakePhoto(Activity activity, TakeResultListener listener) {
        m_activity = activity;
        m_listener = listener;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            m_outPutUri = savedInstanceState.getParcelable(sKeyOutPut);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(sKeyOutPut, m_outPutUri);
    }

    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        m_activity.startActivityForResult(intent, req_pick);
    }

    /**
     * outPutUri must be a file:// uri; its path is handed back.
     */
    public void onPickFromCapture(Uri outPutUri) {
        m_outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        // Given here as the system would add it, so the file uri is passed on unchanged (the
        // system would otherwise turn it into a media-store uri for apps targeting below R).
        intent.setClipData(ClipData.newRawUri("", outPutUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        m_activity.startActivityForResult(intent, req_capture);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != req_pick && requestCode != req_capture) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            m_listener.takeCancel();
            return;
        }
        try {
            String sPath = requestCode == req_capture ? m_outPutUri.getPath() : toFilePath(data.getData());
            m_listener.takeSuccess(TResult.of(TImage.of(sPath)));
        } catch (Exception e) {
            m_listener.takeFail(null, e.toString());
        }
    }

    /**
     * A file uri gives its path; any other uri (content://) is copied into a cache file.
     */
    private String toFilePath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(m_activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = m_activity.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }
}
