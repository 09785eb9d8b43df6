// Stand-in for the maker's SDK (not served by any registry): an Alipay result map ("resultStatus" 9000 = paid).
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.Map;

public class PayResult {
    private final String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        String status = rawResult == null ? null : rawResult.get("resultStatus");
        resultStatus = status == null ? "" : status;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
