package unnamed

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as PullListener

// The app's names for the pull-to-refresh layout, its listeners and the list's load-more footer.

typealias OnLoadMoreListener = com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
typealias CustomLoadMoreView = SimpleLoadMoreView
typealias VideoLoadMoreView = SimpleLoadMoreView

interface RefreshCallbacks {
    interface OnRefreshListener : PullListener
}

/** Told of a pull to refresh as onPullRefresh. */
interface PullRefreshListener : PullListener {
    fun onPullRefresh(refreshLayout: RefreshLayout)

    override fun onRefresh(refreshLayout: RefreshLayout) = onPullRefresh(refreshLayout)
}
