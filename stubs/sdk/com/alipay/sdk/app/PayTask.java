// Stand-in for Alipay's PayTask (com.alipay.sdk.app). This is billing, so it never takes money: every
// payment answers as cancelled by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** The status every payment answers. Main code never sets it; tests alone may set "9000" (paid). */
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers at once with resultStatus, result and memo, as the app's PayResult reads them. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户取消");
        return result;
    }
}
