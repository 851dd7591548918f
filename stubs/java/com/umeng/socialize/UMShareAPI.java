// Stand-in for Umeng Social's UMShareAPI: no platform screens, so results are ignored; not the real SDK.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI m_instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return m_instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
