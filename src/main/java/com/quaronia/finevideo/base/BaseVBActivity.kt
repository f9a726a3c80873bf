/*
 * onCreate finds the VB class through typeArgument and calls its static inflate(LayoutInflater),
 * sets the root as content, then runs each setup hook once in a fixed order. onResume runs
 * trackPageView then onPageShow on every resume. onDestroy runs the teardown hooks and dismisses
 * the loading dialog before super. The view model comes from ViewModelProvider, keyed by the VM
 * type argument's class.
 */
package com.quaronia.finevideo.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Base of the view-binding screens: creates the binding and the view model from the type arguments
 * and calls the subclasses' hooks in order (status bar, setup, listeners; page show/end; one back chain).
 */
abstract class BaseVBActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    /**
     * JvmName keeps this getter from clashing with getBinding() on the JVM; binding is set only in
     * onCreate, so reading it earlier throws.
     */
    @get:JvmName("bindingProp")
    lateinit var binding: VB
        private set

    /**
     * Created on first read, not in onCreate; the provider returns the same instance on later
     * reads.
     */
    @get:JvmName("viewModelProp")
    val viewModel: VM by lazy { ViewModelProvider(this)[typeArgument<VM>(ViewModel::class.java)] }

    /**
     * vb, mBinding, vm and mViewModel are aliases of the same two properties.
     */
    val vb: VB get() = binding
    val mBinding: VB get() = binding
    val vm: VM get() = viewModel
    val mViewModel: VM get() = viewModel

    private var loadingDialog: Dialog? = null

    fun getBinding(): VB = binding
    fun getViewModel(): VM = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // VB must be a concrete ViewBinding class with a static inflate(LayoutInflater); if VB is
        // still a type variable, typeArgument finds no class and throws.
        @Suppress("UNCHECKED_CAST")
        binding = typeArgument<VB>(ViewBinding::class.java)
            .getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        // Each hook runs once, in this order; a hook that needs what another sets up must come
        // after it.
        initImmersionBar()
        initImmersion()
        initStatusBar()
        initView()
        initViewData()
        initData()
        initListener()
        initListeners()
        bindListeners()
        bindEvents()
        initEvent()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        trackPageView()
        onPageShow()
    }

    override fun onDestroy() {
        // Subclass teardown runs first, while binding is still set.
        onPageEnd()
        releaseResource()
        clearViewCache()
        hideLoading()
        super.onDestroy()
    }

    open fun statusBarColorRes(): Int = android.R.color.white
    open fun getTopBarColor(): Int = statusBarColorRes()

    open fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(getTopBarColor()).statusBarDarkFont(true).init()
    }

    open fun initImmersion() {}
    open fun initStatusBar() {}
    open fun initView() {}
    open fun initViewData() {}
    open fun initData() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun bindEvents() {}
    open fun initEvent() {}
    open fun bindClickListeners() {}
    open fun trackPageView() {}
    open fun onPageShow() {}
    open fun onPageEnd() {}
    open fun releaseResource() {}
    open fun clearViewCache() {}
    open fun findCachedView(viewId: Int): View? = findViewById(viewId)

    /**
     * The dialog is made once and reused; it cannot be cancelled by the user, so only hideLoading
     * or onDestroy close it.
     */
    fun showLoading() {
        if (loadingDialog == null) {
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

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        performBack()
    }

    /**
     * Each link calls the next: performBack, handleBackPressed, onNavigateBack, onPageBack,
     * clickBack, handleBack, onBackPressedSupport, closePage, finish. An override that does not
     * call super cuts off the rest of the chain.
     */
    open fun performBack() = handleBackPressed()
    open fun handleBackPressed() = onNavigateBack()
    open fun onNavigateBack() = onPageBack()
    open fun onPageBack() = clickBack()
    open fun clickBack() = handleBack()
    open fun handleBack() = onBackPressedSupport()
    open fun onBackPressedSupport() = closePage()
    open fun closePage() = finish()
    /**
     * exitPage and goBack finish at once and skip the back chain.
     */
    fun exitPage() = finish()
    fun goBack() = finish()
}

/** The first class among the type arguments of this object's generic superclasses that [bound] accepts. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(bound: Class<*>): Class<T> {
    // Starts at the direct superclass and walks up. Example: for a subclass of
    // BaseVBActivity<SomeBinding, SomeViewModel>, bound ViewModel gives SomeViewModel and bound
    // ViewBinding gives SomeBinding.
    var type: Type? = javaClass.genericSuperclass
    while (type != null) {
        val raw = if (type is ParameterizedType) {
            // Type variables and wildcards are not a Class, so they are skipped and the search
            // goes on one level up.
            type.actualTypeArguments.firstOrNull { it is Class<*> && bound.isAssignableFrom(it) }?.let { return it as Class<T> }
            type.rawType as Class<*>
        } else {
            type as Class<*>
        }
        // Object has no generic superclass, which ends the loop.
        type = raw.genericSuperclass
    }
    throw IllegalStateException("no ${bound.simpleName} type argument on ${javaClass.name}")
}
