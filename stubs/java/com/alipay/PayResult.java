// Reads the answer map of Alipay's PayTask.payV2 (resultStatus, result); the app's own small parser.
package com.alipay;

import java.util.Map;

public class PayResult {

    private String sResultStatus;
    private String sResult;

    public PayResult(Map<String, String> rawResult) {
        sResultStatus = rawResult.get("resultStatus");
        sResult = rawResult.get("result");
    }

    /**
     * "9000" means paid.
     */
    public String getResultStatus() {
        return sResultStatus;
    }

    public String getResult() {
        return sResult;
    }
}
