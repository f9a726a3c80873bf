// Stand-in for the ad SDK's DemographicInfo model: only the fields its JSON converters read and write.
package com.kwad.sdk.core.request.model;

public class DemographicInfo extends UserInfo {
}
