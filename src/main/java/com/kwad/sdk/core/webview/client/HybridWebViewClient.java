/*
 * Serves WebView resource requests from HybridResourceManager when hybrid loading is switched on
 * both in this client and in SdkConfig. Both shouldInterceptRequest overloads, the request-object
 * form from API 21 and the older URL-string form, look up the URL together with mUniqueId. When
 * the manager returns nothing, they fall back to the default WebViewClient behavior.
 */
package com.kwad.sdk.core.webview.client;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.core.webview.cache.HybridResourceManager;

import unnamed.StringDecoder;

public class HybridWebViewClient extends WebViewClient {
    /**
     * Set through setNeedHybridLoad; AdWebViewClient copies it from its ClientConfig.
     */
    private boolean hybridLoadEnabled = true;
    /**
     * Public so subclasses can write it directly; it is passed with every URL to the resource
     * manager.
     */
    public String mUniqueId = "";

    @Override
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // If either switch is off there is no lookup and no log line, only the default behavior.
        if (!this.hybridLoadEnabled || !SdkConfig.isEnabled()) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
        String uri = webResourceRequest.getUrl().toString();
        LogDispatcher.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + uri);
        WebResourceResponse response = HybridResourceManager.getInstance().getResponse(uri, this.mUniqueId);
        // Null means the manager has nothing for this URL and id, so super lets the WebView fetch
        // it itself.
        if (response == null) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
        return response;
    }

    public final void setNeedHybridLoad(boolean enabled) {
        this.hybridLoadEnabled = enabled;
    }

    /**
     * Older callback that takes only the URL string; it runs the same steps as the request-object
     * form.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        if (!this.hybridLoadEnabled || !SdkConfig.isEnabled()) {
            return super.shouldInterceptRequest(webView, str);
        }
        LogDispatcher.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + str);
        WebResourceResponse response = HybridResourceManager.getInstance().getResponse(str, this.mUniqueId);
        if (response == null) {
            return super.shouldInterceptRequest(webView, str);
        }
        return response;
    }
}
