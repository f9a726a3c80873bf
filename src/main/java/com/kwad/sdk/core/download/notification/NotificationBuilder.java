/*
 * Builds the content of a finished-download notification as a RemoteViews inflated from the
 * kwad_download_notification layout. Each setter writes one view of the same RemoteViews that
 * build hands back, so callers may call the setters in any order and call build last. Because
 * build returns that same object rather than a snapshot, a setter called after build still changes
 * it.
 */
package com.kwad.sdk.core.download.notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.high.texiao.R;

/**
 * The content of a downloaded or installed app's notification: icon, name, status, size, install text.
 */
public final class NotificationBuilder {
    private final RemoteViews remoteViews;

    private NotificationBuilder(Context context) {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.kwad_download_notification);
    }

    /**
     * Callers must check the result, because a null context gives null here instead of throwing.
     */
    public static NotificationBuilder create(Context context) {
        return context == null ? null : new NotificationBuilder(context);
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

    public void setInstallText(String installText) {
        remoteViews.setTextViewText(R.id.kwad_notification_install, installText);
    }

    public RemoteViews build() {
        return remoteViews;
    }
}
