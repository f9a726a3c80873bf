package unnamed

import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/** The profile editor's contract with its presenter: answers by the tag of their request. */
interface ResultContract {

    interface ResultCallback {
        fun onResult(tag: String, result: IHttpResult<*>)

        fun onHttpResult(configKey: String, tag: String, result: HttpResult<*>)
    }
}
