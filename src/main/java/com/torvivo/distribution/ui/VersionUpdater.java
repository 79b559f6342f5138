/*
 * Runs the in-app update check. checkVersion sends a GET to the configured update URL and parses
 * the JSON reply, returning UI data that lets the version-check library show a custom update
 * dialog, then download the APK with a custom progress dialog and a notification. Parsing stores
 * versionName and mandatoryUpdate in static fields that the dialog builders read later, so those
 * builders always see the latest reply. Every path that ends without a dialog calls the registered
 * UpdateListener: a server error code, no differing version, a parse failure or a request failure.
 * Both listeners are read only when the reply arrives, so they must be set before then.
 */
package com.torvivo.distribution.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.torvivo.distribution.config.AppConfig;
import com.torvivo.distribution.base.view.CenterToast;
import com.torvivo.distribution.util.AppInfo;
import com.torvivo.distribution.home.MyApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import com.torvivo.distribution.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新流程管理类
 */
public class VersionUpdater {

    /**
     * Read at the moment a check ends without a dialog; when it is null, nobody is told.
     */
    private static UpdateListener callback;

    public interface UpdateListener {
        void onCheckFinished();
    }

    private static OnCancelListener cancelListener;

    public static void setCancelListener(OnCancelListener cancelListener) {
        VersionUpdater.cancelListener = cancelListener;
    }

    /**
     * Version string from the latest reply; it is empty before any successful parse and is reset
     * to empty when parsing fails.
     */
    private static String versionName = "";
    private static boolean mandatoryUpdate;

    /**
     * Holds the most recently built update dialog; each createVersionDialog call replaces it.
     */
    private static LoadingDialog dialog;

    private static NotificationBuilder createNotificationBuilder(Context context) {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.drawable.icon_download)
                .setTicker("正在下载...")
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.download_apk_progress));
    }

    /**
     * Configures the static downloadBuilder field, which checkVersion assigns before the request
     * starts. It runs only after a differing version was parsed, so mandatoryUpdate already holds
     * this reply's value.
     */
    private static void applyDownloadSettings(Context context) {
        downloadBuilder.setShowNotification(true);
        downloadBuilder.setShowDownloadingDialog(true);
        downloadBuilder.setCustomDownloadingDialogListener(createDownloadingDialogListener());
        downloadBuilder.setForceRedownload(true);
        downloadBuilder.setShowDownloadFailDialog(true);
        downloadBuilder.setNotificationBuilder(createNotificationBuilder(context));
        downloadBuilder.setCustomVersionDialogListener(createVersionDialogListener(mandatoryUpdate));

        String apkPath = AppInfo.getApkDownloadPath();
        // An empty path leaves the builder's download location unchanged.
        if (!TextUtils.isEmpty(apkPath)) {
            downloadBuilder.setDownloadAPKPath(apkPath);
        }

        // Without a registered listener, the builder's cancel listener is left untouched.
        if (cancelListener != null) {
            downloadBuilder.setOnCancelListener(cancelListener);
        }
    }

    /**
     * Each checkVersion call reassigns it, so a later check replaces what an earlier one
     * configured.
     */
    public static DownloadBuilder downloadBuilder;

    /**
     * 检查版本逻辑
     * @param context
     */
    public static void checkVersion(Context context) {
        //请求版本信息
        downloadBuilder = AllenVersionChecker.getInstance()
                .requestVersion()
                .setRequestUrl(AppConfig.updateUrl)
                .setRequestMethod(HttpRequestMethod.GET)
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        // Stays null unless a differing, non-empty version is found; the method
                        // returns it as is, the same null that the error path returns.
                        UIData uiData = null;
                        String renovate_name = "";
                        String downloadUrl = "";
                        String content = "";
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only code 0 carries update data; any other code shows the server's
                            // msg as a toast and ends the check.
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The flag is true only for the integer 1; any other value lets
                                // the close view stay visible.
                                mandatoryUpdate = data.getInt("mandatory_update") == 1;
                                renovate_name = data.getString("renovate_name");
                                // Title and release notes arrive URL-encoded, so percent escapes
                                // and plus signs are turned back into text here.
                                renovate_name = URLDecoder.decode(renovate_name, "UTF-8");
                                content = data.getString("content");
                                content = URLDecoder.decode(content, "UTF-8");
                                downloadUrl = data.getString("android_link");
                                versionName = data.getString("azversion_number");

                            } else {
                                CenterToast.INSTANCE.show(context, jsonObject.getString("msg"));

                                if (callback != null) {
                                    callback.onCheckFinished();
                                }
                                return null;

                            }

                        } catch (JSONException ex) {
                            // Parse errors are logged and clear the stored version, so the
                            // comparison below ends the check without a dialog.
                            ex.printStackTrace();
                            versionName = "";
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // Any string that differs from the installed version name counts as an
                        // update, higher or lower, so server '1.1' against installed '1.2' still
                        // opens the dialog.
                        if (!TextUtils.isEmpty(versionName) && !versionName.equals(AppInfo.getVersionName(context))) {
                            applyDownloadSettings(context);
                            uiData = UIData.create();
                            uiData.setTitle(renovate_name);
                            uiData.setDownloadUrl(downloadUrl);
                            uiData.setContent(content);
                        } else {
                            if (callback != null) {
                                callback.onCheckFinished();
                            }
                        }

                        return uiData;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        if (callback != null) {
                            callback.onCheckFinished();
                        }
                    }

                });

        // Starts the request; the listener above runs later, when the reply or a failure arrives.
        downloadBuilder.executeMission(context);
    }


    public static void setCallback(UpdateListener callback) {
        VersionUpdater.callback = callback;
    }

    /**
     * Builds the progress dialog the library shows while downloading; updateUI fills in its bar
     * and text as progress changes.
     */
    private static CustomDownloadingDialogListener createDownloadingDialogListener() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                Dialog dialog = new LoadingDialog(context, R.style.dialog, R.layout.jindutiao);
                // Neither Back nor a touch outside closes it while the download runs.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                TextView tv_pro = dialog.findViewById(R.id.tv_progress);
                ProgressBar progressBar = dialog.findViewById(R.id.progress);
                progressBar.setProgress(progress);
                // The progress value is the format argument of the c_d_1_110 string resource,
                // which is read through the application instance rather than the dialog's context.
                tv_pro.setText(MyApplication.instance.getString(R.string.c_d_1_110, progress));
            }
        };
    }

    private static Dialog createVersionDialog(Context context, UIData uiData, boolean forceUpdate) {
        dialog = new LoadingDialog(context, R.style.dialog, R.layout.banben);

        TextView content = dialog.findViewById(R.id.content);
        TextView version = dialog.findViewById(R.id.tv_version);
        TextView close = dialog.findViewById(R.id.close);

        // Uses the static versionName from the latest reply, so '2.1.0' is shown as 'V2.1.0'.
        version.setText("V" + versionName);


        // A mandatory update hides the close view; in every case, cancelling by Back or by an
        // outside touch is turned off below.
        if (forceUpdate) {
            close.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
        }

        if (uiData != null) {
            content.setText(uiData.getContent());
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        return dialog;
    }

    private static CustomVersionDialogListener createVersionDialogListener(boolean forceUpdate) {
        // forceUpdate is fixed when the listener is created, not when the dialog is shown.
        return (context, uiData) -> createVersionDialog(context, uiData, forceUpdate);
    }
}
