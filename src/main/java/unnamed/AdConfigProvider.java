/*
 * An AdProvider that also hands out an AdListener through getAdConfig.
 */
package unnamed;

public interface AdConfigProvider extends AdProvider {
	AdListener getAdConfig();
}
