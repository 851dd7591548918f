/*
 * Opens the camera or the album through TakePhoto, stamps the chosen image with the slot number it
 * was given and posts the result on EventBus. Every outcome finishes the activity. Lifecycle calls
 * are passed on to TakePhoto so that a pick in progress survives the activity being recreated.
 */
package com.dalnevik;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.utils.YMCxt;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Takes a picture (extra "status" 0) or picks one from the album (1), posts the TResult on
 * EventBus for the screen that started it, and closes. The extra "upworkstatus" comes back as the
 * image's compress path ("0" or "1"), so PublicStyleWorksAct can tell its two slots apart.
 */
public class JTakePhoto extends Activity implements TakePhoto.TakeResultListener {

    private String TAG = JTakePhoto.class.getSimpleName();
    private TakePhoto m_takePhoto;
    /**
     * Defaults to 0 when the extra is absent.
     */
    private int m_upWorkStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_upWorkStatus = getIntent().getIntExtra("upworkstatus", 0);
        m_takePhoto = new TakePhoto(this, this);
        // TakePhoto restores its pending pick from the saved state. This must happen before any
        // result comes back after a recreation.
        m_takePhoto.onCreate(savedInstanceState);
        // After a recreation the camera or album is already open.
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getIntExtra("status", 0) == 0) {
            // The camera app writes here, so external storage when there is one.
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            // The millisecond time in the name gives each capture its own file.
            File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
            m_takePhoto.onPickFromCapture(Uri.fromFile(file));
        } else {
            m_takePhoto.onPickFromGallery();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This lets TakePhoto keep the capture target across recreation, so the later
        // onActivityResult can find the photo.
        m_takePhoto.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera or album result goes to TakePhoto, which then calls takeSuccess, takeFail or
        // takeCancel.
        m_takePhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        result.getImage().setCompressPath(String.valueOf(m_upWorkStatus));
        // Runs on the main thread, so subscribers with the default thread mode may touch views.
        EventBus.getDefault().post(result);
        finish();
    }

    @Override
    public void takeFail(TResult result, String sMsg) {
        // A failure is only logged and nothing is posted, so subscribers hear of success and
        // nothing else.
        YMCxt.log(TAG, "takeFail: " + sMsg);
        finish();
    }

    @Override
    public void takeCancel() {
        // A cancel posts nothing and closes the screen.
        finish();
    }
}
