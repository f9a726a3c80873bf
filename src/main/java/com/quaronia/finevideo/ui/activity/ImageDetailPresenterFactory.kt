/*
 * Supplies a new ImageDetailPresenter on each call, so no presenter instance is shared between
 * callers.
 */
package com.quaronia.finevideo.ui.activity

import com.quaronia.finevideo.mvp.presenter.ImageDetailPresenter

internal object ImageDetailPresenterFactory : Function0<ImageDetailPresenter> {
    override fun invoke(): ImageDetailPresenter {
        return ImageDetailPresenter()
    }
}
