package unnamed;

/** Hears one result. */
public interface ResultCallback<T> {
    void onResult(T result);
}
