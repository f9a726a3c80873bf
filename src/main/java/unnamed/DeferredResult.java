/*
 * Forwards at most one result to the delegate, and substitutes timeoutResponse if no real result
 * arrives before the timeout. The constructor starts the timer, and whichever comes first,
 * onResult or the timeout, is the one delivered. afterResult runs only on the timeout path.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class DeferredResult<T> implements ResultCallback<T> {

    public final ResultCallback<T> delegate;

    public final Runnable postTask;

    /**
     * The compareAndSet on this flag keeps delivery one-shot even when the timeout and a real
     * result race on different threads.
     */
    private final AtomicBoolean delivered = new AtomicBoolean(false);

    /**
     * 超时结果回调之后执行
     */
    public Runnable afterResult;

    public DeferredResult(ResultCallback<T> delegate, int timeoutInMilliseconds, final T timeoutResponse) {
        this.delegate = delegate;
        DeferredResult<T> derived = this;
        this.postTask = () -> derived.notifyResult(timeoutResponse);

        // Scheduled in the constructor, so the timeout counts from construction, not from the
        // first use.
        DelayedExecutor.postDelayed(this.postTask, timeoutInMilliseconds);
    }

    private void notifyResult(Object r) {
        onResult( (T) r);
        if (afterResult != null) {
            afterResult.run();
        }
    }

    @Override
    public void onResult(T result) {
        DelayedExecutor.removeCallbacks(this.postTask);
        if (!delivered.compareAndSet(false, true)) {
            return;
        }
        if (this.delegate != null) {
            this.delegate.onResult(result);
        }
    }

    /**
     * 设置超时结果回调之后执行的任务
     *
     * @param s 要执行的任务
     */
    public void setAfterResult(Runnable s) {
        this.afterResult = s;
    }
}
