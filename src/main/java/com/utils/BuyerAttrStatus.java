/*
 * Maps a numeric order status code to the status text and up to two action buttons shown to a
 * buyer. AttStatus writes its results into shared static fields and also returns the status text.
 * A caller must read strBtn1, strBtn2, ordControl1, ordControl2 and m_sum right after the call,
 * before another call overwrites them. m_sum says how many button slots apply, and each ordControl
 * value is one of the order action constants, pairing a button label with the action it triggers.
 */
package com.utils;

import android.content.Context;

import com.example.ymlibruary.R;

public class BuyerAttrStatus {

    /**
     * Action codes for the first and second button, taken from the constants below; both stay -1
     * until AttStatus matches a code that sets them.
     */
    public static int ordControl1 = -1,ordControl2 = -1; //control order


    //ordStatus 订单控制状态
    public final static int closeOrder = 1;
    /**
     * The action constants are distinct from each other and from the initial -1, so a caller can
     * switch on ordControl1 and ordControl2.
     */
    public final static int payOrder = 2;
    public final static int checkOrder = 3;
    public final static int recOrder = 4;
    public final static int comOrder = 5;
    public final static int delOrder = 6;

    //买家看到的状态
    public static String m_att = null;
    //descript 更多说明
    public static String strBtn1 = null,strBtn2 =null;

    /**
     * Number of buttons for the last matched status: 1 means only strBtn1 and ordControl1 apply, 2
     * means both slots do.
     */
    public static int m_sum = 0;

    public Context m_context;

//    0,无付款状态，101未收货，102待卖家接单，103待发货，104未评整，105经评价，106已删除，107系统自动好评,201已结算，202关闭，203买手违规被删除，204,商家备注过期自动下架,205无接单下架,206,拒绝接单,207,接单未发货,208,已发货被撤回
    public static String AttStatus(Context con, int oId){
        // A code not listed here matches no case, so every shared field keeps what the previous
        // call set and that text is returned again (null if nothing has matched yet).
        switch (oId){
            case 0://无付款状态
                m_att = con.getResources().getString(R.string.attrstatus_0);
                // An unpaid order gets two buttons: close the order in slot one and pay in slot
                // two.
                m_sum = 2;
                strBtn1 =con.getResources().getString(R.string.attrstatus_btn_closeOrder);
                strBtn2 = con.getResources().getString(R.string.attrstatus_btn_pay);
                ordControl1 = closeOrder;
                ordControl2 = payOrder;
                break;
            case 101://未收货
                m_att = con.getResources().getString(R.string.attrstatus_101);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_del);
                // Single-button cases set only slot one. strBtn2 and ordControl2 keep whatever an
                // earlier call stored, so callers must check m_sum before using them.
                ordControl1 = delOrder;
                break;
            case 102://待卖家接单
                m_att = con.getResources().getString(R.string.attrstatus_102);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_del);
                ordControl1 = delOrder;
                break;
            case 103:// 103待发货
                m_att = con.getResources().getString(R.string.attrstatus_103);
                m_sum = 2;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_check);
                strBtn2 = con.getResources().getString(R.string.attrstatus_btn_received);
                // Two-button case: slot one pairs the check label with checkOrder, and slot two
                // pairs the received label with recOrder.
                ordControl1 = checkOrder;
                ordControl2 = recOrder;
                break;
            case 104://104未评价
                m_att = con.getResources().getString(R.string.attrstatus_104);
                m_sum = 2;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_check);
                strBtn2 = con.getResources().getString(R.string.attrstatus_btn_comment);
                ordControl1 = checkOrder;
                ordControl2 = comOrder;
                break;
            case 105://105已评价
                m_att = con.getResources().getString(R.string.attrstatus_105);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_del);
                ordControl1 = delOrder;
                break;
            case 106: // "106,已删除"
                m_att = con.getResources().getString(R.string.attrstatus_106);
                m_sum = 2;
                strBtn1 =con.getResources().getString(R.string.attrstatus_btn_check);
                strBtn2 = con.getResources().getString(R.string.attrstatus_btn_del);
                ordControl1 = checkOrder;
                // Unlike the other delete-only codes, 106 keeps two buttons and moves the delete
                // action to slot two.
                ordControl2 = delOrder;
                break;
            case 107: // "107, 系统自动好评",
                m_att = con.getResources().getString(R.string.attrstatus_107);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_del);
                ordControl1 = delOrder;
                break;

            // Every 2xx code below follows the same single delete-button pattern: m_sum 1 and
            // ordControl1 set to delOrder.
            case 201: // "201,已结算",
                m_att = con.getResources().getString(R.string.attrstatus_201);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_del);
                ordControl1 = delOrder;
                break;
            case 202: //202关闭
                m_att = con.getResources().getString(R.string.attrstatus_202);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_del);
                ordControl1 = delOrder;
                break;
            case 203:
                m_att = con.getResources().getString(R.string.attrstatus_203);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_del);
                ordControl1 = delOrder;
                break;
            case 204: // "204,商家备注过期自动下架
                m_att = con.getResources().getString(R.string.attrstatus_204);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_del);
                ordControl1 = delOrder;
                break;
            case 205: // "205,无接单下架
                m_att = con.getResources().getString(R.string.attrstatus_205);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_del);
                ordControl1 = delOrder;
                break;
            case 206: // "206,拒绝接单
                m_att = con.getResources().getString(R.string.attrstatus_206);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_del);
                ordControl1 = delOrder;
                break;
            case 207: // "207,无发货
                m_att = con.getResources().getString(R.string.attrstatus_207);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_del);
                ordControl1 = delOrder;
                break;
            case 208: // "208,已发货撤回
                m_att = con.getResources().getString(R.string.attrstatus_208);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.attrstatus_btn_del);
                ordControl1 = delOrder;
                break;
        }

        // Returns the string just stored in m_att, so the return value and the field agree after a
        // matching call.
        return m_att;
    }

}
