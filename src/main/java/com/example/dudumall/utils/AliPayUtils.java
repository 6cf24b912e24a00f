/*
 * Runs an Alipay payV2 request for a signed order string on a background thread, then reports the
 * outcome on the thread that built the handler. paySign starts the worker, which posts the result
 * map as an SDK_PAY_FLAG message. mHandler wraps that map in PayResult and shows a success or
 * failure toast depending on whether the status equals 9000. In both cases it then finishes the
 * held activity and opens MyOrderActivity.
 */
package com.example.dudumall.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.example.dudumall.ui.MyOrderActivity;

import java.util.Map;

public class AliPayUtils {
    private Activity activity;

    public AliPayUtils(Activity activity){
        this.activity = activity;
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs this
     * object, so handleMessage runs there and not on payThread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(activity,"支付成功");
                    } else {
                        ToastUtils.show(activity,"支付失败");
                    }
                    // This runs for success and failure alike, so after any SDK_PAY_FLAG result
                    // the user is moved to the order list.
                    activity.finish();
                    Intent intent1 = new Intent(activity, MyOrderActivity.class);
                    activity.startActivity(intent1);
                }
                break;
                default:
                    break;
            }
        }
    };

    public void paySign(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow returns, which is why it runs on payThread
                // rather than on the caller's thread.
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
