/*
 * Rounds amounts to two decimal places, half up.
 */
package com.example.dudumall.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DoubleUtils {
    private DoubleUtils() {
    }

    /**
     * 金额保留两位小数（四舍五入），例如 28.004 得 28.0，12.345 得 12.35
     */
    public static double formatDouble1(double d) {
        // Going through Double.toString rounds the digits the double prints as, not its exact
        // binary value.
        return new BigDecimal(Double.toString(d)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
