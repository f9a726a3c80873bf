// Stand-in for the ad SDK's privacy and feature switches: the host turns none on.
package com.kwad.sdk.service.api;

public class BrowseSwitchService {
    public boolean hasFlag(long flag) {
        return false;
    }

    public boolean useProxy() {
        return false;
    }

    public boolean isAdBrowseDisabled() {
        return false;
    }
}
