package com.example.dudumall.views.badger;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 桌面角标通用接口类
 */

public interface Badger {
    /**
     *执行桌面角标
     * @param context 上下文
     * @param componentName 要显示角标的ComponentName
     * @param badgeCount 显示角标的数目
     * @throws ShortcutBadgeException
     */
     void executeBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;


    /**
     * Returns the launcher package names this implementation is meant for.
     */
    List<String> getSupportLaunchers();
}
