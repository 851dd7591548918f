/*
 * Declares one callback, onEventBackgroundThread, that receives an ObserveEvent.
 */
package org.greenrobot.Observe;

public interface ObserveEventBusBackgroundThreadDelegate {
    public void onEventBackgroundThread(ObserveEvent event);
}
