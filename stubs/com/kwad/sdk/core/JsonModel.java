// Stand-in for the ad SDK's JsonModel: the type its JSON converters take.
package com.kwad.sdk.core;

public interface JsonModel {
}
