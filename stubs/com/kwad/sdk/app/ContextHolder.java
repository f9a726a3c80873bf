// Stand-in for the ad SDK's context holder.
package com.kwad.sdk.app;

import android.content.Context;

import com.kwad.sdk.service.ServiceProvider;

public final class ContextHolder {
    public static Context getContext() {
        return ServiceProvider.getAppContext();
    }
}
