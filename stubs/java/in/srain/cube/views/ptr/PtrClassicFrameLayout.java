// Small replacement of the ultra-ptr library (load-more fork) written for this app; not the published library.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The frame the layouts declare. The header text needs no update time, so the key object is only kept.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private Object m_lastUpdateTimeKey;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        m_lastUpdateTimeKey = object;
    }
}
