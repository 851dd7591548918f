// Small replacement of the ultra-ptr library (load-more fork) written for this app; not the published library.
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Refreshes only when the content is scrolled to its top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }
}
