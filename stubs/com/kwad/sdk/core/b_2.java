// Stand-in for the ad SDK's obfuscated name of JsonModel.
package com.kwad.sdk.core;

public interface b_2 extends JsonModel {
}
