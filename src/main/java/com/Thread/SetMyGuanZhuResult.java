package com.Thread;

/**
 * 设置我的关注返回数据
 * @param uid         
 * @param pid     
 * @param iszan
 * 
 * @statu -2 网络连接错误 
 * @sResult 顶/取消顶
 * @sMsg 取消错误返回数据
 * */

public class SetMyGuanZhuResult {
	public String  sUid;
    public String  sPid;
    public String  sIsZan;
	/**
	 * Stays 0 when the reply is empty or fails to parse.
	 */
	public int     statu;
	public String  sResult;
	public String  sMsg;
	public String m_httpRsp;
}
