// Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK), a share service; this stand-in
// needs no set-up and reaches no service.
package cn.sharesdk.framework;

import android.content.Context;

public final class ShareSDK {

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }
}
