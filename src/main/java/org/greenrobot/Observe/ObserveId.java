/*
 * Hands out sequential ids from a static counter that starts at 0.
 */
package org.greenrobot.Observe;

public class ObserveId {
    private static int mId = 0;
    public static int getId(){
        return mId++;
    }
}
