package unnamed

/** The base of a config. */
open class BaseConfig
