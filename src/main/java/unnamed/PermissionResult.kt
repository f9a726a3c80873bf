package unnamed

/** What the VIP plan dialog settled: granted (bought), or denied (the user goes on without). */
class PermissionResult(private val granted: Boolean, private val denied: Boolean) {
    @get:JvmName("grantedProperty")
    val isGranted: Boolean get() = granted

    @get:JvmName("deniedProperty")
    val isDenied: Boolean get() = denied

    fun isGranted(): Boolean = granted

    fun isDenied(): Boolean = denied
}
