package unnamed

import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/** The feedback screen's contract with its presenter: answers by the tag of their request. */
interface PersonEdContract {

    interface IView {
        fun showToast(msg: String)

        fun onHttpResult(tag: String, subTag: String, httpResult: HttpResult<*>)

        fun onHttpError(tag: String, httpResult: IHttpResult<*>)
    }
}
