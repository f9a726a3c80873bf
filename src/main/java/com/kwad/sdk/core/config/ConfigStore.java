/*
 * Keeps a process-wide registry of ConfigItem objects grouped by key and drives them in bulk.
 * registerItem adds an item to the set for its key. dispatchJson hands a JSON object to the items
 * whose key the JSON contains, commitAll has every item write into one SharedPreferences editor
 * and commits it, and loadAll or loadItem make items read back from the same preferences. The
 * preferences are resolved lazily and cached in a static field that all these paths share, and
 * only items registered before a bulk call are reached by it.
 */
package com.kwad.sdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.kwad.sdk.core.config.item.ConfigItem;
import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.utils.SpUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 配置中心：
 * - 按 key 注册 ConfigItem
 * - 持久化：SharedPreferences
 * - JSON：分发给 key 存在于 JSON 中的 ConfigItem
 */
public final class ConfigStore {

    /**
     * Concurrent map holding copy-on-write sets, so dispatch, commit and load can iterate while
     * other threads register items; each item is filed under the key it reported at registration.
     */
    public static final Map<String, Set<ConfigItem>> listenersByKey = new ConcurrentHashMap<String, Set<ConfigItem>>();

    /**
     * Filled on first use by getPreferences; if the lookup yields null, the next call tries again.
     */
    private static SharedPreferences sharedPrefs = null;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> void registerItem(@NonNull ConfigItem<T> item) {
        final String key = item.getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Items reporting the same key share one set, and the set compares by equals, so
        // registering the same item twice keeps a single entry.
        Set<ConfigItem> set = getListeners(key);
        if (set == null) {
            set = new CopyOnWriteArraySet<ConfigItem>();
            listenersByKey.put(key, set);
        }
        set.add(item);
    }

    @WorkerThread
    public static synchronized boolean commitAll(Context context) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            applyToEditor(editor);
            return editor.commit();
        }
        return false;
    }

    @WorkerThread
    public static synchronized void loadAll(Context context) {
        SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            loadFromPreferences(prefs);
        }
    }

    @Nullable
    private static Set<ConfigItem> getListeners(String k) {
        if (TextUtils.isEmpty(k)) {
            return null;
        }
        return listenersByKey.get(k);
    }

    /**
     * 将配置 JSON 回调给 key 存在于 JSON 中的每个ConfigItem
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void dispatchJson(JSONObject json) {
        if (json == null) {
            return;
        }
        // Each matching item receives the whole object and extracts its own field. For example,
        // with items under keys a and b and JSON {"a":1}, only the items under a get applyJson.
        for (String key : listenersByKey.keySet()) {
            Set<ConfigItem> set = listenersByKey.get(key);
            if (set == null || set.isEmpty()) {
                continue;
            }
            if (json.has(key)) {
                for (ConfigItem item : set) {
                    if (null != item) {
                        item.applyJson(json);
                    }
                }
            }
        }
    }

    private static SharedPreferences getPreferences() {
        if (null == sharedPrefs) {
            sharedPrefs = SpUtils.getSharedPreferences(StringDecoder.decode("", ""));
        }
        return sharedPrefs;
    }

    /**
     * Unlike loading, this loop has no try/catch, so an item that throws while writing ends the
     * loop, and commitAll exits without committing.
     */
    private static void applyToEditor(SharedPreferences.Editor editor) {
        if (editor != null) {
            for (String key : listenersByKey.keySet()) {
                Set<ConfigItem> set = listenersByKey.get(key);
                if (set == null || set.isEmpty()) {
                    continue;
                }
                for (ConfigItem item : set) {
                    if (null != item) {
                        item.writeTo(editor);
                    }
                }
            }
        }
    }


    private static void loadFromPreferences(SharedPreferences prefs) {
        if (prefs != null) {
            for (String key : listenersByKey.keySet()) {
                Set<ConfigItem> set = listenersByKey.get(key);
                if (set == null || set.isEmpty()) {
                    continue;
                }
                for (ConfigItem item : set) {
                    if (null != item) {
                        try {
                            item.loadFrom(prefs);
                        } catch (Exception e) {
                            LogDispatcher.printStackTraceOnly(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads one item whether or not it is registered, using the same cached preferences, and runs
     * outside the class lock.
     */
    public static void loadItem(Context context, ConfigItem<?> item) {
        if (item == null) {
            return;
        }
        final SharedPreferences prefs = getPreferences();
        if (prefs != null) {
            try {
                item.loadFrom(prefs);
            } catch (Exception e) {
                LogDispatcher.printStackTraceOnly(e);
            }
        }
    }
}
