// Stand-in for the yao.guang ad SDK's config manager, whose settings come from the SDK's server; that server can't
// be had, so the bids' ecpm has no offset.
package unnamed;

public final class SdkConfigManager {
    private static final SdkConfigManager INSTANCE = new SdkConfigManager();

    public static SdkConfigManager getInstance() {
        return INSTANCE;
    }

    public Number getEcpmOffset() {
        return 0;
    }
}
