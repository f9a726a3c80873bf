// Stand-in for the ad SDK's web view: here only the listener types its web view client calls.
package com.kwad.sdk.core.webview;

public class KsAdWebView {
    public interface DeepLinkListener {
        void onSuccess();

        void onFailed();
    }

    public interface PageListener {
        void onPageStart();

        void onPageFinished();

        void onReceivedHttpError(int errorCode, String description, String failingUrl);
    }

    public interface WebViewListener {
    }
}
