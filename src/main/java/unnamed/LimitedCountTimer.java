/*
 * Makes CountDownTimerBase restart itself on each tick until a repeat count runs out, or
 * indefinitely when the count is Integer.MAX_VALUE. A synchronized mRunning flag turns startTimer
 * into a no-op while running; stop, cancel and reset clear it. onTick decrements the count,
 * restarts, and reports what remains through onCountRemaining, calling onFinished on the last
 * tick.
 */
package unnamed;

public class LimitedCountTimer extends CountDownTimerBase {
    public static final int INFINITE_COUNT = Integer.MAX_VALUE;
    public int mRemainingCount;
    public boolean mRunning = false;

    public void begin() {
        startTimer();
    }

    public void halt() {
        stopTimer();
    }

    public void onCountRemaining(int remaining) {
    }

    public void onFinished() {
        this.mRunning = false;
    }

    @Override // unnamed.CountDownTimerBase
    public void onStep(long millis) {
    }

    public LimitedCountTimer(long totalMillis, long intervalMillis) {
        this(totalMillis, intervalMillis, Integer.MAX_VALUE);
    }

    @Override // unnamed.CountDownTimerBase
    public final synchronized CountDownTimerBase startTimer() {
        if (this.mRunning) {
            return this;
        }
        this.mRunning = true;
        return super.startTimer();
    }

    public LimitedCountTimer(long totalMillis, long intervalMillis, int count) {
        super(totalMillis, intervalMillis);
        this.mRemainingCount = count;
    }

    @Override // unnamed.CountDownTimerBase
    public final synchronized CountDownTimerBase stopTimer() {
        this.mRunning = false;
        return super.stopTimer();
    }

    @Override // unnamed.CountDownTimerBase
    public final synchronized void cancelTimer() {
        super.cancelTimer();
        this.mRunning = false;
    }

    @Override // unnamed.CountDownTimerBase
    public final void onTick(long millisUntilFinished) {
        int i = this.mRemainingCount;
        if (i != Integer.MAX_VALUE) {
            i--;
            this.mRemainingCount = i;
            if (i > 0) {
                restartInternal();
                onCountRemaining(this.mRemainingCount);
                return;
            } else {
                onCountRemaining(0);
                onFinished();
                return;
            }
        }
        restartInternal();
        onCountRemaining(Integer.MAX_VALUE);
    }

    /**
     * cancelTimer must come first because it clears mRunning; with the flag still set, startTimer
     * would return without restarting.
     */
    public final void restartInternal() {
        cancelTimer();
        startTimer();
    }

    @Override // unnamed.CountDownTimerBase
    public final synchronized void resetState() {
        super.resetState();
        this.mRunning = false;
    }
}
