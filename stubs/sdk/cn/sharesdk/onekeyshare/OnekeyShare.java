// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), the share sheet. show() opens a plain
// dialog listing the one platform offered (新浪微博): picking it hands the content to the customize
// callback and reports onComplete; cancelling reports onCancel. Nothing is sent anywhere.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;

public class OnekeyShare {

    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
        // There is no single sign-on here to disable.
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    /** Context must be an Activity, as for any dialog. */
    public void show(Context context) {
        final Platform platform = new SinaWeibo();
        new AlertDialog.Builder(context)
                .setItems(new String[]{"新浪微博"}, (dialog, which) -> {
                    if (customizeCallback != null) {
                        customizeCallback.onShare(platform, params);
                    }
                    Log.i("OnekeyShare", platform.getName() + ": " + params);
                    if (callback != null) {
                        callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (callback != null) {
                        callback.onCancel(platform, Platform.ACTION_SHARE);
                    }
                })
                .show();
    }
}
