package unnamed

/** The app's services by type: one instance each, made on first use. */
object ServiceLocator {
    private val providers: Map<Class<*>, () -> Any> = mapOf(
        AppConfig::class.java to ::AppConfig,
    )
    private val services = HashMap<Class<*>, Any>()

    /** The service of this type, or null when the app has none. */
    @JvmStatic
    @Synchronized
    fun <T> get(type: Class<T>): T? {
        val service = services[type] ?: providers[type]?.invoke()?.also { services[type] = it } ?: return null
        return type.cast(service)
    }

    fun <T> getService(type: Class<T>): T? = get(type)
}

typealias ServiceManager = ServiceLocator
