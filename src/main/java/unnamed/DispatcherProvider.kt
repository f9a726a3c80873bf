/*
 * Both dispatchers are Dispatchers.IO, so network and other background work share one pool;
 * isScopeActive reports the scope's isActive.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive

object DispatcherProvider {
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun network(): CoroutineDispatcher = Dispatchers.IO
}

fun CoroutineScope.isScopeActive(): Boolean = isActive
