// Stand-in for versionchecklib (not served here): requests the version URL, offers the update through the app's dialog, downloads the APK with progress.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.torvivo.distribution.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private final RequestVersionBuilder request;
    private final RequestVersionListener requestListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean showNotification, showDownloadingDialog = true, forceRedownload, showDownloadFailDialog = true;
    private NotificationBuilder notificationBuilder;
    private CustomDownloadingDialogListener downloadingDialogListener;
    private CustomVersionDialogListener versionDialogListener;
    private String downloadAPKPath;
    private OnCancelListener onCancelListener;
    private UIData versionBundle;

    DownloadBuilder(RequestVersionBuilder request, RequestVersionListener listener) {
        this.request = request;
        this.requestListener = listener;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        downloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        versionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public void executeMission(Context context) {
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(request.requestUrl).openConnection();
                conn.setRequestMethod(request.requestMethod == HttpRequestMethod.POST ? "POST" : "GET");
                if (conn.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(conn.getInputStream(), body, null);
                String result = body.toString("UTF-8");
                main.post(() -> {
                    UIData ui = requestListener.onRequestVersionSuccess(this, result);
                    if (ui != null) {
                        versionBundle = ui;
                        showVersionDialog(context);
                    }
                });
            } catch (IOException | RuntimeException e) {
                main.post(() -> requestListener.onRequestVersionFailure(String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private void cancel() {
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    /** The app's dialog offers the update through the views R.id.versionchecklib_version_dialog_commit / _cancel. */
    private void showVersionDialog(Context context) {
        if (versionDialogListener == null) {
            return;
        }
        Dialog dialog = versionDialogListener.getCustomVersionDialog(context, versionBundle);
        View commit = dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        View cancel = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        if (commit != null) {
            commit.setOnClickListener(v -> {
                dialog.dismiss();
                download(context);
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                cancel();
            });
        }
        dialog.setOnCancelListener(d -> cancel());
        dialog.show();
    }

    private void download(Context context) {
        Dialog dialog = showDownloadingDialog && downloadingDialogListener != null
                ? downloadingDialogListener.getCustomDownloadingDialog(context, 0, versionBundle) : null;
        if (dialog != null) {
            dialog.show();
        }
        File dir = downloadAPKPath != null ? new File(downloadAPKPath)
                : context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, context.getPackageName() + ".apk");
        new Thread(() -> {
            try {
                dir.mkdirs();
                HttpURLConnection conn = (HttpURLConnection) new URL(versionBundle.getDownloadUrl()).openConnection();
                if (conn.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                long total = conn.getContentLength();
                copy(conn.getInputStream(), new FileOutputStream(apk), done -> {
                    if (dialog != null && total > 0) {
                        int progress = (int) (done * 100 / total);
                        main.post(() -> downloadingDialogListener.updateUI(dialog, progress, versionBundle));
                    }
                });
                main.post(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    install(context, apk);
                });
            } catch (IOException | RuntimeException e) {
                main.post(() -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (showDownloadFailDialog) {
                        new AlertDialog.Builder(context).setMessage("下载失败")
                                .setPositiveButton("重试", (d, w) -> download(context))
                                .setNegativeButton("取消", (d, w) -> cancel())
                                .show();
                    }
                });
            }
        }).start();
    }

    /** Hands the APK to the system installer; with no FileProvider "<package>.versionProvider" declared it stays a finished download. */
    private static void install(Context context, File apk) {
        try {
            Uri uri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".versionProvider", apk) : Uri.fromFile(apk);
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (RuntimeException e) {
            Log.w("versionchecklib", "APK downloaded to " + apk + ", not installed: " + e);
        }
    }

    private interface Progress {
        void onBytes(long done);
    }

    private static void copy(InputStream in, OutputStream out, Progress progress) throws IOException {
        try (InputStream i = in; OutputStream o = out) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = -1;
            for (int n; (n = i.read(buffer)) > 0; ) {
                o.write(buffer, 0, n);
                done += n;
                if (progress != null && (int) (done >> 16) != last) {
                    last = (int) (done >> 16);
                    progress.onBytes(done);
                }
            }
            if (progress != null) {
                progress.onBytes(done);
            }
        }
    }
}
