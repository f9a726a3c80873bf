/*
 * Shows the signed-in user's name and avatar, or a login entry when nobody is signed in, and opens
 * the related screens. The cached login is drawn first, so the page is filled at once. The view
 * model's user live data then redraws the page after loadUser, refreshUser or
 * refreshUserIfExpired. The bus subscription opened in initData lives until releaseResource
 * disposes it.
 */
package com.quaronia.finevideo.module.mine

import android.content.Intent
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityMineBinding
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.ui.activity.FeedbackActivity
import com.quaronia.finevideo.ui.activity.HistoryCreationActivity
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.PersonalEdActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.vm.MineFragmentVM
import io.reactivex.disposables.Disposable
import unnamed.EventMessage
import unnamed.GlideImageLoader
import unnamed.MessageBus

/**
 * The user's page, opened from the home tabs: who is logged in, and the way to log in, to the VIP
 * page, the profile, the history of creations and the feedback form. A login or profile change
 * (bus 10002) reloads the user.
 */
class MineActivity : BaseVBActivity<ActivityMineBinding, MineFragmentVM>() {
    private var userChanges: Disposable? = null

    override fun initData() {
        showUser(viewModel.loginResponse)
        viewModel.protectedUserLiveData.observe(this) { user -> showUser(user) }
        userChanges = MessageBus.getInstance().toObservable(EventMessage::class.java)
            .filter { it.code == 10002 }
            .subscribe { viewModel.refreshUser() }
        viewModel.loadUser()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the page, including after the screens opened from here close.
        viewModel.refreshUserIfExpired()
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvLogin.setOnClickListener { LoginActivity.startLoginRequired(this) }
        binding.tvVip.setOnClickListener { VipActivity.start(this, PAGE_NAME, 1009) }
        binding.tvEditProfile.setOnClickListener { startActivity(Intent(this, PersonalEdActivity::class.java)) }
        binding.tvHistory.setOnClickListener { startActivity(Intent(this, HistoryCreationActivity::class.java)) }
        binding.tvFeedback.setOnClickListener { startActivity(Intent(this, FeedbackActivity::class.java)) }
    }

    private fun showUser(user: LoginResponse?) {
        // Both checks must pass. A cached user while the view model reports no login, or a login
        // with no user yet, still shows the login entry and hides the profile and history entries.
        val loggedIn = viewModel.isLoggedIn() && user != null
        binding.tvLogin.visibility = if (loggedIn) View.GONE else View.VISIBLE
        binding.tvEditProfile.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.tvHistory.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.tvNickname.text = user?.nickname
        // A null user or an empty avatar URL falls back to the bundled empty head.
        if (user?.avatarUrl.isNullOrEmpty()) {
            binding.ivHead.setImageResource(R.mipmap.ic_empty_head)
        } else {
            GlideImageLoader.loadCircle(this, user?.avatarUrl, binding.ivHead)
        }
    }

    override fun releaseResource() {
        userChanges?.dispose()
    }

    private companion object {
        const val PAGE_NAME = "mine"
    }
}
