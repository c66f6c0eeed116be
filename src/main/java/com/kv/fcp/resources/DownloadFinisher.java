package com.kv.fcp.resources;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.kv.overlay.TaskExecutor;
import com.kv.fcp.download.AppItem;
import com.kv.fcp.download.ClearAction;
import com.kv.fcp.download.DownloadService;

import java.io.File;

public class DownloadFinisher {

    private int mode, targetState;

    /**
     * Mode 1 works on running items in state 3; any other mode works on download items in state 2.
     */
    public DownloadFinisher(int mode) {
        this.mode = mode;
        if (mode == 1) {
            targetState = 3;
        } else {
            targetState = 2;
        }
    }

    /**
     * Moves the item one state forward, so a later pass no longer matches targetState and cannot
     * finish it twice. In the non-1 mode the download service is restarted with the current queue
     * after each finished item.
     */
    private void markFinished(Context context, AppItem info) {
        if (mode == 1) {
            info.state = 4;
            AppStorage.saveRunningItem(context, info);
            new ClearAction().run(context);
        } else {
            info.state = 3;
            AppStorage.saveDownloadItem(context, info);
            DownloadService.getInstance().start(context, AppStorage.getDownloadQueue(context));
        }
    }

    private void showNotification(Context context, AppItem info) {
        // Falls back to an empty Intent when the package has no launch intent, so the notification
        // still has something to fire.
        Intent intent = AppStorage.getLaunchIntent(context, info.packageName);
        if (intent == null) {
            intent = new Intent();
        }
        Notification notification = new Notification(
                android.R.drawable.ic_menu_agenda, "", System
                .currentTimeMillis());
        TaskExecutor.showNotification(context, notification, Constants.NOTIFICATION_TITLE, info.name,
                Notification.FLAG_AUTO_CANCEL, intent, info.detail, -1);
    }

    public void handleCompleted(Context context) {
        AppItem[] items;
        if (mode == 1) {
            items = AppStorage.getRunningItems(context);
        } else {
            items = AppStorage.getDownloadItems(context);
        }
        if (items == null) {
            return;
        }
        PackageSet finishedPackages = new PackageSet();
        for (AppItem item : items) {
            // An item counts only if its package is installed, its state matches and its file
            // still exists. Deleting the file before marking it finished also keeps a repeat pass
            // from matching it.
            if (AppStorage.isInstalled(context, item.packageName)
                    && item.state == targetState) {
                File file = AppStorage.getFile(context, AppStorage.getDirectory(item), item.name);
                if (file != null && file.exists()) {
                    String savedKey = item.packageName;
                    showNotification(context, item);
                    file.delete();
                    markFinished(context, item);
                    if (!finishedPackages.contains(savedKey)) {
                        finishedPackages.add(savedKey);
                    }
                }
            }
        }
    }
}
