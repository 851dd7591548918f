package com.Thread;

/**
 * 修改未审批状态订单金额请求
 * @param orderid       订单号
 * @param price		    订单价格(元)
 * 
 * @return 1  修改成功
 * @return -1 取消错误
 * */

public class SetorderpriceResult {
	public String  sOrderId;
    public String  sPrice;
    /**
     * -2 when offline; 0 when the reply is empty or unparsable.
     */
    public int     statu; 
    public String  sMsg;
	public String  m_httpRsp;
}
