// Stand-in for Umeng Social's ShareAction: no share platforms here, so open() reports the share cancelled; not the real SDK.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private SHARE_MEDIA[] m_displayList;
    private UMShareListener m_listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        m_displayList = list;
        return this;
    }

    /**
     * Title, text and media are dropped here, whereas the real ShareAction sends them with the
     * share.
     */
    public ShareAction withTitle(String sTitle) {
        return this;
    }

    public ShareAction withText(String sText) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        m_listener = listener;
        return this;
    }

    /**
     * Nothing is shared: the listener hears onCancel for the first listed platform.
     */
    public void open() {
        m_listener.onCancel(m_displayList[0]);
    }
}
