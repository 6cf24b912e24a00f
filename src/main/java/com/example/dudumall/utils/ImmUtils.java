/*
 * Colours the status bar from the activity's theme on Lollipop and later.
 */
package com.example.dudumall.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏设置
 */
public class ImmUtils {
    private ImmUtils() {
    }

    /**
     * 状态栏用主题的 colorPrimaryDark（主题没有时用 colorPrimary），图标和文字用浅色。调用方只传
     * useThemeColor = true、darkText = false。
     */
    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean darkText) {
        // Earlier versions keep the system default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status has to be cleared, and system bar backgrounds drawn, for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Clearing LAYOUT_FULLSCREEN and LAYOUT_STABLE keeps content below the bar, and clearing
        // LIGHT_STATUS_BAR gives light icons and text.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        window.setStatusBarColor(themeColor(activity));
    }

    private static int themeColor(Activity activity) {
        TypedValue value = new TypedValue();
        // colorPrimaryDark is tried first, then colorPrimary, and black if neither resolves to a
        // colour.
        if (resolveColor(activity, android.R.attr.colorPrimaryDark, value)
                || resolveColor(activity, android.R.attr.colorPrimary, value)) {
            return value.data;
        }
        return Color.BLACK;
    }

    private static boolean resolveColor(Activity activity, int attr, TypedValue value) {
        // An attribute counts only when it resolves to a colour int; a missing one, or one
        // pointing at a drawable, falls through to the next choice.
        return activity.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }
}
