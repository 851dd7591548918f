/*
 * Connects the banner widget's image hook to the shared Universal Image Loader singleton.
 */
package com.dalnevik.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.Widget.Banner.ImageLoaderInterface;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The home banner's loader: the url goes to Universal Image Loader (the app has no Fresco).
 */
public class FrescoImageLoader implements ImageLoaderInterface {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast requires every banner path to be a String or null. Any other type throws
        // ClassCastException.
        ImageLoader.getInstance().displayImage((String) path, imageView);
    }
}
