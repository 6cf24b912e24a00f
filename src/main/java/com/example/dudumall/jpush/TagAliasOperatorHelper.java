package com.example.dudumall.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes this device's JPush alias. Callers bump the static sequence, fill a TagAliasBean
 * and pass both to handleAction; the sequence identifies the request in JPush's reply.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";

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
     * Action 2 sets bean.alias as the alias, action 3 deletes the alias. Beans that are not alias
     * actions, or with another action, are ignored.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (context == null || tagAliasBean == null) {
            Log.w(TAG, "no context or bean");
            return;
        }
        if (!tagAliasBean.isAliasAction) {
            Log.w(TAG, "only alias actions are handled");
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                Log.w(TAG, "unknown action " + tagAliasBean.action);
                break;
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

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", alias=" + alias + ", isAliasAction=" + isAliasAction + "}";
        }
    }
}
