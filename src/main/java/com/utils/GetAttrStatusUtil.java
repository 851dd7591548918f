/*
 * Maps a numeric order status code to a status string and the labels of up to two buttons. It
 * covers the same code set as the buyer mapping, but with different texts and no action codes
 * attached. Results go into static fields that every caller and instance shares, and AttStatus
 * also returns the status text. m_sum gives how many labels apply and can be 0, 1 or 2.
 */
package com.utils;

import android.content.Context;

import com.example.ymlibruary.R;

public class GetAttrStatusUtil {

    //买家看到的状态
    public static String m_att = null;
    //descript 更多说明
    public static String strBtn1 =null,strBtn2 =null;

    /**
     * Count of button labels that are valid for the last matched code; 0 means neither strBtn1 nor
     * strBtn2 applies.
     */
    public static int m_sum = 0;

    public Context m_context;

    /**
     * Leaves all static fields as they are.
     */
    public GetAttrStatusUtil() {
    }

    //初始化
    public GetAttrStatusUtil(Context a, String att){
        // m_att is static, so this overwrites the status text for everyone, and the next AttStatus
        // call overwrites it again.
        m_context = a;
        m_att = att;
    }
//    0,无付款状态，101未收货，102待卖家接单，103待发货，104未评整，105经评价，106已删除，107系统自动好评,201已结算，202关闭，203买手违规被删除，204,商家备注过期自动下架,205无接单下架,206,拒绝接单,207,接单未发货,208,已发货被撤回
    public static String AttStatus(Context con, int oId){
        // An unlisted code matches no case and leaves every static field unchanged, so the
        // previous status text is returned again.
        switch (oId){
            case 0://无付款状态
                m_att = con.getResources().getString(R.string.str_no_pay);
                strBtn1 = con.getResources().getString(R.string.str_alter_price);
                m_sum = 1;
                break;
            // Only codes 101 and 102 set two labels. For example, oId 101 sets m_sum to 2 and
            // fills both strBtn1 and strBtn2.
            case 101: //101未收货
                m_att = con.getResources().getString(R.string.str_no_receive);
                strBtn1 = con.getResources().getString(R.string.str_refuse_receive);
                strBtn2 = con.getResources().getString(R.string.str_receive);
                m_sum = 2;
                break;
            case 102://待卖家接单
                m_att = con.getResources().getString(R.string.str_stay_deliver_goods);
                strBtn1 = con.getResources().getString(R.string.str_upload_new_work);
                strBtn2 = con.getResources().getString(R.string.str_deliver_goods);
                m_sum = 2;
                break;
            case 103:// 103待发货
                m_att = con.getResources().getString(R.string.str_stay_receive_goods);
                strBtn1 =con.getResources().getString(R.string.str_upload_new_work);
                // One-label cases do not clear strBtn2. A label from an earlier two-label call
                // stays there, and only m_sum marks it as unused.
                m_sum = 1;
                break;
            case 104://104未评价
                m_att = con.getResources().getString(R.string.str_no_comment);
                // Codes 104 and 105 show text only. m_sum 0 tells the caller to ignore strBtn1 and
                // strBtn2, which may still hold labels from earlier calls.
                m_sum = 0;
                break;
            case 105://105经评价
                m_att = con.getResources().getString(R.string.str_haved_comment);
                m_sum = 0;
                break;
            // From 106 on, every case shows one button whose label is str_deleted_comment.
            case 106: // "106,已删除"
                m_att = con.getResources().getString(R.string.str_haved_comment);
                strBtn1 =con.getResources().getString(R.string.str_deleted_comment);
                m_sum = 1;
                break;
            case 107: // "107, 系统自动好评",
                m_att = con.getResources().getString(R.string.str_auto_comment);
                strBtn1 =con.getResources().getString(R.string.str_deleted_comment);
                m_sum = 1;
                break;
            case 201: // "201,已结算",
                m_att = con.getResources().getString(R.string.str_buy_close_bill);
                strBtn1 =con.getResources().getString(R.string.str_deleted_comment);
                m_sum = 1;
                break;
            case 202: //202关闭
                m_att = con.getResources().getString(R.string.str_no_pay);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.str_deleted_comment);
                break;
            case 203: //203买手违规被删除
                m_att = con.getResources().getString(R.string.str_gallery_close);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.str_deleted_comment);
                break;
            case 204: // "204,商家备注过期自动下架
                m_att = con.getResources().getString(R.string.str_change_price);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.str_deleted_comment);
                break;
            case 205: // "205,无接单下架
                m_att = con.getResources().getString(R.string.str_painter_no_receive);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.str_deleted_comment);
                break;
            case 206: // "206,拒绝接单
                m_att = con.getResources().getString(R.string.str_painter_refuse);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.str_deleted_comment);
                m_sum = 1;
                break;
            case 207: // "207,接单未发货
                m_att = con.getResources().getString(R.string.str_no_deliver_goods);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.str_deleted_comment);
                break;
            case 208: // "208,已发货被撤回
                m_att = con.getResources().getString(R.string.str_goods_pulled);
                m_sum = 1;
                strBtn1 = con.getResources().getString(R.string.str_deleted_comment);
                break;
        }

        // Returns the value now in m_att, or the earlier value when no case matched.
        return m_att;
    }

}
