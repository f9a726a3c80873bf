/*
 * Checks CacheConfig against the app's cache_config shared preferences. Typed values and
 * URL-to-path entries are stored as plain keys and read back. Missing keys give defaults, and a
 * later put under another type replaces the earlier value. An object saved with putObject comes
 * back as its own class.
 */
package unnamed

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CacheConfigTest {

    /**
     * A data class, so the assertion compares fields rather than identity.
     */
    data class Saved(val name: String, val count: Int)

    @Test
    fun valuesLandInTheAppsPreferencesAndReadBack() {
        CacheConfig.putInt("shows", 3)
        CacheConfig.putBoolean("guide", true)
        CacheConfig.putValue("bucket", "b1")
        CacheConfig.putPath("https://x/v.mp4", "/cache/v.mp4")
        val file = RuntimeEnvironment.getApplication().getSharedPreferences("cache_config", Context.MODE_PRIVATE)
        /**
         * Exactly these four keys: putPath stores the path under the URL itself, with no prefix.
         */
        assertEquals(setOf("shows", "guide", "bucket", "https://x/v.mp4"), file.all.keys)
        assertEquals(3, CacheConfig.getInt("shows"))
        assertTrue(CacheConfig.getBoolean("guide"))
        assertTrue(CacheConfig.isFlagEnabled("guide"))
        assertEquals("b1", CacheConfig.getValue("bucket"))
        assertEquals("/cache/v.mp4", CacheConfig.getCachedPath("https://x/v.mp4"))
        CacheConfig.removeUrl("https://x/v.mp4")
        assertNull(CacheConfig.getCachedPath("https://x/v.mp4"))
        assertFalse(CacheConfig.contains("https://x/v.mp4"))
    }

    @Test
    fun missingKeysGiveTheDefaultsAndAKeyReadsUnderAnotherType() {
        assertEquals(-1, CacheConfig.getInt("none", -1))
        assertEquals(0L, CacheConfig.getLong("none"))
        assertEquals("", CacheConfig.getString("none"))
        assertTrue(CacheConfig.getBoolean("none", true))
        assertNull(CacheConfig.getStatus("none"))
        assertEquals(1.5, CacheConfig.getDouble("none", 1.5), 0.0)
        // Once the int replaces the long under the key same, getLong still reads 2 and getBoolean
        // falls back to false.
        CacheConfig.putLong("same", 1700000000000L)
        CacheConfig.putInt("same", 2)
        assertEquals(2L, CacheConfig.getLong("same"))
        assertEquals(2, CacheConfig.getStatus("same"))
        assertFalse(CacheConfig.getBoolean("same", false))
        // Once a boolean replaces the int, getInt returns its default of 7.
        CacheConfig.put("same", true)
        assertTrue(CacheConfig.isEnabled("same"))
        assertEquals(7, CacheConfig.getInt("same", 7))
    }

    @Test
    fun anObjectComesBackAsItsOwnClass() {
        CacheConfig.putObject("config", Saved("cash", 2))
        assertEquals(Saved("cash", 2), CacheConfig.getObject("config") as Saved)
        CacheConfig.remove("config")
        assertNull(CacheConfig.getObject("config"))
    }
}
