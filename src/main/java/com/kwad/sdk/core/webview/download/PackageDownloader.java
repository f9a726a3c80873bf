/*
 * Downloads an ad scene's package from its URL to its save path and reports the outcome through
 * DownloadListener and LoadReporter. The listener gets onStart synchronously, then onComplete or
 * onError from the download callbacks.
 */
package com.kwad.sdk.core.webview.download;

import androidx.annotation.NonNull;

import com.kwad.framework.filedownloader.m;
import com.kwad.framework.filedownloader.r;
import com.kwad.sdk.app.ContextHolder;
import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.core.webview.offline.LoadReporter;
import com.kwad.sdk.hybrid.model.AdSceneItem;

import unnamed.StringDecoder;

/**
 * @功能说明 包下载
 */
public final class PackageDownloader {
    public static void startDownload(final AdSceneItem adSceneItem, @NonNull final DownloadListener downloadListener) {
        LogDispatcher.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + adSceneItem.packageUrl);
        downloadListener.onStart(adSceneItem);

        // The start time and state 1 are recorded before the download is set up.
        adSceneItem.setDownloadStartTime(System.currentTimeMillis());
        LoadReporter.reportHybridState(adSceneItem, 1);

        r.al(ContextHolder.getContext());
        r.uv();
        r.aU(adSceneItem.packageUrl)
                .e(adSceneItem)
                .aR(adSceneItem.savePath)
                .aW(true)
                .a(new m() {
                    @Override
                    public final void c(final com.kwad.framework.filedownloader.a_2 task) {
                        super.c(task);
                        // Only a status of -3 counts as success; any other value calls onError and
                        // sends that value in the failure report.
                        if (task.tw() == -3) {
                            downloadListener.onComplete(adSceneItem);
                        } else {
                            downloadListener.onError(adSceneItem);
                            LoadReporter.reportHybridFailure(adSceneItem, 0, 1, StringDecoder.decode("", "") + task.tw());
                        }
                    }

                    @Override
                    public final void a(final com.kwad.framework.filedownloader.a_2 task, final Throwable e) {
                        super.a(task, e);
                        // The failure report carries the throwable's message, which can be null,
                        // and is sent before the listener is told.
                        LoadReporter.reportHybridFailure(adSceneItem, 0, 1, e.getMessage());
                        // The item passed on is read back from the task's tag and cast, not the
                        // captured adSceneItem.
                        downloadListener.onError((AdSceneItem) task.getTag());
                    }
                }).start();
    }

    /**
     * Receives startDownload's events; onStart runs on the calling thread before the download is
     * started.
     */
    public interface DownloadListener {
        void onStart(AdSceneItem adSceneItem);

        void onComplete(AdSceneItem adSceneItem);

        void onError(AdSceneItem adSceneItem);
    }
}
