// Stand-in for the ad SDK's DeviceInfoHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.jshandler.device.AppDeviceParams;

public class DeviceInfoHandler {
    public static class AppDeviceInfo extends AppDeviceParams {
    }
}
