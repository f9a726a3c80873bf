package unnamed

/** What the template preview leaves pending for its retain dialog, kept in CacheConfig. */
object RetainPrefs {
    val store get() = this

    fun setWallpaperPending(pending: Boolean) = CacheConfig.putBoolean("retain_wallpaper_pending", pending)

    fun setRetainPending(pending: Boolean) = CacheConfig.putBoolean("retain_pending", pending)

    fun setShareDone(done: Boolean) = CacheConfig.putBoolean("retain_share_done", done)
}
