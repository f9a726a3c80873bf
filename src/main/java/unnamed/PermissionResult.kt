package unnamed

/**
 * What the VIP plan dialog settled: granted (bought; also read as purchased, paid, buy success), or
 * denied (the user goes on without buying, after a reward ad: unlocked, watch ad, ad unlocked).
 */
class PermissionResult(private val granted: Boolean, private val denied: Boolean) {
    @get:JvmName("grantedProperty")
    val isGranted: Boolean get() = granted

    @get:JvmName("deniedProperty")
    val isDenied: Boolean get() = denied

    fun isGranted(): Boolean = granted

    fun isDenied(): Boolean = denied

    fun isPurchased(): Boolean = granted

    fun isPaid(): Boolean = granted

    fun isBuySuccess(): Boolean = granted

    fun isUnlocked(): Boolean = denied

    fun isWatchAd(): Boolean = denied

    fun isAdUnlocked(): Boolean = denied
}
