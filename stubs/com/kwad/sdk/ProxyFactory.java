// Stand-in for the ad SDK's proxy factory: the downloader used when the host turns the proxy on.
package com.kwad.sdk;

import com.kwad.sdk.core.network.proxy.TracingProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;

public final class ProxyFactory {
    public static AdHttpProxy createProxy() {
        return new TracingProxy();
    }
}
