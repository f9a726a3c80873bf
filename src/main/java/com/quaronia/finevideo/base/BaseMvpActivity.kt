/*
 * Presenters attach in bindPresenter and stay in a list until release detaches each of them.
 * goBack is routed to onBackClick. Each dialog helper builds an AlertDialog on this activity and
 * shows it at once.
 */
package com.quaronia.finevideo.base

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.annotation.ArrayRes
import androidx.appcompat.app.AlertDialog
import com.quaronia.finevideo.mvp.presenter.RxPresenter

/**
 * Base of the screens with a presenter: [bindPresenter] attaches it now and detaches it on destroy;
 * back goes through [onBackClick]; confirm, option and single-choice dialogs.
 */
abstract class BaseMvpActivity : BaseActivity() {

    private val presenters = mutableListOf<RxPresenter<*>>()

    open fun getSensorPageName(): String? = null
    open fun getSensorSource(): String? = null

    /**
     * The presenter is attached before it is recorded; binding the same one twice records it
     * twice, so release detaches it twice.
     */
    fun <V : Any> bindPresenter(view: V, presenter: RxPresenter<V>) {
        presenter.attachView(view)
        presenters.add(presenter)
    }

    override fun release() {
        presenters.forEach { it.detachView() }
        // Cleared after detaching, so a second release finds nothing to detach.
        presenters.clear()
        super.release()
    }

    open fun onBackClick() = finish()

    /**
     * Back from the base class goes through onBackClick, so overriding that one method changes it;
     * by default the page finishes.
     */
    override fun goBack() = onBackClick()

    fun getActivityContext(): Context = this

    fun showToastText(msg: String) = showToast(msg)

    fun startPage(intent: Intent) = startActivity(intent)

    fun finishPage() = finish()

    /** Whether the video is still being worked on; this page starts no such work. */
    fun isVideoBusy(id: String): Boolean = false

    /**
     * The positive button always shows the platform OK label; with a null cancel listener the
     * negative button only closes the dialog.
     */
    fun showConfirmDialog(
        title: String,
        msg: String,
        ok: DialogInterface.OnClickListener,
        cancelText: String,
        cancel: DialogInterface.OnClickListener?,
    ) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok, ok)
            .setNegativeButton(cancelText, cancel)
            .show()
    }

    fun showOptionDialog(
        options: List<String>,
        title: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit,
        showCancel: Boolean,
    ) {
        // Tapping any option calls onPositive, which is not told which option was tapped.
        val builder = AlertDialog.Builder(this)
            .setTitle(title)
            .setItems(options.toTypedArray()) { _, _ -> onPositive() }
        // Without showCancel there is no negative button, so onNegative is never called.
        if (showCancel) builder.setNegativeButton(android.R.string.cancel) { _, _ -> onNegative() }
        builder.show()
    }

    fun showSingleChoice(@ArrayRes items: Int, onChoice: (DialogInterface, Int) -> Unit) {
        AlertDialog.Builder(this)
            .setItems(items) { dialog, which -> onChoice(dialog, which) }
            .show()
    }
}
