/*
 * Stores typed values in one app-private SharedPreferences file and exposes each key as a Kotlin
 * property delegate. Reading a delegated property calls get and writing one calls save. Both
 * choose the storage call from the runtime type of the value: Long, String, Int, Boolean and Float
 * are stored natively, and any other type is first turned into a string by Java serialization. The
 * companion holds the prefs handle and key-level helpers, and every instance shares them.
 */
package com.quaronia.finevideo.utils

import android.annotation.SuppressLint
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import com.quaronia.finevideo.AppContext
import unnamed.StringDecoder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class Preference<T>(val key: String, private  val defaultValue: T) {

    companion object {
        private val prefsName = StringDecoder.decode("", "")

        /**
         * Opened only on first access, so AppContext must be able to supply a context before any
         * delegate or helper is touched.
         */
        private val prefs: SharedPreferences by lazy {
            AppContext.getContext().getSharedPreferences(prefsName, MODE_PRIVATE)
        }

        /**
         * Removes the value stored under the key
         */
        fun remove2(key: String) {
            prefs.edit().remove(key).apply()
        }

        /**
         * Deletes the whole preference
         */
        fun clear2() = prefs.edit().clear().apply()

        /**
         * Finds all the preference values
         */
        fun getAll2(): Map<String, *> = prefs.all

        /**
         * Checks whether any values are stored with this key.
         */
        fun contains2(key: String): Boolean = prefs.contains(key)
    }


    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return get(key, defaultValue)
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        save(key, value)
    }

    //SharedPreferences无法直接保存对象，所以需要先序列化成字符串
    private fun <A> serialize(any: A): String {
        val byterOut = ByteArrayOutputStream()
        val objectOut = ObjectOutputStream(byterOut)
        objectOut.writeObject(any)
        // The serialized bytes are turned into text through a charset and then URL-encoded, so the
        // stored value is a URL-safe string; deserialize reverses the steps in the opposite order.
        val str = URLEncoder.encode(
            byterOut.toString(StringDecoder.decode("", "")),
            StringDecoder.decode("", "")
        )
        objectOut.close()
        byterOut.close()
        return str
    }

    /**
     * Deserializes an object from its saved string form.
     */
    private fun <A> deserialize(str: String): A {
        val bytes = URLDecoder.decode(str, StringDecoder.decode("", "")).toByteArray(Charset.forName(StringDecoder.decode("", "")))
        val byteIn = ByteArrayInputStream(bytes)
        val objectIn = ObjectInputStream(byteIn)
        val obj = objectIn.readObject()
        objectIn.close()
        byteIn.close()
        return obj as A
    }


    /**
     * 尝试gets preference值
     */
    private fun get(name: String, defaultValue: T): T = with(prefs) {
        // The branch follows the runtime type of defaultValue, not of what is stored, so reading a
        // key with a default of a different type from the stored value makes the typed getter
        // throw. For other types the default itself is serialized as the fallback, so an absent
        // key deserializes into a copy of defaultValue.
        val res: Any? = when (defaultValue) {
            is Long -> getLong(name, defaultValue)
            is String -> getString(name, defaultValue)!!
            is Int -> getInt(name, defaultValue)
            is Boolean -> getBoolean(name, defaultValue)
            is Float -> getFloat(name, defaultValue)
            else -> deserialize(getString(name, serialize(defaultValue))!!)
        }
        res as T
    }


    /**
     * with returns the Editor produced by the matching put call, and the trailing apply() is
     * called on that Editor, which writes the change asynchronously.
     */
    @SuppressLint("CommitPrefEdits")
    private fun save(name: String, value: T) = with(prefs.edit()) {
        when (value) {
            is Long -> putLong(name, value)
            is String -> putString(name, value)
            is Int -> putInt(name, value)
            is Boolean -> putBoolean(name, value)
            is Float -> putFloat(name, value)
            else -> putString(name, serialize(value))
        }
    }.apply()

}
