/*
 * Drives an app update in three steps: a confirm dialog, then a download on a worker thread while
 * a progress dialog shows on the main thread, then the system installer. The worker thread shares
 * only mCancelled and mProgressDialog with the main thread. Progress and the final result are
 * posted back through a main-looper Handler, so every dialog call runs on the main thread. Only a
 * complete, uncancelled transfer is renamed to the final name, so a partial file never reaches the
 * installer.
 */
package com.example.dudumall.utils;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.example.dudumall.net.Connector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：提示有新版本，确认后在后台线程下载 Connector.APKLOADURL 到应用的外部文件目录（Download），
 * 下载时显示进度框（可取消），下载完成后调起系统安装界面。
 * Android 7.0 起安装包通过 FileProvider（authority 为 包名 + ".fileprovider"）交给安装器。
 * context 需要是 Activity，在主线程调用。
 */
public class UpdateManager {
    private static final String TAG = "UpdateManager";
    private final Context mContext;
    private final String mVersion;
    /**
     * Bound to the main looper, so that runnables posted from the download thread can touch the
     * dialogs.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog mProgressDialog;
    /**
     * volatile because the Cancel button sets it on the main thread while the download loop reads
     * it on the worker thread.
     */
    private volatile boolean mCancelled;

    public UpdateManager(Context context, String version) {
        this.mContext = context;
        this.mVersion = version;
    }

    /**
     * 弹出新版本提示框
     */
    public void checkUpdateInfo() {
        new AlertDialog.Builder(mContext)
                .setTitle("发现新版本")
                .setMessage("检测到新版本 " + (mVersion == null ? "" : mVersion) + "，是否立即更新？")
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showDownloadDialog();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void showDownloadDialog() {
        // Reset before each download, so that a cancel from an earlier run does not stop this one.
        mCancelled = false;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setTitle("正在下载新版本");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMax(100);
        // Back and outside taps are disabled; the Cancel button stops the download by setting
        // mCancelled before it dismisses the dialog.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mCancelled = true;
                dialog.dismiss();
            }
        });
        mProgressDialog.show();

        // getExternalFilesDir returns null when external storage is unavailable, so the file falls
        // back to a folder under internal storage.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(mContext.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        final File apkFile = new File(dir, "dudumall.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(Connector.APKLOADURL, apkFile);
            }
        }, "apk-download").start();
    }

    /**
     * 下载线程：先写临时文件，完成后改名
     */
    private void download(String url, final File apkFile) {
        // If the folder still does not exist after this, the FileOutputStream below throws and the
        // download ends as failed.
        File parent = apkFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        File tmp = new File(apkFile.getPath() + ".tmp");
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        boolean ok = false;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            // getContentLength returns -1 when the server sends no length. total is then not
            // positive and no progress is posted, though the download still runs.
            long total = conn.getContentLength();
            in = conn.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int len;
            while ((len = in.read(buf)) != -1) {
                // Checked once per 8 KB chunk, so a cancel takes effect after the current read
                // returns.
                if (mCancelled) {
                    break;
                }
                out.write(buf, 0, len);
                done += len;
                if (total > 0) {
                    // For example, 2,500,000 of 10,000,000 bytes gives 25. The long arithmetic
                    // avoids int overflow, and posting only when the whole percent changes caps
                    // the posts at 101 (0 to 100).
                    final int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressDialog != null) {
                                    mProgressDialog.setProgress(percent);
                                }
                            }
                        });
                    }
                }
            }
            out.flush();
            // A cancel that broke out of the loop leaves ok false, so the temp file is deleted
            // below.
            ok = !mCancelled;
        } catch (IOException e) {
            Log.e(TAG, "download failed", e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
        if (ok) {
            // Any older dudumall.apk is deleted first. If the rename still fails, ok turns false
            // and the temp file is removed.
            apkFile.delete();
            ok = tmp.renameTo(apkFile);
        }
        if (!ok) {
            tmp.delete();
        }
        final boolean success = ok;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog may already be dismissed by Cancel, hence the isShowing check.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (success) {
                    installApk(apkFile);
                } else if (!mCancelled) {
                    ToastUtils.show(mContext, "下载失败，请稍后重试");
                }
            }
        });
    }

    private void installApk(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, "无法打开安装程序");
        }
    }

    /**
     * Close errors are swallowed, so cleanup in finally cannot replace the download's outcome.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
