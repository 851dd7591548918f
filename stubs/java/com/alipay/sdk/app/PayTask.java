// Stand-in for the Alipay SDK's PayTask: answers unpaid (6001, user cancelled) unless a test set the next answer; not the real SDK.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * Set only by tests, used once.
     */
    private static Map<String, String> m_nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * sOrderInfo and bShowLoading are ignored and the call returns at once, whereas the real payV2
     * shows Alipay's payment screen and blocks until it ends.
     */
    public Map<String, String> payV2(String sOrderInfo, boolean bShowLoading) {
        synchronized (PayTask.class) {
            Map<String, String> result = m_nextResult;
            m_nextResult = null;
            return result != null ? result : answer("6001", "");
        }
    }

    /**
     * For tests only: the next payV2 answers resultStatus (e.g. "9000" paid) with this result.
     */
    public static void setNextResultForTest(String sResultStatus, String sResult) {
        synchronized (PayTask.class) {
            m_nextResult = answer(sResultStatus, sResult);
        }
    }

    private static Map<String, String> answer(String sResultStatus, String sResult) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("resultStatus", sResultStatus);
        map.put("result", sResult);
        return map;
    }
}
