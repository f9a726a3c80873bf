// Stand-in for the ad SDK's download task registry.
package com.kwad.sdk;

import android.content.Context;
import android.util.SparseArray;

import com.kwad.sdk.service.ServiceProvider;

public final class DownloadTaskCenter {
    private static final DownloadTaskCenter instance = new DownloadTaskCenter();
    private final SparseArray<DownloadTask> tasks = new SparseArray<>();

    public static DownloadTaskCenter getInstance() {
        return instance;
    }

    public synchronized void addTask(DownloadTask task) {
        tasks.put(task.getId(), task);
    }

    public synchronized DownloadTask getTask(int id) {
        return tasks.get(id);
    }

    public synchronized void cancelTask(int id) {
        tasks.remove(id);
    }

    public Context getContext() {
        return ServiceProvider.getAppContext();
    }
}
