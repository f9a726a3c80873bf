/*
 * Groups a generic result callback view, a presenter that receives boolean changes, and a default
 * type constant.
 */
package unnamed

interface Listeners {

    interface ResultListener : BaseView {

        fun <T> onResult(type: Int, result: T)
    }

    interface BooleanListener : BasePresenter<ResultListener> {

        fun onChanged(changed: Boolean)
    }

    companion object {

        const val DEFAULT_TYPE = 0x01
    }
}
