// Stand-in for the ad SDK's UrlConfigItem: a URL string value.
package com.kwad.sdk.core.config.item;

public class UrlConfigItem extends StringConfigItem {
    public UrlConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
