// Stand-in for the ad SDK's host context service.
package com.kwad.sdk.service.api;

import android.content.Context;

import com.kwad.sdk.service.ServiceProvider;

public class AppContextService {
    public Context getContext() {
        return ServiceProvider.getAppContext();
    }

    public boolean getIsExternal() {
        return false;
    }
}
