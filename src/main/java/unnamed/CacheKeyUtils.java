package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Utility class for generating image cache keys using pattern
 * <b>[imageUri]_[width]x[height]</b> and for working with cache entries whose keys start with a given prefix.
 */
public final class CacheKeyUtils {

    public static final String DIMENSION_SEPARATOR = "x";
    public static final String KEY_SEPARATOR = "_";

    /**
     * Generates cache key for incoming {@link ImageSize} like this: <b>[url]_[width]x[height]</b>
     *
     * @param url        Image URL
     * @param targetSize {@linkplain ImageSize Target size}
     * @return Cache key
     */
    public static String generateKey(String url, ImageSize targetSize) {
        // Example: url "img" with a 100x50 target gives "img_100x50". The url is used as is, so a
        // url that already contains "_" adds more separators before the size.
        return url + KEY_SEPARATOR + targetSize.getWidth() + DIMENSION_SEPARATOR + targetSize.getHeight();
    }

    /**
     * Finds out bitmaps cached under keys that start with the incoming key.
     *
     * @param key   Key prefix
     * @param cache {@linkplain MemoryCache Cache} instance
     * @return List of cached bitmaps whose keys start with the incoming key. Can be empty list.
     */
    public static List<Bitmap> getCachedBitmapsOfTargetSize(String key, MemoryCache cache) {
        List<Bitmap> keys = new ArrayList<>();
        for (String cacheKey : cache.keys()) {
            // Plain prefix match: the prefix "img" also matches keys of other urls that begin with
            // "img", such as "img2_100x50".
            if (cacheKey.startsWith(key)) {
                keys.add(cache.get(cacheKey));
            }
        }
        return keys;
    }

    /**
     * Finds out cache keys that start with the incoming key.
     *
     * @param key   Key prefix
     * @param cache {@linkplain MemoryCache Cache} instance
     * @return List of matching cache keys. Can be empty list
     */
    public static List<String> getKeysOfCachedBitmapsOfTargetSize(String key, MemoryCache cache) {
        List<String> keys = new ArrayList<>();
        for (String cacheKey : cache.keys()) {
            if (cacheKey.startsWith(key)) {
                keys.add(cacheKey);
            }
        }
        return keys;
    }

    /**
     * Removes all cache entries whose keys start with the incoming key.
     *
     * @param key   Key prefix
     * @param cache {@linkplain MemoryCache Cache} instance
     */
    public static void removeFromCache(String key, MemoryCache cache) {
        // Matches are collected first and removed in a second pass, so the cache is not changed
        // while keys() is being iterated.
        List<String> keysToDelete = new ArrayList<>();
        for (String cacheKey : cache.keys()) {
            if (cacheKey.startsWith(key)) {
                keysToDelete.add(cacheKey);
            }
        }
        for (String cacheKey : keysToDelete) {
            cache.remove(cacheKey);
        }
    }

    /**
     * Generates comparator to sort cache keys (like <b>[url]_[width]x[height]</b>) by the part before the last separator
     */
    public static Comparator<String> getCacheKeysFifoComparator() {
        // Compares only the text before the last "_", so "img_1_100x50" and "img_1_20x20" both
        // compare as "img_1" and are equal; the result is plain string order of that prefix.
        return new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // A key without "_" gives lastIndexOf -1, and substring(0, -1) throws
                // StringIndexOutOfBoundsException.
                lhs = lhs.substring(0, lhs.lastIndexOf(KEY_SEPARATOR));
                rhs = rhs.substring(0, rhs.lastIndexOf(KEY_SEPARATOR));
                return lhs.compareTo(rhs);
            }
        };
    }
}
