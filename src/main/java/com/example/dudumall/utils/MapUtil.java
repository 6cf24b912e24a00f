/*
 * Opens driving directions in one of three map apps. Each openXxx builds that app's URI scheme
 * from the destination and hands it to start, which targets the app's package and shows a toast
 * when the intent cannot be handled. The isXxxInstalled checks look the package up through
 * Utils.getContext(), so a caller can offer only the apps present.
 */
package com.example.dudumall.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 调起高德、百度、腾讯地图导航。调用方不给起点（0, 0, null），不传起点，由地图 App 用“我的位置”。
 * 坐标均按国测局坐标 (gcj02) 传入。
 */
public class MapUtil {
    /**
     * The package names used both by the installed checks and by setPackage in start.
     */
    public static final String PN_GAODE_MAP = "com.autonavi.minimap";
    public static final String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String PN_TENCENT_MAP = "com.tencent.map";

    private MapUtil() {
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE_MAP);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU_MAP);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(PN_TENCENT_MAP);
    }

    private static boolean isInstalled(String packageName) {
        try {
            // Flag 0 asks for no extra details; only whether the lookup throws matters.
            Utils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德地图路线规划（驾车）
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        // The package name and destination name are URI-encoded; the coordinates are appended as
        // Java prints doubles, so 39.9 and 116.4 give dlat=39.9&dlon=116.4.
        StringBuilder uri = new StringBuilder("amapuri://route/plan?sourceApplication=")
                .append(Uri.encode(context.getPackageName()))
                .append("&dlat=").append(dlat).append("&dlon=").append(dlon)
                .append("&dname=").append(Uri.encode(nonNull(dname)))
                .append("&dev=0&t=0");
        start(context, uri.toString(), PN_GAODE_MAP);
    }

    /**
     * 百度地图路线规划（驾车）
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname,
                                     double dlat, double dlon, String dname) {
        // The latlng and name pair is encoded as one value, e.g. latlng:39.9,116.4|name:A before
        // encoding; coord_type tells the app the coordinates are gcj02.
        StringBuilder uri = new StringBuilder("baidumap://map/direction?destination=")
                .append(Uri.encode("latlng:" + dlat + "," + dlon + "|name:" + nonNull(dname)))
                .append("&coord_type=gcj02&mode=driving&src=").append(Uri.encode(context.getPackageName()));
        start(context, uri.toString(), PN_BAIDU_MAP);
    }

    /**
     * 腾讯地图路线规划（驾车）
     */
    public static void openTencentMap(Context context, double slat, double slon, String sname,
                                      double dlat, double dlon, String dname) {
        // fromcoord=CurrentLocation starts the route at the device's position; tocoord is lat,lon
        // without encoding.
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&to=")
                .append(Uri.encode(nonNull(dname)))
                .append("&tocoord=").append(dlat).append(',').append(dlon)
                .append("&referer=").append(Uri.encode(context.getPackageName()));
        start(context, uri.toString(), PN_TENCENT_MAP);
    }

    private static String nonNull(String s) {
        // Null or empty names become empty, so the URI never carries the text "null".
        return TextUtils.isEmpty(s) ? "" : s;
    }

    private static void start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage keeps the intent from reaching another app that claims the same scheme;
        // NEW_TASK lets a non-Activity context start it.
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "未安装该地图");
        }
    }
}
