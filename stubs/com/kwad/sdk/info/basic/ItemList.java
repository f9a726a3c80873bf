// Stand-in for the ad SDK's ItemList model: only the fields its JSON converters read and write.
package com.kwad.sdk.info.basic;

public class ItemList extends com.kwad.sdk.items.model.ItemList {
}
