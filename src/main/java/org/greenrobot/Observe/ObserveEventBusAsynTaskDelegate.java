/*
 * Declares one callback, onEventAsyn, that receives an ObserveEvent.
 */
package org.greenrobot.Observe;

public interface ObserveEventBusAsynTaskDelegate {
    public void onEventAsyn(ObserveEvent event);
}
