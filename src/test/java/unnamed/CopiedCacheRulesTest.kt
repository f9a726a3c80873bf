/*
 * Checks the image cache key helpers against a real LRU memory cache. Keys are the URL, an
 * underscore and the size, and a prefix selects, fetches or removes the matching entries. Also
 * checks the key comparator, and that weakly cached bytes are computed only once while they are
 * held.
 */
package unnamed

import android.graphics.Bitmap
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache
import com.nostra13.universalimageloader.core.assist.ImageSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CopiedCacheRulesTest {
    private val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

    @Test
    fun aCacheKeyIsTheUrlThenTheSizeAndAPrefixFindsAndRemovesItsEntries() {
        assertEquals("img_100x50", CacheKeyUtils.generateKey("img", ImageSize(100, 50)))
        val cache = LruMemoryCache(1 shl 20)
        listOf("img_100x50", "img_20x20", "img2_100x50", "other_1x1").forEach { cache.put(it, bitmap) }

        // The prefix "img_" includes the separator, so "img2_100x50" is not caught although it
        // starts with "img".
        assertEquals(setOf("img_100x50", "img_20x20"), CacheKeyUtils.getKeysOfCachedBitmapsOfTargetSize("img_", cache).toSet())
        assertEquals(2, CacheKeyUtils.getCachedBitmapsOfTargetSize("img_", cache).size)
        CacheKeyUtils.removeFromCache("img_", cache)
        assertEquals(setOf("img2_100x50", "other_1x1"), cache.keys().toSet())
    }

    @Test
    fun keysSortByTheTextBeforeTheirLastSeparator() {
        val comparator = CacheKeyUtils.getCacheKeysFifoComparator()
        // Both keys share "a_1" before their last underscore, so they compare equal whatever their
        // sizes.
        assertEquals(0, comparator.compare("a_1_100x50", "a_1_20x20"))
        assertEquals(listOf("a_9x9", "b_1x1", "b_2_1x1"), listOf("b_2_1x1", "b_1x1", "a_9x9").sortedWith(comparator))
    }

    @Test
    fun weaklyCachedBytesAreComputedOnceWhileHeld() {
        var computed = 0
        val source = object : WeakCachedBytes(null) {
            override fun computeBytes() = byteArrayOf(1).also { computed++ }
        }
        // Keeping a strong reference in held stops the weak reference from being cleared between
        // the two reads.
        val held = source.bytes
        assertSame(held, source.bytes)
        assertEquals(1, computed)
    }
}
