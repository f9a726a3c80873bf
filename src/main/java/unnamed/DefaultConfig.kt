/*
 * Concrete configuration type that adds nothing to BaseConfig.
 */
package unnamed

class DefaultConfig : BaseConfig()
