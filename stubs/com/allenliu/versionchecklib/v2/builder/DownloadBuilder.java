// Stand-in for the update library com.allenliu.versionchecklib, which no registry serves.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DownloadBuilder {
    private final UIData uiData;
    private boolean showNotification;
    private boolean showDownloadFailDialog;
    private CustomVersionDialogListener listener;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    /**
     * This stub drops the flag, whereas the library shows a progress dialog during the download
     * when it is true.
     */
    public void setShowDownloadingDialog(boolean showDownloadingDialog) {
        // the app always passes false
    }

    public void setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
    }

    public void setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.listener = listener;
    }

    public void executeMission(Context context) {
        Dialog dialog = listener.getCustomVersionDialog(context, uiData);
        dialog.findViewById(viewId(context, "commit")).setOnClickListener(v -> download(context));
        View cancel = dialog.findViewById(viewId(context, "cancel"));
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.dismiss());
        }
        dialog.show();
    }

    private static int viewId(Context context, String button) {
        return context.getResources().getIdentifier("versionchecklib_version_dialog_" + button, "id",
                context.getPackageName());
    }

    private void download(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        File apk = new File(context.getCacheDir(), "update.apk");
        new Thread(() -> {
            try (InputStream in = new URL(uiData.downloadUrl).openStream()) {
                Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
                main.post(() -> install(context, apk));
            } catch (IOException e) {
                if (showDownloadFailDialog) {
                    main.post(() -> new AlertDialog.Builder(context).setMessage("下载失败").show());
                }
            }
        }).start();
    }

    private void install(Context context, File apk) {
        if (showNotification) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel("update", "update",
                    NotificationManager.IMPORTANCE_DEFAULT));
            manager.notify(1, new Notification.Builder(context, "update")
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle(uiData.title).build());
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive"));
    }
}
