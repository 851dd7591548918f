/*
 * Sets up the process at start: the xUtils runtime, the image loader's default configuration, the
 * YM picture folder and push registration. It also holds statics that screens share for the
 * process's lifetime, plus two helpers: a toast that can fall back to the application context and
 * a switch that relaxes StrictMode's thread policy.
 */
package com.dalnevik;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.StrictMode;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dalnevik.Adapter.ArtistOrderListAdapter;
import com.dalnevik.bean.GetArtistOrderListBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

import java.io.File;
import java.util.List;

/**
 * The Application: sets up xUtils, the image loader and the YM picture folder, and holds the few
 * values the screens share.
 */
public class YMApp extends Application {

    // Push registration id, set by YMPushReceiver and sent with login.
    public static String JPUSHRID = null;

    // The painter's order list and its adapter, shared with ModifyPriceActivity.
    public static ArtistOrderListAdapter artistOrderListAdapter = null;
    /**
     * Static, so it outlives each screen. It stays null until a screen assigns it.
     */
    public static List<GetArtistOrderListBean.ResultBean> resultBean = null;

    /**
     * Set in onCreate. showToast falls back to it only after that point.
     */
    private static Context m_appCxt = null;

    @Override
    public void onCreate() {
        super.onCreate();
        m_appCxt = getApplicationContext();
        // This must run before any x.http() request made by the paging base classes.
        x.Ext.init(this);
        // The isInited check makes this the first configuration. Later init calls from adapters
        // leave it unchanged.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        // PhotoViewActivity and AddCommentAct save pictures here and expect the folder to exist.
        new File(Environment.getExternalStorageDirectory(), "YM").mkdirs();
        // The push service answers with the registration id that YMPushReceiver keeps.
        JPushInterface.init(this);
    }

    public static void showToast(Context context, String sMsg) {
        // A null context falls back to the application context.
        Toast.makeText(null != context ? context : m_appCxt, sMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the main thread do the short synchronous downloads the screens make on it.
     */
    public static void onMainRunTime() {
        // StrictMode thread policies apply to the calling thread, so this must be called on the
        // main thread to affect it. permitAll lifts every disk and network check.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
    }
}
