/*
 * Runs a countdown on a TextView, one step per second, through a single Runnable posted on the
 * main-thread Handler. start saves the label, disables the view and runs tick at once. Each tick
 * shows the seconds left and reposts itself until left reaches 0, when it calls stop, which
 * restores the label and enables the view. The running flag makes repeated start or stop calls do
 * nothing.
 */
package com.example.dudumall.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * 验证码倒计时：start() 后每秒在主线程把 format（如 "重新发送(%s秒)"）配上剩余秒数显示在 view 上，
 * 计时期间 view 不可用；结束或 stop() 时恢复 view 原来的文字（原文字为空时用 "获取验证码"）并重新可用。
 */
public class CountDown {
    private static final String DEFAULT_TEXT = "获取验证码";
    private final TextView view;
    private final String format;
    private final int seconds;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String originalText;
    private int left;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick already queued when stop ran sees running false and returns without touching
            // the view.
            if (!running) {
                return;
            }
            // With seconds = 3 the view shows 3, 2, 1 one second apart; the fourth tick restores
            // the label about three seconds after start.
            if (left <= 0) {
                stop();
                return;
            }
            view.setText(String.format(format, left));
            left--;
            handler.postDelayed(this, 1000);
        }
    };

    public CountDown(TextView view, String format, int seconds) {
        this.view = view;
        this.format = format;
        this.seconds = seconds;
    }

    public void start() {
        if (running) {
            return;
        }
        CharSequence text = view.getText();
        originalText = TextUtils.isEmpty(text) ? DEFAULT_TEXT : text.toString();
        running = true;
        left = seconds;
        view.setEnabled(false);
        // Drops any stray queued tick before the first one runs synchronously.
        handler.removeCallbacks(tick);
        tick.run();
    }

    /**
     * 停止计时并恢复；没有在计时时什么也不做
     */
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacks(tick);
        view.setText(originalText);
        view.setEnabled(true);
    }
}
