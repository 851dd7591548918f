package com.Thread;

/**
 * 见证人非现金兑现请求
 * @param uid  		     见证人uid
 * @param orderid        订单号
 * */

public class UssetsentOrderResult {
	public String sUid;
	public String sOrderId;
    public String sPwd;
    public String sResult;
    public int     statu; 
    public String  sMsg;
	public String  m_httpRsp;
}
