package unnamed

import com.quaronia.finevideo.mvp.model.bean.HttpResult

/** The meme editor's contract: the presenter hands each answer on with the code of its request. */
interface ApiContract {

    interface ApiResultListener {
        fun onApiResult(code: Int, result: HttpResult<*>)
    }

    companion object {
        const val templateDetailCode = 1
        const val productDetailCode = 2
        const val expressionFileCode = 3
    }
}
