// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk.TTAppDownloadListener): told of an ad's app
// download; no ad loads here, so it is told nothing.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
