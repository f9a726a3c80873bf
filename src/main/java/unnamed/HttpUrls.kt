package unnamed

/** The system-config request, by which its answer is told from the others. */
object HttpUrls {
    fun getConfigUrl(): String = ApiUrls.sysConfigPath
}

object ConfigKeys {
    fun getConfigKey(): String = ApiUrls.sysConfigPath
}
