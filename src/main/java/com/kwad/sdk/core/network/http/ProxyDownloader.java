/*
 * Downloads through one static AdHttpProxy, chosen on the first call and reused afterwards. It
 * comes from ProxyFactory when BrowseSwitchService reports useProxy, and is a DefaultProxy
 * otherwise. downloadToStream passes the URL, stream, size limit and listener to that proxy. Any
 * exception becomes a false return, with its message stored in the caller's DownloadResult.
 */
package com.kwad.sdk.core.network.http;

import android.util.Log;

import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.ProxyFactory;
import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.core.network.proxy.DefaultProxy;
import com.kwad.sdk.core.network.proxy.TracingProxy;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.BrowseSwitchService;
import com.kwad.framework.debug.DebugFlags;

import java.io.OutputStream;

import unnamed.StringDecoder;

/**
 * 代理下载
 */

public final class ProxyDownloader {

    /**
     * Set once when first null and never replaced, so later changes to the proxy switch have no
     * effect.
     */
    private static com.kwad.sdk.export.proxy.AdHttpProxy proxy;


    public static final class DownloadResult {
        /**
         * Written only on failure, and may be null when the exception has no message.
         */
        public String msg;
    }

    private static boolean isProxyEnabled() {
        BrowseSwitchService browseSwitchService = ServiceProvider.get(BrowseSwitchService.class);
        // A missing service counts as disabled, which selects DefaultProxy.
        if (browseSwitchService == null) {
            return false;
        }
        return browseSwitchService.useProxy();
    }

    public static boolean downloadToStream(String url, OutputStream outputStream, DownloadResult result, long limitSize, com.kwad.sdk.export.proxy.AdHttpResponseListener adHttpResponseListener) {

        // Evaluated on every call but used only while proxy is still unset.
        boolean enableProxy = isProxyEnabled();
        if (proxy == null) {
            LogDispatcher.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + enableProxy);
            proxy = enableProxy ? ProxyFactory.createProxy() : new DefaultProxy();
        }

        if (DebugFlags.isDebug) {
            if (proxy instanceof TracingProxy) {
                LogDispatcher.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else {
                LogDispatcher.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }

        try {
            LogDispatcher.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + limitSize + StringDecoder.decode("", "") + url);
            proxy.downloadUrlToStream(url, outputStream, limitSize, adHttpResponseListener);
            return true;
        } catch (Exception e) {
            LogDispatcher.d(StringDecoder.decode("", ""), Log.getStackTraceString(e));
            // result must be non-null on this path, or the failure cannot be recorded.
            result.msg = e.getMessage();
        }
        return false;
    }
}
