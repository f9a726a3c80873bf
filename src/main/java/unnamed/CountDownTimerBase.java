/*
 * A main-looper Handler drives the count. startTimer sets a deadline in uptime and posts step,
 * step reposts itself until the deadline passes, and stopTimer turns what is left into
 * remainingMillis. The counting flag, checked under the lock, stops a queued step from acting
 * after a stop.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts totalMillis down on the main thread: onStep(millis left) every intervalMillis, then onTick(0) when the time
 * has run out. startTimer goes on from where stopTimer paused; cancelTimer and resetState start over.
 */
public abstract class CountDownTimerBase {
    private final long totalMillis;
    private final long intervalMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in one field so removeCallbacks removes the same Runnable that was posted; a fresh
     * method reference would match nothing.
     */
    private final Runnable step = this::step;
    private long remainingMillis;
    private long endTime;
    private boolean counting;

    public CountDownTimerBase(long totalMillis, long intervalMillis) {
        this.totalMillis = totalMillis;
        this.intervalMillis = intervalMillis;
        this.remainingMillis = totalMillis;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onStep(long millis);

    public synchronized CountDownTimerBase startTimer() {
        if (!counting) {
            counting = true;
            // Example: total 3000, interval 1000: the steps near 1000 and 2000 give onStep(2000)
            // and onStep(1000), and the step near 3000 gives onTick(0).
            endTime = SystemClock.uptimeMillis() + remainingMillis;
            handler.postDelayed(step, Math.min(intervalMillis, remainingMillis));
        }
        return this;
    }

    public synchronized CountDownTimerBase stopTimer() {
        if (counting) {
            counting = false;
            handler.removeCallbacks(step);
            // Clamped at 0: stopping after the deadline but before step ran leaves 0, so the next
            // startTimer posts at once and ends with onTick(0).
            remainingMillis = Math.max(0, endTime - SystemClock.uptimeMillis());
        }
        return this;
    }

    public synchronized void cancelTimer() {
        resetState();
    }

    public synchronized void resetState() {
        counting = false;
        handler.removeCallbacks(step);
        remainingMillis = totalMillis;
    }

    private void step() {
        long left;
        synchronized (this) {
            if (!counting) {
                return;
            }
            left = endTime - SystemClock.uptimeMillis();
            if (left > 0) {
                handler.postDelayed(step, Math.min(intervalMillis, left));
            } else {
                counting = false;
                // Refilled so that a later startTimer runs the whole time again.
                remainingMillis = totalMillis;
            }
        }
        // The callbacks run after the lock is released.
        if (left > 0) {
            onStep(left);
        } else {
            onTick(0);
        }
    }
}
