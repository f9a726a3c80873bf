// Stand-in for the ad SDK's PageStyle model: only the fields its JSON converters read and write.
package com.kwad.components.core.page.style;

import com.kwad.components.core.page.model.PageStyleInfo;

public class PageStyle extends PageStyleInfo {
}
