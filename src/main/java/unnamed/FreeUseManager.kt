package unnamed

/** Counts the free uses of templates made on this device, kept in CacheConfig. */
object FreeUseManager {
    private const val KEY = "free_use_count"

    fun usedCount(): Int = CacheConfig.getInt(KEY)

    fun recordUse() = CacheConfig.putInt(KEY, usedCount() + 1)

    fun consume() = recordUse()

    fun updateFreeCount() = recordUse()
}

typealias MySuccessManager = FreeUseManager
