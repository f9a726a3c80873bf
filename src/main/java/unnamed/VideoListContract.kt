/*
 * Sets out the contract between a video list screen and its presenter. The presenter's load and
 * submit methods report back to the view through showResult, tagged with an integer code, or
 * through showSignInResult for sign-in responses.
 */
package unnamed

import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn

interface VideoListContract {

    companion object {
        /**
         * These ten distinct codes let one showResult method tell apart the responses that reach
         * the view.
         */
        const val resultCode1000 = 1000
        const val resultCode1100 = 1100
        const val resultCode1200 = 1200
        const val resultCode1300 = 1300
        const val resultCode1400 = 1400
        const val resultCode1500 = 1500
        const val resultCode1600 = 1600
        const val resultCode1700 = 1700
        const val resultCode1800 = 1800
        const val resultCode1900 = 1900
    }

    interface VideoListView : BaseView {
        fun showResult(resultCode: Int, result: IHttpResult<*>)
        fun showSignInResult(result: IHttpResultSignIn<*>)
    }

    interface VideoListPresenter : BasePresenter<VideoListView> {
        fun loadVideoListPage(request: VideoListRequest)
        fun loadVideoList(request: VideoListRequest)
        fun loadDetail()
        fun loadSlidebar()
        fun loadRechargeHorseLamp()
        fun buyProduct()
        fun submitVideoJob()
        fun submitFeedback(rating: Int, tags: Int, text: String)
        fun checkOldUserPurchase(prdId: Int)
    }
}
