/*
 * Keeps only the resultStatus from Alipay's payV2 result map.
 */
package com.example.dudumall.utils;

import java.util.Map;

/**
 * 支付宝 payV2 返回的结果，resultStatus 为 "9000" 表示支付成功
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // Null when the map has no resultStatus key.
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
