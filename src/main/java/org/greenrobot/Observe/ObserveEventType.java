/*
 * Lists event kinds, each paired with a fixed integer key, and KeyOf maps an integer back to its
 * constant.
 */
package org.greenrobot.Observe;

public enum ObserveEventType {
    Undefined(-1),
    PrintMsg(0),
    BtSettingChanged(1),
    BtReadData(2),
    BtWriteData(3),
    BtStateChanged(4),
    BtHeartbeatConnecting(5),
    BtNotBondedFound(6),
    BtSocketNotCreate(7),
    ShopCartChanged(8),
    WxPayCallBack(9),

    CartPageChanged(10),

    AdapterViewModelMain(11),
    AdapterViewModelBusiness(12),

    locationGeocoder(13),

    TcpSocketConnected(14),
    TcpSocketDisconnected(15)
    ;

    private int mkey;
    /**
     * Scans all constants in declaration order. A value that matches no key, such as 99 or -5,
     * returns Undefined, and so does -1, because -1 is Undefined's own key.
     */
    public static ObserveEventType KeyOf(int v){
        ObserveEventType eRet = ObserveEventType.Undefined;

        for (ObserveEventType oet:ObserveEventType.values()) {
            if (oet.key() == v){
                eRet = oet;
                break;
            }
        }

        return eRet;
    }

    ObserveEventType(int val){
        mkey = val;
    }

    public int key() {return mkey;}
}
