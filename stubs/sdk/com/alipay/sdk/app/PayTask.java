// Stand-in for Alipay's PayTask (com.alipay.sdk.app). This is billing, so it never takes money: every
// payment answers as cancelled by the user (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class PayTask {

    /** The status every payment answers. Main code never sets it; tests alone may set "9000" (paid). */
    static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** Answers at once with resultStatus, the one key the app's PayResult reads. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return Collections.singletonMap("resultStatus", resultStatus);
    }
}
