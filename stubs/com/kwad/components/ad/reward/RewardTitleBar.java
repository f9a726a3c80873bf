// Stand-in for the ad SDK's RewardTitleBar: here only the holder of the nested models its JSON converters use.
package com.kwad.components.ad.reward;

import com.kwad.sdk.core.response.base.BaseAdResponse;

public class RewardTitleBar {
    public static class TitleInfo extends BaseAdResponse {
        public int style;
        public String title;
        public String text1;
        public String text2;
        public String text3;
        public String text4;
        public String text5;
        public String text6;
        public String text7;
        public String text8;
    }
}
