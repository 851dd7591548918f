/*
 * Banner calls it each time its shown image changes, passing the list element unchanged.
 */
package com.Widget.Banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (path as given to Banner.setImages) into the banner's ImageView.
 */
public interface ImageLoaderInterface {

    void displayImage(Context context, Object path, ImageView imageView);
}
