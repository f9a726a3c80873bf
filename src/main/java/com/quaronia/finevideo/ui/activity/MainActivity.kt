package com.quaronia.finevideo.ui.activity

import android.Manifest
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityMainBinding
import com.quaronia.finevideo.module.exit.ExitAppDialog
import com.quaronia.finevideo.module.main.image_matting.ImageMattingFragment
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.main.specialeffects.SpecialEffectContainerFragment
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import io.reactivex.disposables.Disposable
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import unnamed.AdEventListener
import unnamed.AdLoader2
import unnamed.AdRequest
import unnamed.AdRequestConfig
import unnamed.AppConstants
import unnamed.ContainerEvent
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.ObservableSchedulerTransformer
import unnamed.PermissionRequester

/**
 * The home: its tabs (special effects, image matting) and the category entry. A tab-jump on the bus
 * (10034) turns to its tab and goes on to the tabs through MainVM. On start it asks for the storage
 * permission, then loads the interactive ad, shown 2 s after it loaded. Back asks whether to leave:
 * backing out of that dialog leaves the app, its close button stays.
 */
class MainActivity : BaseVBActivity<ActivityMainBinding, MainVM>() {

    companion object {
        /** The bus tab types of the home's tabs, in their order. */
        private val TAB_TYPES = listOf(2, 14)

        fun openPage(activity: MainActivity, page: String) = activity.openPage(page)

        fun getInteractiveAd(activity: MainActivity): AdLoader2? = activity.interactiveAd
    }

    private var interactiveAd: AdLoader2? = null
    private var disposable: Disposable? = null
    private val titles = ArrayList<String>()

    override fun initView() {
        val adapter = FragmentPagerAdapter(supportFragmentManager)
        addTab(adapter, SpecialEffectContainerFragment.newInstance(), getString(R.string.tab_special_effects))
        addTab(adapter, ImageMattingFragment.newInstance(), getString(R.string.tab_image_matting))
        binding.vpMain.adapter = adapter
        binding.tabMain.setupWithViewPager(binding.vpMain)
    }

    private fun addTab(adapter: FragmentPagerAdapter, fragment: androidx.fragment.app.Fragment, title: String) {
        adapter.addFragment(fragment, title)
        titles.add(title)
    }

    override fun initData() {
        lifecycleScope.launch {
            requestStoragePermission()
            loadInteractiveAd()
        }
    }

    override fun initListener() {
        val openCategory = OpenCategoryAction(this)
        binding.tvCategory.setOnClickListener { openCategory() }
        disposable = EventBus.getDefault().toObservable(EventMessage::class.java)
            .compose(ObservableSchedulerTransformer())
            .subscribe { message ->
                val event = message.data
                if (message.code == 10034 && event is ContainerEvent) onContainerEvent(event)
            }
    }

    private fun onContainerEvent(event: ContainerEvent) {
        val index = TAB_TYPES.indexOf(event.type())
        if (index >= 0) binding.vpMain.currentItem = index
        viewModel.dispatch(event)
    }

    /** Turns to the home's page titled [page]. */
    private fun openPage(page: String) {
        val index = titles.indexOf(page)
        if (index >= 0) binding.vpMain.currentItem = index
    }

    private suspend fun requestStoragePermission(): Boolean = suspendCoroutine {
        PermissionRequester.requestPermissions(
            this,
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            javaClass.simpleName,
            PermissionGrantedCallback(it),
            { PermissionDeniedCallback(it)(emptyList()) },
        )
    }

    private fun loadInteractiveAd() {
        val onClose: (Boolean) -> Unit = if (intent.action == Intent.ACTION_MAIN) AdClosedCallback(this) else onShortcutAdClose()
        interactiveAd = AdLoader2(this, AdRequest(AppConstants.interactiveAdInternal), AdRequestConfig(), object : AdEventListener {
            override fun onAdLoaded() {
                lifecycleScope.launch { this@MainActivity.onAdLoaded() }
            }

            override fun onAdClosed() = onClose(true)

            override fun onAdFailed(message: String?) = onClose(false)
        }).also { it.load() }
    }

    /** Opened from elsewhere than the launcher (a shortcut), the home stays as it is when the ad closes. */
    private fun onShortcutAdClose(): (Boolean) -> Unit = ShortcutAdCloseCallback

    override fun onNavigateBack() {
        ExitAppDialog(this).apply { setOnCancelListener { AppContext.getInstance().exitApp() } }.show()
    }

    override fun releaseResource() {
        disposable?.dispose()
        interactiveAd?.destroy()
    }
}
