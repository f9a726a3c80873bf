// Stand-in for the yao.guang ad SDK's ad source registry: no ad source's SDK is here, so none is registered.
package unnamed;

public final class AdSourceManager {
    public static Object getAdSource(String sourceType) {
        return null;
    }
}
