// Small replacement of the ultra-ptr library (load-more fork) written for this app; not the published library.
package in.srain.cube.views.ptr;

/**
 * Starts a refresh; the frame asks for one only when its content is scrolled to the top.
 */
public abstract class PtrDefaultHandler {

    /**
     * There is no checkCanDoRefresh to override, unlike ultra-ptr's PtrDefaultHandler.
     */
    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
