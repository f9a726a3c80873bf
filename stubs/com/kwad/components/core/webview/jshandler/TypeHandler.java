// Stand-in for the ad SDK's TypeHandler: here only the holder of the nested models its JSON converters use.
package com.kwad.components.core.webview.jshandler;

public class TypeHandler {
    public static class TypeInfo extends TypeStatusHandler.TypeStatusParams {
    }
}
