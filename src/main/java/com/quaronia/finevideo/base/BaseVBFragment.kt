/*
 * onCreateView keeps the result of createBinding in _binding; onViewCreated runs initView,
 * initData and afterInitialView with the saved state. onResume runs the first-visible hooks only
 * once, then onVisible and initStatusBar on every resume. The view model is keyed by the VM type
 * argument, as in the activity base.
 */
package com.quaronia.finevideo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Base of the view-binding fragments: binding from [createBinding] (by default the VB type argument's
 * inflate), view model from the VM type argument; setup hooks once the view exists, visibility hooks on resume.
 */
abstract class BaseVBFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    /**
     * Null until onCreateView; binding reads it with !!, so reading it earlier throws
     * NullPointerException.
     */
    private var _binding: VB? = null
    /**
     * Kept so that onFirstUserVisible, called later from onResume, gets the bundle from
     * onViewCreated.
     */
    private var savedState: Bundle? = null
    /**
     * Cleared on the first onResume, so the first-visible hooks run once for each fragment
     * instance.
     */
    private var firstVisible = true

    @get:JvmName("bindingProp")
    val binding: VB get() = _binding!!

    @get:JvmName("viewModelProp")
    val viewModel: VM by lazy { ViewModelProvider(this)[typeArgument<VM>(ViewModel::class.java)] }

    val mViewModel: VM get() = viewModel
    /**
     * These three are null while the fragment is detached; supportActivity throws instead.
     */
    val hostActivity: FragmentActivity? get() = activity
    val mActivity: FragmentActivity? get() = activity
    val mHostActivity: FragmentActivity? get() = activity
    val supportActivity: FragmentActivity get() = requireActivity()

    fun getBinding(): VB = binding
    fun getViewModel(): VM = viewModel

    /**
     * Scoped to the host activity, so fragments of the same activity get the same instance; throws
     * while detached.
     */
    fun <T : ViewModel> getActivityViewModel(cls: Class<T>): T = ViewModelProvider(requireActivity())[cls]

    fun isBindingInitialized(): Boolean = _binding != null
    fun isViewReady(): Boolean = _binding != null && view != null

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB = inflateBinding(inflater, container)

    /**
     * Calls the VB class's static inflate(LayoutInflater, ViewGroup, boolean) with attachToParent
     * false, because the fragment manager adds the root to the container itself.
     */
    @Suppress("UNCHECKED_CAST")
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB =
        typeArgument<VB>(ViewBinding::class.java).getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        ).invoke(null, inflater, container, false) as VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedState = savedInstanceState
        initView(savedInstanceState)
        initData(savedInstanceState)
        afterInitialView(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The once-only hooks run in this order, before onVisible.
        if (firstVisible) {
            firstVisible = false
            onFirstUserVisible(savedState)
            onFirstVisible()
            onLazyLoad()
        }
        onVisible()
        initStatusBar()
    }

    open fun initView(savedInstanceState: Bundle?) {}
    open fun initData(savedInstanceState: Bundle?) {}
    open fun afterInitialView(savedInstanceState: Bundle?) {}
    open fun onFirstUserVisible(savedInstanceState: Bundle?) {}
    open fun onFirstVisible() {}
    open fun onLazyLoad() {}
    open fun onVisible() {}
    open fun initStatusBar() {}

    open fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
