/*
 * Declares one callback, onEventMainThread, that receives an ObserveEvent.
 */
package org.greenrobot.Observe;

public interface ObserveEventBusMainThreadDelegate {
    public void onEventMainThread(ObserveEvent event);
}
