package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.io.File;

/**
 * A simple interface for disk cache implementations.
 */
public interface DiskCache {

    /**
     * An interface for lazily creating a disk cache only when it is needed.
     */
    interface DiskCacheFactory {

        /**
         * The default disk cache size in bytes.
         */
        int DEFAULT_DISK_CACHE_SIZE = 250 * 1024 * 1024;
        /**
         * The default disk cache directory.
         */
        String DEFAULT_DISK_CACHE_DIR = "image_manager_disk_cache";

        /**
         * Returns a new disk cache, or {@code null} if no disk cache could be created.
         */
        @Nullable
        DiskCache build();
    }

    /**
     * An interface for writing data to an entry in the cache.
     */
    interface FileWriter {
        /**
         * Writes the entry's data into the given file. The boolean result reports whether that
         * write succeeded, and the cache's put receives it through this writer.
         */
        boolean write(@NonNull File file);
    }

    /**
     * Returns the File for a given key if it exists in the cache.
     */
    @Nullable
    File getFile(Key key);

    /**
     * Writes to the cache for the given key using the given {@link FileWriter}.
     */
    void put(Key key, FileWriter writer);

    /**
     * Removes the given key from the cache if it exists.
     */
    void delete(Key key);

    /**
     * Clears the cache of all data.
     */
    void clear();
}
