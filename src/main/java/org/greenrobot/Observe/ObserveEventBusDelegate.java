/*
 * Declares one callback, onEvent, that receives an ObserveEvent.
 */
package org.greenrobot.Observe;

public interface ObserveEventBusDelegate {
    public void onEvent(ObserveEvent event);
}
