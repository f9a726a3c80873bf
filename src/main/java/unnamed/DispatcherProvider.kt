package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive

object DispatcherProvider {
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun network(): CoroutineDispatcher = Dispatchers.IO
}

/** Another name of DispatcherProvider.dispatcher. */
object cm0 {
    fun F5W7(): CoroutineDispatcher = DispatcherProvider.dispatcher()
}

fun CoroutineScope.isScopeActive(): Boolean = isActive

/** Another name of isScopeActive. */
object p70 {
    fun KF35(scope: CoroutineScope): Boolean = scope.isScopeActive()
}
