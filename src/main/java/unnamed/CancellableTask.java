package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/**
 * @param <TResult> The asynchronous operation's result type.
 */
public interface CancellableTask<TResult> {

    void cancel();

    /**
     * Listeners are typed Task<TResult>, sharing this task's result type.
     */
    void addOnCompleteListener(@NonNull Task<TResult> onCompleteListener);
}
