package unnamed

/** A view of the MVP contracts: told when its data failed to load. */
interface BaseView {
    fun onLoadFailed(msg: String) {}

    fun showError(msg: String) = onLoadFailed(msg)
}
