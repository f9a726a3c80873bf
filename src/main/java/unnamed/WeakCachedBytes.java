package unnamed;

import java.lang.ref.WeakReference;

/**
 * A {@link ByteSource} that weakly reference/caches the bytes.
 */
public abstract class WeakCachedBytes extends ByteSource {
    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<byte[]>(null);

    /**
     * Starts cleared, so the first getBytes call always computes.
     */
    public WeakReference<byte[]> cachedBytes = EMPTY_REF;

    public WeakCachedBytes(byte[] bytes) {
        super(bytes);
    }

    /**
     * Computes the bytes and returns it. This method is only
     * invoked when there is no valid cache available.
     */
    public abstract byte[] computeBytes();

    @Override
    public final byte[] getBytes() {
        // Locked so only one thread computes at a time; once the array is collected, the next call
        // recomputes it.
        synchronized (this) {
            byte[] bytes = cachedBytes.get();
            if (bytes == null) {
                bytes = computeBytes();
                cachedBytes = new WeakReference<>(bytes);
            }
            return bytes;
        }
    }
}
