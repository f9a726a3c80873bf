// Stand-in for the ad SDK's service registry. The host hands in its context at init; the services are
// the plain stand-ins beside this file.
package com.kwad.sdk.service;

import android.content.Context;

import com.kwad.sdk.service.api.AppContextService;
import com.kwad.sdk.service.api.AppIconService;
import com.kwad.sdk.service.api.BrowseSwitchService;
import com.kwad.sdk.service.api.DeepLinkHandler;

import java.util.HashMap;
import java.util.Map;

public final class ServiceProvider {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static Context appContext;

    static {
        services.put(AppContextService.class, new AppContextService());
        services.put(AppIconService.class, new AppIconService());
        services.put(BrowseSwitchService.class, new BrowseSwitchService());
        services.put(DeepLinkHandler.class, new DeepLinkHandler());
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }
}
