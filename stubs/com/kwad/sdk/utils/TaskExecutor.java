// Stand-in for the ad SDK's background executor: one worker thread.
package com.kwad.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static void execute(BackgroundTask task) {
        executor.execute(task);
    }
}
