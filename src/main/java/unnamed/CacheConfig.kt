package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.quaronia.finevideo.AppContext

/**
 * The app's persistent key/value store, in SharedPreferences. Every value is kept as text, so a key
 * reads back under any type, as in a store of raw values: a number read as a Boolean gives the
 * default, a Long read as an Int gives the number.
 */
object CacheConfig {
    private const val FILE = "cache_config"
    private val gson = Gson()

    private val prefs: SharedPreferences
        get() = AppContext.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    private fun read(key: String): String? = prefs.getString(key, null)

    private fun write(key: String, value: String) = prefs.edit().putString(key, value).apply()

    fun getBoolean(key: String, default: Boolean = false): Boolean = read(key)?.toBooleanStrictOrNull() ?: default

    fun putBoolean(key: String, value: Boolean) = write(key, value.toString())

    fun getInt(key: String, default: Int = 0): Int = read(key)?.toLongOrNull()?.toInt() ?: default

    fun putInt(key: String, value: Int) = write(key, value.toString())

    fun getLong(key: String, default: Long = 0L): Long = read(key)?.toLongOrNull() ?: default

    fun putLong(key: String, value: Long) = write(key, value.toString())

    fun getDouble(key: String, default: Double): Double = read(key)?.toDoubleOrNull() ?: default

    fun getString(key: String): String = read(key) ?: ""

    fun putString(key: String, value: String) = write(key, value)

    fun getValue(key: String): String? = read(key)

    fun putValue(key: String, value: String) = write(key, value)

    fun put(key: String, value: Any) = write(key, value.toString())

    fun isEnabled(key: String, default: Boolean = false): Boolean = getBoolean(key, default)

    fun isFlagEnabled(key: String): Boolean = getBoolean(key)

    fun setFlag(key: String, value: Boolean) = putBoolean(key, value)

    /** The stored Int, or null when none is stored. */
    fun getStatus(key: String): Int? = read(key)?.toLongOrNull()?.toInt()

    fun contains(key: String): Boolean = prefs.contains(key)

    fun remove(key: String) = prefs.edit().remove(key).apply()

    /** Keeps the object as its class name and its JSON. */
    fun putObject(key: String, value: Any) = write(key, value.javaClass.name + '\n' + gson.toJson(value))

    /** The object kept by putObject, or null. */
    fun getObject(key: String): Any? {
        val text = read(key) ?: return null
        val split = text.indexOf('\n')
        if (split < 0) return null
        return try {
            gson.fromJson(text.substring(split + 1), Class.forName(text.substring(0, split)))
        } catch (e: Exception) {
            null
        }
    }

    /** The local file cached for a url. */
    fun getCachedPath(url: String): String? = read(url)

    fun putPath(url: String, path: String) = write(url, path)

    fun removeUrl(url: String) = remove(url)
}

typealias SpUtils = CacheConfig
typealias PreferenceStore = CacheConfig
