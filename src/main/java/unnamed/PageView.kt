package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/** A paged list screen of the MVP presenters: told each answer by its tag, and when loading ends. */
interface PageView {
    fun onHttpResult(onTag: String, result: IHttpResult<*>)

    fun finishLoading(state: String)
}
