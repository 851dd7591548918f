package org.greenrobot.Observe;

/**
 * An event carried to the ObserveEventBus delegates.
 */
public class ObserveEvent {
}
