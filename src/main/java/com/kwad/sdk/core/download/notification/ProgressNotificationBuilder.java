/*
 * Builds the content of a running-download notification as a RemoteViews inflated from the
 * kwad_download_progress_notification layout. create gives null for a null context. Otherwise the
 * constructor sets the visibility of the control view once, and every later setter writes one view
 * of the same RemoteViews that build returns.
 */
package com.kwad.sdk.core.download.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.high.texiao.R;

/**
 * The content of a running download's notification: icon, name, status, size, percent, progress bar and,
 * when the download may pause, a pause/resume sign.
 */
public final class ProgressNotificationBuilder {
    private final RemoteViews remoteViews;

    private ProgressNotificationBuilder(Context context, boolean enablePause) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.kwad_download_progress_notification);
        // The control view is shown only when pausing is allowed. With enablePause false it is
        // GONE, so a later setControlBtnPaused changes an image that stays hidden.
        remoteViews.setViewVisibility(R.id.kwad_notification_control, enablePause ? View.VISIBLE : View.GONE);
    }

    public static ProgressNotificationBuilder create(Context context, int downloadId, boolean enablePause) {
        return context == null ? null : new ProgressNotificationBuilder(context, enablePause);
    }

    public void setIcon(Bitmap icon) {
        remoteViews.setImageViewBitmap(R.id.kwad_notification_icon, icon);
    }

    public void setName(String name) {
        remoteViews.setTextViewText(R.id.kwad_notification_name, name);
    }

    public void setStatus(String status) {
        remoteViews.setTextViewText(R.id.kwad_notification_status, status);
    }

    public void setSize(String size) {
        remoteViews.setTextViewText(R.id.kwad_notification_size, size);
    }

    public void setPercentNum(String percent) {
        remoteViews.setTextViewText(R.id.kwad_notification_percent, percent);
    }

    /**
     * This follows RemoteViews.setProgressBar. For example, max 100, progress 40 and indeterminate
     * false draw a bar 40% full, while indeterminate true shows a moving bar and ignores both
     * numbers.
     */
    public void setProgress(int max, int progress, boolean indeterminate) {
        remoteViews.setProgressBar(R.id.kwad_notification_progress, max, progress, indeterminate);
    }

    /**
     * A paused download shows the system play icon and a running one shows the system pause icon.
     */
    public void setControlBtnPaused(boolean paused) {
        remoteViews.setImageViewResource(R.id.kwad_notification_control,
                paused ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause);
    }

    public RemoteViews build() {
        return remoteViews;
    }
}
