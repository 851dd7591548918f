package com.dalnevik.imn;

/**
 * JPUSH_MESSAGE joins two literals into one compile-time constant,
 * "com.dalnevik.imn.permission.JPUSH_MESSAGE".
 */
public final class Manifest {

    //混合推送
    public static final class permission {
        /**小米推送需要的权限*/
        public static final String MIPUSH_RECEIVE = "cn.rongcloud.im.permission.MIPUSH_RECEIVE";

        public static final String C2D_MESSAGE = "cn.rongcloud.im.permission.C2D_MESSAGE";


        /**极光推送需要的权限*/
        public static final String JPUSH_MESSAGE = "com.dalnevik.imn.permission" + ".JPUSH_MESSAGE";

    }

}
