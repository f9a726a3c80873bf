package com.quaronia.finevideo.mvp.presenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import unnamed.BasePresenter

/** A presenter that answers its attached view; its requests are dropped when the view goes. */
abstract class RxPresenter<V : Any> : BasePresenter<V> {
    protected var view: V? = null
        private set
    private val disposables = CompositeDisposable()

    open fun attachView(view: V) {
        this.view = view
    }

    open fun detachView() {
        disposables.clear()
        view = null
    }

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
