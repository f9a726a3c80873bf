/*
 * Maps a WebView request URL to a file inside an unpacked offline package and wraps that file as a
 * WebResourceResponse. loadResponse asks loadEntries for a CacheEntry. The first time a package is
 * seen, loadEntries parses the package's JSON manifest, stores one entry per manifest key in a
 * shared static map and records a host for the package. Later calls whose entry is already in the
 * map skip the manifest. The entry must then have a file path, an allowed MIME type and a file
 * that opens before buildResponse adds headers; each failure returns null and leaves a message in
 * the error report.
 */
package com.kwad.sdk.core.webview.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.core.webview.cache.model.CacheEntry;
import com.kwad.sdk.core.webview.offline.LoadReporter;
import com.kwad.sdk.core.webview.offline.OfflineFileUtils;
import com.kwad.sdk.core.webview.offline.UrlWhitelist;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.hybrid.model.AdSceneItem;
import com.kwad.sdk.utils.FileStreams;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Serves WebView requests from the files of an unpacked offline package.
 */
public final class WebResourceLoader {
    /**
     * Shared by all packages and keyed by the decimal string of a key's hashCode; cacheEntry
     * writes it and getEntry reads it with the same hashing.
     */
    private static final Map<String, CacheEntry> entryCache = new ConcurrentHashMap<>();
    /**
     * Maps a package key to the host recorded after its manifest was parsed; a present host lets
     * loadEntries try entryCache before touching disk.
     */
    private static final Map<String, String> packageHosts = new ConcurrentHashMap<>();

    @Nullable
    public static WebResourceResponse loadResponse(Context context, final String url,
                                                   AdSceneItem adSceneItem, LoadReporter.ErrorReport errorReport, boolean simpleTrack) {
        CacheEntry cacheEntry = null;
        // Exceptions from reading or parsing the manifest do not reach the caller: the stack trace
        // is appended to the report message and the null-entry branch below returns null.
        try {
            cacheEntry = loadEntries(context, adSceneItem, url, errorReport);
        } catch (Exception e) {
            LogDispatcher.printStackTraceOnly(e);
            errorReport.msg = StringDecoder.decode("", "") + Log.getStackTraceString(e);
        }

        if (cacheEntry == null) {
            logDebug(simpleTrack, errorReport.msg);
            // Ensures a message is set when loadEntries returned null without throwing and without
            // writing one itself.
            if (TextUtils.isEmpty(errorReport.msg)) {
                errorReport.msg = StringDecoder.decode("", "");
            }
            return null;
        }

        if (TextUtils.isEmpty(cacheEntry.filePath)) {
            logDebug(simpleTrack, StringDecoder.decode("", "") + url + StringDecoder.decode("", ""));
            errorReport.msg = StringDecoder.decode("", "");
            return null;
        }

        // An entry whose MIME type the whitelist rejects is not served, even when its file exists.
        if (!UrlWhitelist.isWhitelisted(cacheEntry.mimeType)) {
            logDebug(simpleTrack, StringDecoder.decode("", "") + cacheEntry.mimeType + StringDecoder.decode("", ""));
            errorReport.msg = StringDecoder.decode("", "") + cacheEntry.mimeType + StringDecoder.decode("", "");
            return null;
        }

        BufferedInputStream fileInputStream = FileStreams.openBuffered(cacheEntry.filePath);
        if (fileInputStream == null) {
            logDebug(simpleTrack, StringDecoder.decode("", "") + url + StringDecoder.decode("", ""));
            errorReport.msg = StringDecoder.decode("", "") + cacheEntry.filePath;
            return null;
        }

        // The stream is passed to the response still open; this method does not close it.
        return buildResponse(fileInputStream, cacheEntry);
    }

    private static void putPackageHost(String packageKey, String host) {
        // Empty values are ignored, so a parse that yielded no host leaves any earlier mapping for
        // the key unchanged.
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(packageKey)) {
            return;
        }

        packageHosts.put(packageKey, host);
    }

    private static WebResourceResponse buildResponse(InputStream data, CacheEntry cacheEntry) {
        String mimeType = cacheEntry.mimeType;
        // Six headers: three copied from the entry's stored etag, last-modified and content-length
        // fields, the MIME type, and two fixed values.
        Map<String, String> headers = new HashMap<>();
        headers.put(StringDecoder.decode("", ""), cacheEntry.headers.etag);
        headers.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        headers.put(StringDecoder.decode("", ""), cacheEntry.headers.lastModified);
        headers.put(StringDecoder.decode("", ""), mimeType);
        headers.put(StringDecoder.decode("", ""), cacheEntry.headers.contentLength);
        headers.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // The encoding is passed as an empty string, and the status code comes from the manifest
        // entry.
        return new WebResourceResponse(cacheEntry.mimeType, "", cacheEntry.status, StringDecoder.decode("", ""), headers,
                data);
    }

    // Reads the package manifest once and caches an entry for every resource it lists.
    private static CacheEntry loadEntries(Context context, AdSceneItem adSceneItem, String url, LoadReporter.ErrorReport errorReport)
            throws IOException, JSONException {
        FileInputStream fis = null;
        InputStreamReader reader = null;

        try {
            // Fast path for a package parsed before; a miss falls through and reads the manifest
            // again, re-adding every entry.
            String host = getPackageHost(adSceneItem.packageKey);

            if (!TextUtils.isEmpty(host)) {
                CacheEntry cacheEntry = getEntry(buildCacheKey(host, url));
                if (cacheEntry != null) {
                    return cacheEntry;
                }
            }

            String filePath = OfflineFileUtils.getNestedDirFile(context, adSceneItem.packageName);
            if (filePath == null) {
                errorReport.msg = StringDecoder.decode("", "");
                return null;
            }

            File file = new File(filePath);
            if (!file.exists()) {
                errorReport.msg = StringDecoder.decode("", "") + filePath;
                return null;
            }

            fis = new FileInputStream(file);
            reader = new InputStreamReader(fis);

            String manifest = StreamUtils.readAll(reader);
            if (TextUtils.isEmpty(manifest)) {
                errorReport.msg = StringDecoder.decode("", "");
                return null;
            }

            // Each top-level key names a resource path that is appended to the package directory,
            // and its object holds the fields CacheEntry.parseJson reads.
            JSONObject manifestJson = new JSONObject(manifest);
            Iterator<String> iterator = manifestJson.keys();
            while (iterator.hasNext()) {
                String keyRegex = iterator.next();
                JSONObject jsonObject = manifestJson.getJSONObject(keyRegex);

                CacheEntry cacheEntry = new CacheEntry();
                cacheEntry.parseJson(jsonObject);

                // host is overwritten on every key, so after the loop it holds the host parsed
                // from the last key; only that one host is recorded for the package.
                host = cacheEntry.host = Uri.parse(StringDecoder.decode("", "") + keyRegex).getHost();
                cacheEntry.filePath = OfflineFileUtils.getDirPath(context, adSceneItem.packageName) + StringDecoder.decode("", "") + keyRegex;
                // Without a MIME type in the manifest, it is looked up from the file name through
                // the platform's file name map and can stay null.
                if (TextUtils.isEmpty(cacheEntry.mimeType)) {
                    cacheEntry.mimeType = URLConnection.getFileNameMap().getContentTypeFor(cacheEntry.filePath);
                }
                cacheEntry(keyRegex, cacheEntry);
            }

            putPackageHost(adSceneItem.packageKey, host);
            // The lookup key is host plus the request's path, so a hit needs that string's hash to
            // equal the hash of a manifest key.
            return getEntry(buildCacheKey(host, url));
        } finally {
            // Both streams are closed whether parsing returned normally or threw.
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(reader);
        }
    }

    private static void cacheEntry(String keyRegex, CacheEntry cacheEntry) {
        // The hash string is stored instead of the key itself, so two keys with equal hashCode
        // share one slot.
        entryCache.put(String.valueOf(keyRegex.hashCode()), cacheEntry);
    }

    private static String buildCacheKey(String host, String url) {
        String path = Uri.parse(url).getPath();
        return host + path;
    }

    private static void logDebug(boolean simpleTrack, String msg) {
        // When simpleTrack is true, nothing is logged at all.
        if (simpleTrack) return;
        LogDispatcher.d(StringDecoder.decode("", ""), msg);
    }

    private static CacheEntry getEntry(String key) {
        return entryCache.get(String.valueOf(key.hashCode()));
    }

    private static String getPackageHost(String packageKey) {
        return packageHosts.get(packageKey);
    }
}
