// Stand-in for the ad SDK's PackageNameHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.jshandler.model.PackageInfo;

public class PackageNameHandler {
    public static class PackageName extends PackageInfo {
    }
}
