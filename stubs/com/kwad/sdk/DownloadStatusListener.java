// Stand-in for the ad SDK's download status callbacks.
package com.kwad.sdk;

import java.io.File;

public interface DownloadStatusListener {
    void cancelNotification(int notificationId);

    void onApkDownloaded(File file);

    void onInstalled(String packageName);

    void prefetchAppIcon(DownloadTask downloadTask);

    void showCompleteNotification(DownloadTask downloadTask);

    void showDownloadNotification(DownloadTask downloadTask, boolean force);

    void showProgressNotification(DownloadTask downloadTask);
}
