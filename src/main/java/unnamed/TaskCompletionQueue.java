/*
 * Queues CancellableTask callbacks under one lock and hands each to addOnCompleteListener with the
 * given Task when drainCallbacks runs. enqueue creates the deque lazily; drainCallbacks lets one
 * drain run at a time through isCompleting and invokes callbacks outside the lock, so callbacks
 * enqueued mid-drain are picked up by the loop already running.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class TaskCompletionQueue<TResult> {
    public final Object lock = new Object();

    @GuardedBy("mLock")
    public boolean isCompleting;

    @GuardedBy("mLock")
    public Queue<CancellableTask<TResult>> pendingCallbacks;

    public final void drainCallbacks(@NonNull Task<TResult> task) {
        synchronized (this.lock) {
            // With no queue yet there is nothing to run; if a drain is already active, its loop
            // will reach any newly added entries.
            if (this.pendingCallbacks == null || this.isCompleting) {
                return;
            }
            this.isCompleting = true;
        }
        // Callbacks run outside the lock until the queue is empty.
        while (true) {
            CancellableTask<TResult> callback;
            synchronized (this.lock) {
                callback = this.pendingCallbacks.poll();
                if (callback == null) {
                    this.isCompleting = false;
                    return;
                }
            }
            callback.addOnCompleteListener(task);
        }
    }

    public final void enqueue(@NonNull CancellableTask<TResult> callback) {
        synchronized (this.lock) {
            if (this.pendingCallbacks == null) {
                this.pendingCallbacks = new ArrayDeque();
            }
            this.pendingCallbacks.add(callback);
        }
    }
}
