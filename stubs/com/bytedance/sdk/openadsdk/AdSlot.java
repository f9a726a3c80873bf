// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk.AdSlot): an ad request's settings.
package com.bytedance.sdk.openadsdk;

/**
 * Builder setters here drop their arguments, while the SDK's builder keeps them.
 */
public class AdSlot {
    private AdSlot() {
    }

    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder withBid(String adm) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
