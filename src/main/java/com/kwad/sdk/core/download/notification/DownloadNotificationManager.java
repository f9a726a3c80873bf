/*
 * Builds and posts the Android notifications for ad app downloads: a progress notification while a
 * task runs, an install prompt when the file is complete or an APK arrives, and a launch prompt
 * once the package is installed. Each listener method fills a NotificationInfo from the task or
 * its DownloadParams and copies it into a builder, using the cached icon file or else a named
 * drawable. postNotification then wraps the RemoteViews in a Notification and queues it on the
 * main-thread NotificationHandler, keyed by task id. The handler throttles updates, drops
 * notifications whose task has disappeared, and posts through notifySafely. AdDownloadCache links
 * the file path and package name to DownloadParams so the later APK and install callbacks can
 * rebuild the notification.
 */
package com.kwad.sdk.core.download.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.api.push.KsNotificationCompat;
import com.kwad.sdk.DownloadTaskCenter;
import com.kwad.sdk.core.AdDownloadCache;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.DownloadStatusListener;
import com.kwad.sdk.service.ExceptionReporter;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppIconService;
import com.kwad.sdk.service.api.AppContextService;
import com.kwad.sdk.utils.PendingIntents;
import com.kwad.sdk.utils.ResourceUtils2;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.StringDecoder;

/**
 * Every notification this listener posts uses the task id as its notification id, so the progress,
 * install and launch notifications for one download replace each other in place.
 */
public final class DownloadNotificationManager implements DownloadStatusListener {
    /**
     * Decoded bitmaps keyed by drawable name or absolute file path; weak references let the system
     * reclaim them, and a cleared entry is decoded again on the next lookup.
     */
    private static HashMap<String, WeakReference<Bitmap>> bitmapCache = new HashMap<>();

    /**
     * Handles the broadcasts fired from notifications and maps them back to a DownloadTask through
     * the int id extra that postNotification stores on the intent.
     */
    public static final class DownloadActionReceiver extends BroadcastReceiver {
        /**
         * Cancelling goes through DownloadTaskCenter by id; if the task is no longer registered
         * the broadcast is ignored.
         */
        private static void onCancelAction(@NonNull Intent intent) {
            DownloadTask taskFromIntent = getTaskFromIntent(intent);
            if (taskFromIntent == null) {
                return;
            }
            DownloadTaskCenter.getInstance().cancelTask(taskFromIntent.getId());
        }

        /**
         * Only sets a flag on the task: showDownloadNotification and showProgressNotification
         * check it and stop posting, so a notification the user removed is not re-posted by later
         * progress updates.
         */
        private static void onDismissAction(@NonNull Intent intent) {
            DownloadTask taskFromIntent = getTaskFromIntent(intent);
            if (taskFromIntent == null) {
                return;
            }
            taskFromIntent.setNotificationRemoved(true);
        }

        @Nullable
        private static DownloadTask getTaskFromIntent(Intent intent) {
            // Extras are non-null here because onReceive checks them first; a missing id reads as
            // 0, which is treated as "no task", so ids start above 0 for this lookup to work.
            int downloadId = intent.getExtras().getInt(StringDecoder.decode("", ""), 0);
            if (downloadId == 0) {
                return null;
            }
            return DownloadTaskCenter.getInstance().getTask(downloadId);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // A null intent or an intent without extras is ignored, because getTaskFromIntent
            // reads the id from the extras without a null check.
            if (intent != null && intent.getExtras() != null) {
                String action = intent.getAction();
                if (StringDecoder.decode("",
                        "").equals(action)) {
                    onCancelAction(intent);
                } else if (StringDecoder.decode("", "").equals(action)) {
                    onDismissAction(intent);
                }
            }
        }
    }

    /**
     * Serializes all posting on the main looper; each message carries the notification id in what,
     * the force flag in arg1, the state in arg2 and the Notification in obj.
     */
    public static final class NotificationHandler extends Handler {
        /**
         * Time of the last post for each notification id, used to space out updates of the same
         * notification.
         */
        private final SparseArray<Long> pendingTimes = new SparseArray<>();

        public NotificationHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message message) {
            // State 1 asks for a cancel before re-posting; state 2 keeps the notification even
            // after DownloadTaskCenter has dropped the task, which the install and launch prompts
            // need because they outlive the download.
            boolean keepWithoutTask = true;
            boolean force = message.arg1 == 1;
            boolean cancelFirst = message.arg2 == 1;
            if (message.arg2 != 2) {
                keepWithoutTask = false;
            }
            // Throttle example: if this id was last posted at 1000 ms and the message arrives at
            // 1040 ms, a copy is re-sent with a delay of 1000 + 110 - 1040 = 70 ms. Message.obtain
            // copies it because the looper recycles the original after handleMessage returns.
            Long lastTime = this.pendingTimes.get(message.what);
            NotificationManager notificationManager = (NotificationManager) DownloadTaskCenter.getInstance().getContext().getSystemService(StringDecoder.decode("", ""));
            if (notificationManager == null) {
                return;
            }
            // A task that is gone and not marked keep (state 0 or 1) has its queued updates
            // removed and its notification cancelled, so a stale progress notification is not left
            // behind.
            if (DownloadTaskCenter.getInstance().getTask(message.what) == null && !keepWithoutTask) {
                removeMessages(message.what);
                notificationManager.cancel(message.what);
            } else if (!force && lastTime != null && System.currentTimeMillis() - lastTime < 110) {
                // Updates of the same notification are throttled to one per 110 ms
                sendMessageDelayed(Message.obtain(message), (lastTime + 110) - System.currentTimeMillis());
            } else {
                // Cancelling first removes the old notification entirely before the new one is
                // posted, which showCompleteNotification uses when the progress view turns into
                // the install view.
                if (cancelFirst) {
                    notificationManager.cancel(message.what);
                }
                DownloadNotificationManager.notify(message.what, (Notification) message.obj);
                // The time is recorded only when a notification is actually posted, so delayed
                // copies are measured from the last real post.
                this.pendingTimes.put(message.what, System.currentTimeMillis());
            }
        }
    }

    /**
     * Immutable snapshot of the texts, progress, icon and paused state that the builders copy into
     * the RemoteViews; instances come only from the two create factories.
     */
    public static final class NotificationInfo {
        private static String defaultIconName = StringDecoder.decode("", "");
        private String statusText;
        private String progressSizeText;
        private String sizeText;
        private String installText;
        private String name;
        private int progress;
        private File iconFile = null;
        private boolean paused = false;

        private NotificationInfo() {
        }

        /**
         * Name and icon come from a DownloadParams tag when one is present; otherwise name stays
         * null and getName returns an empty string.
         */
        private static NotificationInfo build(DownloadTask downloadTask, String statusText, String installText) {
            NotificationInfo notificationInfo = new NotificationInfo();
            Object tag = downloadTask.getTag();
            if (tag instanceof DownloadParams) {
                DownloadParams downloadParams = (DownloadParams) tag;
                File iconFile = ServiceProvider.get(AppIconService.class).getCachedFile(downloadParams.mAppIcon);
                if (iconFile != null && iconFile.exists()) {
                    notificationInfo.iconFile = iconFile;
                }
                notificationInfo.name = downloadParams.mAppName;
            }
            notificationInfo.paused = downloadTask.isPaused();
            notificationInfo.statusText = statusText;
            notificationInfo.installText = installText;
            notificationInfo.progressSizeText = DownloadNotificationManager.formatSize(downloadTask.getSmallFileSoFarBytes())
                    + StringDecoder.decode("", "")
                    + DownloadNotificationManager.formatSize(downloadTask.getSmallFileTotalBytes());
            notificationInfo.sizeText = DownloadNotificationManager.formatSize(downloadTask.getSmallFileTotalBytes());
            // Percent done, truncated toward zero by the int cast: 25 of 200 bytes gives 12.5f,
            // which becomes 12. With a total of 0 the float division gives NaN (cast to 0) or
            // Infinity (cast to Integer.MAX_VALUE).
            notificationInfo.progress = (int) ((downloadTask.getSmallFileSoFarBytes() * 100.0f) / downloadTask.getSmallFileTotalBytes());
            return notificationInfo;
        }

        public static NotificationInfo create(DownloadTask downloadTask, String statusText, String installText) {
            return build(downloadTask, statusText, installText);
        }

        /**
         * Used by the APK-downloaded and installed callbacks, where no DownloadTask is available.
         */
        public static NotificationInfo create(DownloadParams downloadParams, String statusText, String installText) {
            return build(downloadParams, statusText, installText);
        }

        /**
         * Unlike the task variant this sets no progress text, progress or paused state, so it only
         * suits the install builder, which reads name, icon, status, size and install text.
         */
        private static NotificationInfo build(DownloadParams downloadParams, String statusText, String installText) {
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.name = downloadParams.mAppName;
            if (!TextUtils.isEmpty(downloadParams.mAppIcon)) {
                File iconFile = ServiceProvider.get(AppIconService.class).getCachedFile(downloadParams.mAppIcon);
                if (iconFile != null && iconFile.exists()) {
                    notificationInfo.iconFile = iconFile;
                }
            }
            notificationInfo.statusText = statusText;
            notificationInfo.sizeText = DownloadNotificationManager.formatSize(downloadParams.mAppSize);
            notificationInfo.installText = installText;
            return notificationInfo;
        }

        public static String getDefaultIconName() {
            return defaultIconName;
        }

        public final String getProgressSizeText() {
            return this.progressSizeText;
        }

        public final String getSizeText() {
            return this.sizeText;
        }

        public final String getStatusText() {
            return this.statusText;
        }

        public final File getIconFile() {
            return this.iconFile;
        }

        public final String getPercentText() {
            StringBuilder stringBuilder = new StringBuilder(
                    StringDecoder.decode("", ""));
            stringBuilder.append(this.progress);
            stringBuilder.append(
                    StringDecoder.decode("", ""));
            return stringBuilder.toString();
        }

        public final String getInstallText() {
            return this.installText;
        }

        public final String getName() {
            // Returns an empty string when no name was set, so builders never receive null.
            return this.name == null ? "" : this.name;
        }

        public final int getProgress() {
            return this.progress;
        }

        public final boolean isPaused() {
            return this.paused;
        }
    }

    /**
     * Created and registered lazily on the first post; the static field keeps a single
     * registration per process.
     */
    private static DownloadActionReceiver receiver;

    /**
     * Shared by all instances, so the throttle and the pending-message removal in postNotification
     * apply across every listener instance.
     */
    private static final Handler mainHandler = new NotificationHandler();

    /**
     * Called before every post so that delete or cancel broadcasts from a notification can be
     * received; registration uses the application context so it is not tied to an activity.
     */
    private static void ensureReceiverRegistered() {
        if (receiver == null) {
            receiver = new DownloadActionReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder.decode("",
                    ""));
            intentFilter.addAction(StringDecoder.decode("", ""));
            ServiceProvider.getAppContext().registerReceiver(receiver, intentFilter);
        }
    }

    /**
     * Returns the cached bitmap when it is still referenced and not recycled; otherwise it decodes
     * the drawable found by name and replaces the cache entry.
     */
    private static Bitmap loadResourceBitmap(Context context, String resourceName) {
        WeakReference<Bitmap> weakReference = bitmapCache.get(resourceName);
        Bitmap bitmap = weakReference != null ? weakReference.get() : null;
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(ResourceUtils2.getResources(context), ResourceUtils2.getDrawableId(context, resourceName));
            bitmapCache.put(resourceName, new WeakReference<>(bitmap));
        }
        return bitmap;
    }

    /**
     * Same caching as loadResourceBitmap but keyed by absolute path; if decodeFile returns null,
     * the null is cached and the next call decodes again.
     */
    private static Bitmap loadFileBitmap(File file) {
        String absolutePath = file.getAbsolutePath();
        WeakReference<Bitmap> weakReference = bitmapCache.get(absolutePath);
        Bitmap bitmap = weakReference != null ? weakReference.get() : null;
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeFile(absolutePath);
            bitmapCache.put(absolutePath, new WeakReference<>(bitmap));
        }
        return bitmap;
    }

    /**
     * Any exception from the system service, including a null manager, is logged and swallowed, so
     * a failed post never reaches the handler.
     */
    private static void notifySafely(int notificationId, Notification notification) {
        ensureReceiverRegistered();
        NotificationManager notificationManager = (NotificationManager) ServiceProvider.getAppContext().getSystemService(StringDecoder.decode("", ""));
        try {
            // On API 26 and later a notification must belong to a channel; importance 3 is
            // NotificationManager.IMPORTANCE_DEFAULT, with lights, vibration, sound and badge
            // turned off. The channel is created on every post.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), 3);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
                notificationChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        } catch (Exception e) {
            LogDispatcher.printStackTrace(e);
        }
    }

    /**
     * Reuses and mutates the task's own DownloadParams tag when there is one, so size, id and file
     * path written here are also visible through the task; null is returned only for a null task.
     */
    private static DownloadParams toDownloadParams(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return null;
        }
        Object tag = downloadTask.getTag();
        DownloadParams downloadParams = tag instanceof DownloadParams ? (DownloadParams) tag : new DownloadParams();
        downloadParams.mAppSize = downloadTask.getSmallFileTotalBytes();
        downloadParams.mTaskId = downloadTask.getId();
        downloadParams.filePath = downloadTask.getTargetFilePath();
        return downloadParams;
    }

    public static String formatSize(long bytes) {
        return formatMegabytes(bytes);
    }

    @SuppressLint({"DefaultLocale"})
    private static String formatMegabytes(long bytes) {
        return String.format(StringDecoder.decode("",
                ""), bytes / 1000.0f / 1000.0f);
    }

    public static void notify(int notificationId, Notification notification) {
        notifySafely(notificationId, notification);
    }

    /**
     * Returns false when loading or setting the bitmap throws, after logging and reporting it, so
     * the caller can fall back to the default drawable.
     */
    private boolean setIconFromFile(NotificationBuilder notificationBuilder, File file) {
        try {
            notificationBuilder.setIcon(loadFileBitmap(file));
            return true;
        } catch (Exception e) {
            LogDispatcher.printStackTrace(e);
            ExceptionReporter.gatherException(e);
            return false;
        }
    }

    private boolean setIconFromResource(Context context, NotificationBuilder notificationBuilder, String resourceName) {
        try {
            notificationBuilder.setIcon(loadResourceBitmap(context, resourceName));
            return true;
        } catch (Exception e) {
            LogDispatcher.printStackTrace(e);
            ExceptionReporter.gatherException(e);
            return false;
        }
    }

    private boolean setIconFromFile(ProgressNotificationBuilder progressNotificationBuilder, File file) {
        try {
            progressNotificationBuilder.setIcon(loadFileBitmap(file));
            return true;
        } catch (Exception e) {
            LogDispatcher.printStackTrace(e);
            ExceptionReporter.gatherException(e);
            return false;
        }
    }

    private boolean setIconFromResource(Context context, ProgressNotificationBuilder progressNotificationBuilder, String resourceName) {
        try {
            progressNotificationBuilder.setIcon(loadResourceBitmap(context, resourceName));
            return true;
        } catch (Exception e) {
            LogDispatcher.printStackTrace(e);
            ExceptionReporter.gatherException(e);
            return false;
        }
    }

    // force == 1 skips the update throttle; state == 1 cancels before re-posting, state == 2 keeps the notification after its task is gone
    private static void postNotification(Context context, RemoteViews remoteViews, boolean unusedFlag, boolean deletable, @Nullable PendingIntent pendingIntent, int notificationId, int force, int state) {
        // The channel id must match the one notifySafely creates for the notification to show on
        // API 26 and later. Priority -1 is PRIORITY_LOW, and onlyAlertOnce keeps repeated progress
        // updates quiet.
        KsNotificationCompat.Builder builder = new KsNotificationCompat.Builder(context, StringDecoder.decode("", ""));
        builder.setContent(remoteViews).setWhen(System.currentTimeMillis()).setOngoing(false).setAutoCancel(false).setOnlyAlertOnce(true).setPriority(-1).setContentIntent(pendingIntent)
                .setSmallIcon(ResourceUtils2.getDrawableId(context,
                        StringDecoder.decode("",
                                "")));
        // The delete intent carries the notification id, which is also the task id, as its extra
        // and as the request code, so each task gets its own PendingIntent and the receiver can
        // find the task.
        if (deletable) {
            Intent intent = new Intent(StringDecoder.decode("",
                    ""));
            intent.putExtra(StringDecoder.decode("", ""), notificationId);
            builder.setDeleteIntent(PendingIntents.getBroadcastIntent(context, notificationId, intent));
        }
        Handler handler = mainHandler;
        // Dropping any queued message for this id first means only the newest notification for a
        // task is waiting, including a throttled copy the handler delayed earlier.
        handler.removeMessages(notificationId);
        handler.obtainMessage(notificationId, force, state, builder.build()).sendToTarget();
    }

    /**
     * Fills the progress layout; the icon is tried from the cached file first and the default
     * drawable is used when the file is missing or loading it throws.
     */
    private void updateProgressNotification(Context context, ProgressNotificationBuilder progressNotificationBuilder, NotificationInfo notificationInfo) {
        File iconFile;
        progressNotificationBuilder.setName(notificationInfo.getName());
        iconFile = notificationInfo.getIconFile();
        // The default icon is used when there is no file, the file no longer exists, or
        // setIconFromFile returned false.
        if ((iconFile != null && iconFile.exists()) ? !setIconFromFile(progressNotificationBuilder, iconFile) : true) {
            setIconFromResource(context, progressNotificationBuilder, NotificationInfo.getDefaultIconName());
        }
        progressNotificationBuilder.setStatus(notificationInfo.getStatusText());
        progressNotificationBuilder.setSize(notificationInfo.getProgressSizeText());
        progressNotificationBuilder.setPercentNum(notificationInfo.getPercentText());
        progressNotificationBuilder.setProgress(100, notificationInfo.getProgress(), false);
        progressNotificationBuilder.setControlBtnPaused(notificationInfo.isPaused());
    }

    /**
     * Fills the install/launch layout, which shows the total size rather than the progress text
     * and adds the install button text.
     */
    private void updateInstallNotification(Context context, NotificationBuilder notificationBuilder, NotificationInfo notificationInfo) {
        File iconFile;
        notificationBuilder.setName(notificationInfo.getName());
        iconFile = notificationInfo.getIconFile();
        if ((iconFile != null && iconFile.exists()) ? !setIconFromFile(notificationBuilder, iconFile) : true) {
            setIconFromResource(context, notificationBuilder, NotificationInfo.getDefaultIconName());
        }
        notificationBuilder.setStatus(notificationInfo.getStatusText());
        notificationBuilder.setSize(notificationInfo.getSizeText());
        notificationBuilder.setInstallText(notificationInfo.getInstallText());
    }

    /**
     * Cancels straight through the system service instead of going through the handler; without an
     * application context nothing is cancelled.
     */
    @Override
    public final void cancelNotification(int notificationId) {
        Context context = ServiceProvider.get(AppContextService.class).getContext();
        if (context == null) {
            return;
        }
        ((NotificationManager) context.getSystemService(StringDecoder.decode("", ""))).cancel(notificationId);
    }

    /**
     * Params are looked up by the APK's absolute path, which showCompleteNotification stored;
     * without them nothing is shown.
     */
    @Override
    public final void onApkDownloaded(File file) {
        Context context = ServiceProvider.get(AppContextService.class).getContext();
        if (context == null) {
            return;
        }
        DownloadParams downloadParams = AdDownloadCache.getInstance().getParams(file.getAbsolutePath());
        // The path entry is removed as soon as it is read, so a second callback for the same file
        // finds no params and posts nothing.
        AdDownloadCache.getInstance().remove(file.getAbsolutePath());
        if (downloadParams == null) {
            return;
        }
        AdTemplate template = AdDownloadCache.getInstance().getTemplate(downloadParams.mDownloadid);
        if (template != null) {
            template.installFrom = StringDecoder.decode("",
                    "");
        }
        NotificationInfo info = NotificationInfo.create(downloadParams, StringDecoder.decode(
                "", ""), StringDecoder.decode("", ""));
        NotificationBuilder builder = NotificationBuilder.create(context);
        if (builder == null) {
            return;
        }
        updateInstallNotification(context, builder, info);
        // Forced past the throttle with state 2, so the install prompt stays even after
        // DownloadTaskCenter has dropped the task.
        postNotification(context, builder.build(), false, false, PendingIntents.getInstallIntent(context, file, downloadParams.mTaskId, downloadParams.requestInstallPermission), downloadParams.mTaskId, 1, 2);
    }

    /**
     * Looks up params by package name and removes that entry before checking the context, so the
     * entry is consumed even when no notification can be shown.
     */
    @Override
    public final void onInstalled(String packageName) {
        Context context = ServiceProvider.get(AppContextService.class).getContext();
        DownloadParams downloadParams = AdDownloadCache.getInstance().getParams(packageName);
        AdDownloadCache.getInstance().remove(packageName);
        if (context != null) {
            if (downloadParams == null) {
                return;
            }
            // Also drops the file-path entry, so a late APK-downloaded callback for the same file
            // does not turn the launch notification back into an install prompt.
            AdDownloadCache.getInstance().remove(downloadParams.filePath);
            NotificationInfo info = NotificationInfo.create(downloadParams, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            NotificationBuilder builder = NotificationBuilder.create(context);
            if (builder == null) {
                return;
            }
            updateInstallNotification(context, builder, info);
            postNotification(context, builder.build(), false, false, PendingIntents.getLaunchIntent(context, downloadParams.mPkgname, downloadParams.mTaskId), downloadParams.mTaskId, 1, 2);
        }
    }

    /**
     * Starts an icon download when the tag names an icon URL with no cached file yet, so later
     * NotificationInfo builds can find the file and show the app icon.
     */
    @Override
    public final void prefetchAppIcon(DownloadTask downloadTask) {
        Object tag = downloadTask.getTag();
        if (tag instanceof DownloadParams) {
            String iconUrl = ((DownloadParams) tag).mAppIcon;
            if (!TextUtils.isEmpty(iconUrl)) {
                File iconFile = ServiceProvider.get(AppIconService.class).getCachedFile(iconUrl);
                if (iconFile == null || !iconFile.exists()) {
                    ServiceProvider.get(AppIconService.class).download(true, iconUrl, "", "");
                }
            }
        }
    }

    /**
     * Replaces the progress notification for this task with an install prompt that opens the
     * downloaded file.
     */
    @Override
    public final void showCompleteNotification(DownloadTask downloadTask) {
        Context context = ServiceProvider.get(AppContextService.class).getContext();
        if (context == null) {
            return;
        }
        DownloadParams downloadParams = toDownloadParams(downloadTask);
        if (downloadParams == null) {
            return;
        }
        NotificationBuilder builder = NotificationBuilder.create(context);
        if (builder == null) {
            return;
        }
        NotificationInfo info = NotificationInfo.create(downloadTask, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        updateInstallNotification(context, builder, info);
        // Stores the params under the file path and the package name so onApkDownloaded and
        // onInstalled can rebuild the notification after the task is gone.
        AdDownloadCache.getInstance().put(downloadTask.getTargetFilePath(), downloadParams);
        AdDownloadCache.getInstance().put(downloadParams.mPkgname, downloadParams);
        postNotification(context, builder.build(), false, false, PendingIntents.getInstallIntent(context, new File(downloadTask.getTargetFilePath()), downloadParams.mTaskId, downloadParams.requestInstallPermission), downloadTask.getId(), 1, 1);
    }

    /**
     * The caller decides through force whether this update may skip the 110 ms throttle.
     */
    @Override
    public final void showDownloadNotification(DownloadTask downloadTask, boolean force) {
        Context context = ServiceProvider.get(AppContextService.class).getContext();
        if (context == null) {
            return;
        }
        // Once the user has removed the notification, further updates for this task are not
        // posted.
        if (downloadTask.isNotificationRemoved()) {
            return;
        }
        ProgressNotificationBuilder progressBuilder = ProgressNotificationBuilder.create(context, downloadTask.getId(), downloadTask.downloadEnablePause);
        if (progressBuilder == null) {
            return;
        }
        updateProgressNotification(context, progressBuilder, NotificationInfo.create(downloadTask, StringDecoder.decode("", ""), null));
        // Deletable, so removing the notification triggers the broadcast that sets the removed
        // flag; a completed task gets state 1 and is cancelled before re-posting.
        postNotification(context, progressBuilder.build(), false, true, null, downloadTask.getId(), force ? 1 : 0, downloadTask.isCompleted() ? 1 : 0);
    }

    /**
     * Always forced past the throttle, unlike showDownloadNotification, whose caller chooses.
     */
    @Override
    public final void showProgressNotification(DownloadTask downloadTask) {
        Context context = ServiceProvider.get(AppContextService.class).getContext();
        if (context == null) {
            return;
        }
        if (downloadTask.isNotificationRemoved()) {
            return;
        }
        String statusData;
        String statusKey;
        // The status text depends on whether both byte counts are already positive; before the
        // sizes are known the other text is shown.
        if (downloadTask.getSmallFileSoFarBytes() > 0 && downloadTask.getSmallFileTotalBytes() > 0) {
            statusData = "";
            statusKey = "";
        } else {
            statusData = "";
            statusKey = "";
        }
        NotificationInfo info = NotificationInfo.create(downloadTask, StringDecoder.decode(statusData, statusKey), null);
        ProgressNotificationBuilder progressBuilder = ProgressNotificationBuilder.create(context, downloadTask.getId(), downloadTask.downloadEnablePause);
        if (progressBuilder == null) {
            return;
        }
        updateProgressNotification(context, progressBuilder, info);
        // Passes no content intent, so tapping the progress notification does nothing; the state
        // rule matches showDownloadNotification.
        postNotification(context, progressBuilder.build(), false, true, null, downloadTask.getId(), 1, downloadTask.isCompleted() ? 1 : 0);
    }
}
