/*
 * Adds ad-specific handling to the hybrid WebView client, driven by a ClientConfig that the caller
 * builds with chained setters. Each navigation goes through shouldOverrideUrlLoading, which blocks
 * it unless a config is set and its timeout window allows it. handleSpecialUrl then either leaves
 * the URL to the WebView, starts an external activity, or hands it to the DeepLinkHandler service
 * with listener callbacks and success or failure reports. Page start, finish and error events are
 * recorded under mUniqueId through LoadReporter and passed on to the config's PageListener. Until
 * setClientConfig is called, every navigation is blocked.
 */
package com.kwad.sdk.core.webview.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.core.report.ReportConfig;
import com.kwad.sdk.core.report.ReportHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.offline.LoadReporter;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.DeepLinkHandler;

import unnamed.StringDecoder;

public class AdWebViewClient extends HybridWebViewClient {
    /**
     * Null until setClientConfig; callbacks check it, and shouldOverrideUrlLoading treats null as
     * a block.
     */
    private ClientConfig clientConfig;

    /**
     * Mutable option holder whose setters return this for chaining, apart from setLastLoadTime.
     * Defaults: fallback, deep link and hybrid load on; preload and timeout off. hybridLoadEnabled
     * has no setter, so it keeps its default.
     */
    public static final class ClientConfig {
        private KsAdWebView.DeepLinkListener eventListener;
        private boolean fallbackEnabled = true;
        private final Context mContext;
        private AdTemplate mAdTemplate;
        private boolean preloadEnabled;
        private KsAdWebView.WebViewListener webViewListener;

        private KsAdWebView.PageListener pageListener;

        public final ClientConfig setClientParams(ReportConfig.AdReportInfo params) {
            clientParams = params;
            return this;
        }

        private ReportConfig.AdReportInfo clientParams;
        private boolean deepLinkEnabled = true;
        private boolean hybridLoadEnabled = true;
        private boolean timeoutEnabled = false;
        /**
         * Window length in milliseconds read by isWithinTimeout; it only matters after
         * enableTimeout(true).
         */
        private long timeoutMillis = 600;
        /**
         * Zero means no load time has been recorded, and with the timeout enabled that makes
         * isWithinTimeout return false.
         */
        private long lastLoadTime = 0L;


        public ClientConfig(Context context) {
            mContext = context;
        }

        public final ClientConfig setPageListener(KsAdWebView.PageListener listener) {
            pageListener = listener;
            return this;
        }

        // With the timeout enabled, URLs are only let through shortly after the last load time.
        public final boolean isWithinTimeout() {
            if (isTimeoutEnabled()) {
                long now = System.currentTimeMillis();
                // With the default 600 ms: lastLoadTime 10000 and now 10500 give 500 <= 600,
                // allowed; now 10700 gives 700, blocked. A clock set backwards gives a negative
                // difference, which also passes.
                return lastLoadTime > 0 && (now - lastLoadTime) <= timeoutMillis;
            }
            // With the timeout off, every URL passes this check.
            return true;
        }

        public final ClientConfig setEventListener(KsAdWebView.DeepLinkListener listener) {
            eventListener = listener;
            return this;
        }

        public final ClientConfig setAdTemplate(AdTemplate adTemplate) {
            mAdTemplate = adTemplate;
            return this;
        }

        public final ClientConfig enablePreload(boolean enabled) {
            preloadEnabled = enabled;
            return this;
        }

        public final ClientConfig setWebViewListener(KsAdWebView.WebViewListener listener) {
            webViewListener = listener;
            return this;
        }

        private boolean isTimeoutEnabled() {
            return timeoutEnabled;
        }

        public final Context getContext() {
            return mContext;
        }

        public final ClientConfig enableTimeout(boolean enabled) {
            timeoutEnabled = enabled;
            return this;
        }

        public final ClientConfig setDeepLinkEnabled(boolean enabled) {
            deepLinkEnabled = enabled;
            return this;
        }

        public final ClientConfig setFallbackEnabled(boolean enabled) {
            fallbackEnabled = enabled;
            return this;
        }

        public final boolean isHybridLoadEnabled() {
            return hybridLoadEnabled;
        }

        public final void setLastLoadTime(long time) {
            lastLoadTime = time;
        }


        public final boolean isDeepLinkEnabled() {
            return deepLinkEnabled;
        }

        public final boolean isFallbackEnabled() {
            return fallbackEnabled;
        }

        public final boolean isPreloadEnabled() {
            return preloadEnabled;
        }

        public final KsAdWebView.PageListener getPageListener() {
            return pageListener;
        }

        public final KsAdWebView.DeepLinkListener getEventListener() {
            return eventListener;
        }

        public final AdTemplate getAdTemplate() {
            return mAdTemplate;
        }

        public final KsAdWebView.WebViewListener getWebViewListener() {
            return webViewListener;
        }


        public final ReportConfig.AdReportInfo getClientParams() {
            return clientParams;
        }
    }

    // Returns true when the URL was handled here instead of being loaded by the WebView.
    private boolean handleSpecialUrl(String str) {
        try {
            // URLs with either of these prefixes are left for the WebView to load normally.
            if (str.startsWith(StringDecoder.decode("", "")) || str.startsWith(StringDecoder.decode("", ""))) {
                return false;
            }
            if (str.startsWith(StringDecoder.decode("", "")) || str.startsWith(StringDecoder.decode("", ""))) {
                // URLs with these prefixes go out as an Intent with a fixed action; true is
                // returned even with no config, when nothing is started. An exception from
                // startActivity lands in the catch below and gives false.
                Intent intent = new Intent(StringDecoder.decode("", ""), Uri.parse(str));
                ClientConfig config = clientConfig;
                if (config != null) {
                    config.getContext().startActivity(intent);
                }
                return true;
            }
            ClientConfig config = clientConfig;
            // Remaining URLs go to the deep-link service only when it is enabled; otherwise
            // control falls through to false and the WebView loads them.
            if (config != null && config.isDeepLinkEnabled()) {
                int result = ServiceProvider.get(DeepLinkHandler.class).handleUrl(clientConfig.getContext(), str);
                // Result 1 means handled and brings the success callback and report. Any other
                // result still consumes the URL after onFailed, but only -1 is reported as a
                // failure; a result of 0, for example, fires onFailed with no report.
                if (result == 1) {
                    if (clientConfig.getEventListener() != null) {
                        clientConfig.getEventListener().onSuccess();
                    }
                    ReportHelper.reportSuccess(clientConfig.getAdTemplate(),"",2 ,null);
                    return true;
                }
                if (clientConfig.getEventListener() != null) {
                    clientConfig.getEventListener().onFailed();
                }
                if (result == -1) {
                    ReportHelper.reportFailure(clientConfig.getAdTemplate(),"",2 ,null);
                }
                return true;
            }
        } catch (Exception e) {
            // Any exception, including one from a null str, is logged and the URL counts as not
            // handled.
            LogDispatcher.printStackTrace(e);
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String str) {

        super.onPageFinished(webView, str);
        // Recorded under mUniqueId, the id given through setUniqueId, before the listener runs.
        LoadReporter.recordValue(mUniqueId, StringDecoder.decode("", ""));
        ClientConfig config = clientConfig;
        if (config != null && config.getPageListener() != null) {
            clientConfig.getPageListener().onPageFinished();
        }
    }


    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        LoadReporter.recordValue(mUniqueId, StringDecoder.decode("", ""));
        ClientConfig config = clientConfig;
        if (config != null && config.getPageListener() != null) {
            clientConfig.getPageListener().onPageStart();
        }
    }


    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        // Older callback form that carries the error code, the description and the failing URL;
        // the code is logged.
        LogDispatcher.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + i);
        ClientConfig config = clientConfig;
        if (config != null && config.getPageListener() != null) {
            clientConfig.getPageListener().onReceivedHttpError(i, str, str2);
        }
        // Reported with the failing URL first and the description second, after the listener has
        // seen the error.
        LoadReporter.reportFailure(str2, str);
    }


    // A crashed renderer is reported as handled.
    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        boolean crashed = false;
        // The SDK check guards didCrash, which exists only from API 26; below that, crashed stays
        // false and super decides.
        if (Build.VERSION.SDK_INT >= 26 && renderProcessGoneDetail != null && renderProcessGoneDetail.didCrash()) {
            crashed = true;
        }
        if (crashed) {
            // Returning true tells the system the app has handled the lost renderer, so the app
            // process is not killed; this WebView cannot be used again.
            return true;
        }
        // A renderer killed by the system rather than crashed gets the default handling.
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    public final void setClientConfig(ClientConfig config) {
        clientConfig = config;
        // config must be non-null; its hybrid flag is copied into the base class so
        // shouldInterceptRequest sees it.
        setNeedHybridLoad(config.isHybridLoadEnabled());
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        LogDispatcher.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + str);
        // Recorded before any decision, so blocked URLs are counted too.
        LoadReporter.recordValue(mUniqueId, StringDecoder.decode("", ""));
        ClientConfig config = clientConfig;
        // handleSpecialUrl runs only when a config exists and the timeout allows it, so an expired
        // window blocks the URL without starting intents or deep links. Returning true stops the
        // WebView load; only URLs that handleSpecialUrl declines reach super.
        if (config != null && config.isWithinTimeout() && !handleSpecialUrl(str)) {
            return super.shouldOverrideUrlLoading(webView, str);
        }
        return true;
    }

    public final void setUniqueId(String str) {
        // This id keys both the LoadReporter records and the hybrid resource lookup in the base
        // class.
        this.mUniqueId = str;
    }

    public final ClientConfig getClientConfig() {
        return clientConfig;
    }
}
