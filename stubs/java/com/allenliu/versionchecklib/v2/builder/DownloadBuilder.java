// Stand-in for versionchecklib (not served here): requests the version URL, offers the update through the app's dialog, downloads the APK with progress
// in the dialog and, when asked, in a notification built from the app's NotificationBuilder.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.torvivo.distribution.R;

import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;

/** The force-redownload setting is accepted and not used: it always downloads afresh. */
public class DownloadBuilder {
    private static final String CHANNEL = "versionchecklib";
    private static final int NOTIFICATION_ID = 1;
    private final RequestVersionBuilder request;
    private final RequestVersionListener requestListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean showDownloadingDialog = true, showDownloadFailDialog = true, showNotification;
    private NotificationBuilder notificationBuilder = NotificationBuilder.create();
    private CustomDownloadingDialogListener downloadingDialogListener;
    private CustomVersionDialogListener versionDialogListener;
    private String downloadAPKPath;
    private OnCancelListener onCancelListener;
    private UIData versionBundle;

    DownloadBuilder(RequestVersionBuilder request, RequestVersionListener listener) {
        this.request = request;
        this.requestListener = listener;
    }

    public DownloadBuilder setShowNotification(boolean show) { showNotification = show; return this; }
    public DownloadBuilder setForceRedownload(boolean force) { return this; }
    public DownloadBuilder setNotificationBuilder(NotificationBuilder builder) { notificationBuilder = builder; return this; }
    public DownloadBuilder setShowDownloadingDialog(boolean show) { showDownloadingDialog = show; return this; }
    public DownloadBuilder setShowDownloadFailDialog(boolean show) { showDownloadFailDialog = show; return this; }
    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener l) { downloadingDialogListener = l; return this; }
    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener l) { versionDialogListener = l; return this; }
    public DownloadBuilder setDownloadAPKPath(String path) { downloadAPKPath = path; return this; }
    public DownloadBuilder setOnCancelListener(OnCancelListener l) { onCancelListener = l; return this; }

    public void executeMission(Context context) {
        new Thread(() -> {
            try {
                HttpURLConnection conn = open(request.requestUrl, request.requestMethod == HttpRequestMethod.POST ? "POST" : "GET");
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(conn, body, null);
                String result = body.toString("UTF-8");
                main.post(() -> {
                    versionBundle = requestListener.onRequestVersionSuccess(this, result);
                    // Without a CustomVersionDialogListener this stub shows nothing and never
                    // downloads, unlike versionchecklib, which falls back to its own built-in
                    // version dialog.
                    if (versionBundle != null && versionDialogListener != null) {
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

    /** The app's dialog offers the update through views R.id.versionchecklib_version_dialog_commit and _cancel. */
    private void showVersionDialog(Context context) {
        Dialog dialog = versionDialogListener.getCustomVersionDialog(context, versionBundle);
        dialog.show();
        View commit = dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        View cancel = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        if (commit != null) {
            commit.setOnClickListener(v -> { dialog.dismiss(); download(context); });
        }
        if (cancel != null) {
            cancel.setOnClickListener(v -> { dialog.dismiss(); cancel(); });
        }
        dialog.setOnCancelListener(d -> cancel());
    }

    private void download(Context context) {
        // Without a CustomDownloadingDialogListener this stub shows no progress dialog, whereas
        // versionchecklib shows its own default downloading dialog.
        Dialog dialog = showDownloadingDialog && downloadingDialogListener != null
                ? downloadingDialogListener.getCustomDownloadingDialog(context, 0, versionBundle) : null;
        if (dialog != null) {
            dialog.show();
        }
        NotificationCompat.Builder notification = showNotification ? notification(context) : null;
        NotificationManagerCompat notifications = NotificationManagerCompat.from(context);
        if (notification != null) {
            notifyProgress(notifications, notification, 0);
        }
        File dir = downloadAPKPath != null ? new File(downloadAPKPath) : context.getCacheDir();
        File apk = new File(dir, context.getPackageName() + ".apk");
        new Thread(() -> {
            boolean ok = false;
            try {
                dir.mkdirs();
                HttpURLConnection conn = open(versionBundle.getDownloadUrl(), "GET");
                long total = conn.getContentLength();
                copy(conn, new FileOutputStream(apk), done -> {
                    if (total > 0) {
                        int progress = (int) (done * 100 / total);
                        main.post(() -> {
                            if (dialog != null) {
                                downloadingDialogListener.updateUI(dialog, progress, versionBundle);
                            }
                            if (notification != null) {
                                notifyProgress(notifications, notification, progress);
                            }
                        });
                    }
                });
                ok = true;
            } catch (IOException | RuntimeException e) {
                Log.w("versionchecklib", "download failed: " + e);
            }
            boolean done = ok;
            main.post(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (notification != null && done) {
                    notifications.notify(NOTIFICATION_ID, notification.setOngoing(false).setAutoCancel(true).build());
                } else if (notification != null) {
                    notifications.cancel(NOTIFICATION_ID);
                }
                if (done) {
                    install(context, apk);
                } else if (showDownloadFailDialog) {
                    new AlertDialog.Builder(context).setMessage("下载失败").setPositiveButton("重试", (d, w) -> download(context))
                            .setNegativeButton("取消", (d, w) -> cancel()).show();
                }
            });
        }).start();
    }

    /** The download notification, ongoing until the download ends, on Android 8+ in a channel of its own; the ringtone gives it the default sound. */
    private NotificationCompat.Builder notification(Context context) {
        NotificationBuilder n = notificationBuilder;
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL, "下载",
                    n.ringtone ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(n.icon != 0 ? n.icon : context.getApplicationInfo().icon).setTicker(n.ticker).setContentTitle(n.contentTitle)
                .setOngoing(true).setOnlyAlertOnce(true).setDefaults(n.ringtone ? Notification.DEFAULT_SOUND : 0);
    }

    private void notifyProgress(NotificationManagerCompat notifications, NotificationCompat.Builder notification, int progress) {
        notifications.notify(NOTIFICATION_ID, notification.setProgress(100, progress, false)
                .setContentText(String.format(notificationBuilder.contentText, progress)).build());
    }

    /** Hands the APK to the installer through the app's FileProvider "<package>.versionProvider". */
    private static void install(Context context, File apk) {
        try {
            Uri uri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(context, context.getPackageName() + ".versionProvider", apk) : Uri.fromFile(apk);
            context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (RuntimeException e) {
            Log.w("versionchecklib", "APK " + apk + " not installed: " + e);
        }
    }

    private static HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        if (conn.getResponseCode() / 100 != 2) {
            throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
        }
        return conn;
    }

    private interface Progress {
        void onBytes(long done);
    }

    private static void copy(HttpURLConnection conn, OutputStream out, Progress progress) throws IOException {
        try (InputStream in = conn.getInputStream(); OutputStream o = out) {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                o.write(buffer, 0, n);
                done += n;
                if (progress != null && done >> 16 != (done - n) >> 16) {
                    progress.onBytes(done);
                }
            }
            if (progress != null) {
                progress.onBytes(done);
            }
        }
    }
}
