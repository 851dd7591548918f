// Stand-in for xUtils 2's BitmapUtils: display() hands on to Universal Image Loader; not the real library.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtils {

    /**
     * Memory and disk cache, as the callers' "图片二级缓存" comment expects.
     */
    private static final DisplayImageOptions m_options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    private ImageLoader m_loader;

    public BitmapUtils(Context context) {
        // YMApp has set the loader up.
        m_loader = ImageLoader.getInstance();
    }

    /**
     * Shows an http(s) url or a local file path; a bare path becomes a file:// uri.
     */
    public void display(ImageView view, String sUri) {
        if (sUri != null && sUri.startsWith("/")) {
            sUri = "file://" + sUri;
        }
        m_loader.displayImage(sUri, view, m_options);
    }
}
