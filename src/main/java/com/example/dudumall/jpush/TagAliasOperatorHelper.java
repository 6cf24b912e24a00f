package com.example.dudumall.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes this device's JPush alias. Callers bump the static sequence, fill a TagAliasBean
 * and pass both to handleAction; the sequence identifies the request in JPush's reply.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET    = 2;
    public static final int ACTION_DELETE = 3;

    public static int sequence = 1;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Action 2 sets bean.alias as the alias, action 3 deletes the alias (callers pass only alias
     * actions).
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        } else {
            JPushInterface.deleteAlias(context, sequence);
        }
    }

    /**
     * One alias request: action 2 sets, 3 deletes; isAliasAction true means alias (false would be
     * tags).
     */
    public static class TagAliasBean {
        public int     action;
        public String  alias;
        public boolean isAliasAction;
    }
}
