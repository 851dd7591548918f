// Stand-in for Umeng Social's UMImage: the image url of a share; not the real SDK.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    /**
     * The url is not kept, unlike in the real UMImage.
     */
    public UMImage(Context context, String sUrl) {
    }
}
