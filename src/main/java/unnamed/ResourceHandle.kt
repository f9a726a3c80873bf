/*
 * Declares a handle that can suspend until data arrives, report whether data is available and how
 * much remains, and be released.
 */
package unnamed

interface ResourceHandle {

    suspend fun awaitData()

    fun hasData(): Boolean

    val remaining: Int

    fun release()
}
