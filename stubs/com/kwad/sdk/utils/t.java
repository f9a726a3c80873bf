// Stand-in for the ad SDK's obfuscated name of JsonUtils.
package com.kwad.sdk.utils;

public final class t extends JsonUtils {
}
