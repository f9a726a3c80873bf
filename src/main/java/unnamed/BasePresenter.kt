package unnamed

/** A presenter of the MVP contracts, for its view [V]. */
interface BasePresenter<V>
