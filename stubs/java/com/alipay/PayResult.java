// Stand-in for the Alipay demo's PayResult: reads the answer map of PayTask.payV2 (resultStatus, result); not the real SDK.
package com.alipay;

import java.util.Map;

public class PayResult {

    private String m_sResultStatus;
    private String m_sResult;

    public PayResult(Map<String, String> rawResult) {
        m_sResultStatus = rawResult.get("resultStatus");
        // The Alipay demo's PayResult also reads memo from this map; this one does not.
        m_sResult = rawResult.get("result");
    }

    /**
     * "9000" means paid.
     */
    public String getResultStatus() {
        return m_sResultStatus;
    }

    public String getResult() {
        return m_sResult;
    }
}
