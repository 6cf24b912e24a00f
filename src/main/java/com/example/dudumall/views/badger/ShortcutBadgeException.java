/*
 * Checked exception for badge failures, carrying a message and optionally the exception that
 * caused it.
 */
package com.example.dudumall.views.badger;

/**
 * 快捷方式徽章异常
 * 当尝试设置角标时由于存在各种各样的问题而抛出异常
 */

public class ShortcutBadgeException extends Exception {
    public ShortcutBadgeException(String s) {
        super(s);
    }

    public ShortcutBadgeException(String s, Exception e) {
        super(s, e);
    }
}
