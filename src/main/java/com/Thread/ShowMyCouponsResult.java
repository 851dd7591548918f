package com.Thread;

/**
 * Carries a paged request's uid and page, its reply status, message and raw text.
 */
public class ShowMyCouponsResult {
	public String  sUid;
    public String  sPage;
	public int statu;
	public String sMsg;
	public String m_httpRsp;
	public String sBackVal;
}
