/*
 * Each screen extends this class, returns its layout id and overrides only the hooks it needs.
 * onCreate runs them in a fixed order after the layout is set, so every hook can find views. A
 * single loading dialog is created on first use and reused, and it is dismissed on destroy. Most
 * helpers are aliases that route to one method, so overriding showToast, setTitleText or goBack
 * changes all of their callers.
 */
package com.quaronia.finevideo.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.quaronia.finevideo.R
import unnamed.BaseView
import unnamed.PermissionRequester

/**
 * Base of the layout-id screens: shows [getLayoutId], then calls the status-bar hooks and the
 * setup hooks in order; [release] on destroy and [goBack] on back. Small helpers for the screens
 * (toasts, text and list checks, starting pages, permissions).
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {

    /**
     * Set before any hook runs, so the hooks can use it.
     */
    protected lateinit var mContext: Context

    /**
     * Created once on the first showLoading; later calls show the same dialog again.
     */
    private var loadingDialog: Dialog? = null

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        // The layout must be in place before the status-bar and setup hooks, which may look up
        // views.
        setContentView(getLayoutId())
        initStatusBar()
        setStatusBar()
        init(savedInstanceState)
        initView(savedInstanceState)
        initActivity(savedInstanceState)
    }

    override fun onDestroy() {
        // The subclass releases its resources first; then the loading dialog is dismissed so it
        // does not stay shown over a destroyed window.
        release()
        hideLoading()
        super.onDestroy()
    }

    open fun init(savedInstanceState: Bundle?) {}
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initActivity(savedInstanceState: Bundle?) {}
    open fun initStatusBar() {}
    open fun setStatusBar() {}
    open fun release() {}

    /**
     * Back finishes the screen unless a subclass overrides this.
     */
    open fun goBack() = finish()

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        goBack()
    }

    /**
     * These page-tracking hooks return null unless a screen overrides them.
     */
    open fun getSensorEventId(): String? = null
    open fun getSensorTitle(): String? = null
    open fun getSensorPageUrl(): String? = null
    open fun getSensorTag(): String? = null
    open fun getPageTitle(): String? = null
    open fun getEventId(): String? = null
    open fun getPageName(): String? = null

    fun getContext(): Context = this

    /**
     * Open, so a subclass override also covers the resource-id variant, toast and showError.
     */
    open fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    fun showToast(@StringRes resId: Int) = showToast(getString(resId))

    fun toast(msg: String) = showToast(msg)

    override fun showError(msg: String) = showToast(msg)

    fun showLoading() {
        if (loadingDialog == null) {
            // Not cancelable, so only hideLoading or onDestroy removes it.
            loadingDialog = Dialog(this).apply {
                setContentView(ProgressBar(context))
                setCancelable(false)
            }
        }
        loadingDialog?.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
    fun isNotEmptyText(text: String?): Boolean = !text.isNullOrEmpty()
    fun isEmptyText(text: String?): Boolean = text.isNullOrEmpty()

    /**
     * Without the JvmName this extension would get the same JVM signature as
     * isNotEmptyText(String?) and the class would not compile.
     */
    @JvmName("isNotEmptyTextReceiver")
    fun String?.isNotEmptyText(): Boolean = !isNullOrEmpty()

    fun isListEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()
    fun isNotEmptyList(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
    fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    fun printLog(msg: String) {
        Log.d(javaClass.simpleName, msg)
    }

    fun logDebug(msg: String) = printLog(msg)

    /** The title bar's text: the layout's tv_title where it has one, else the window title. */
    fun setTitleText(text: String) {
        // findViewById returns null when the layout has no tv_title, and then the window title is
        // used instead.
        val titleView = findViewById<TextView?>(R.id.tv_title)
        if (titleView != null) titleView.text = text else title = text
    }

    fun launchForResult(intent: Intent, requestCode: Int) {
        @Suppress("DEPRECATION")
        startActivityForResult(intent, requestCode)
    }

    fun openActivity(intent: Intent) = startActivity(intent)
    fun launchActivity(intent: Intent) = startActivity(intent)

    /**
     * source is not used; only the title is shown.
     */
    fun initPageTrack(source: String, title: String) = setTitleText(title)

    /**
     * A null message sets an empty title.
     */
    fun bindPowerMsg(msg: String?) = setTitleText(msg.orEmpty())

    fun checkPermissions(
        permissions: List<String>,
        from: String,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        needRefuseOpen: Boolean,
    ) = PermissionRequester.request(this, permissions, from, onGranted, onDenied, needRefuseOpen)
}
