// Stand-in for the ad SDK's download listener; onResponseProgress returns true to stop the download.
package com.kwad.sdk.export.proxy;

public interface AdHttpResponseListener {
    void onResponseStart();

    boolean onResponseProgress(long readBytes, long totalBytes);

    void onResponseEnd();
}
