/*
 * Holds one key/value update's inputs, reply status, message and raw response.
 */
package com.Thread;

public class SetMyUserInfoResult {
	public String  sUid;
    public String  sKey;
    public String  sVal;
    public String  sBackVal;
	public int statu;
	public String sMsg;
	public String m_httpRsp;
	public String sResult;
}
