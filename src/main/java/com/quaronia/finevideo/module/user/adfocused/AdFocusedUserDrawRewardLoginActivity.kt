/*
 * A login overlay that offers either one-key carrier login through the JVerification SDK or
 * phone-number plus SMS-code login, and reports back to the caller that started it for a result.
 * initViewData picks the starting mode, and onClick routes every tap through a fast-click guard
 * before validating input and calling the view model. The view model answers through two LiveData
 * streams: toastMessage hides the loading indicator and shows the text, while loginResult closes
 * the screen with RESULT_OK. The code button is shared state between the 60-second countdown, the
 * phone-field watcher and the two reset paths.
 */
package com.quaronia.finevideo.module.user.adfocused

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.blankj.utilcode.util.RegexUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAdFocusedUserDrawRewardLoginBinding
import com.quaronia.finevideo.utils.DateTimeUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.umeng.socialize.UMShareAPI

import java.lang.ref.WeakReference

import unnamed.CacheConfig
import unnamed.ServiceLocator
import unnamed.AgreementNavigator
import unnamed.NetworkUtils
import unnamed.StringUtils3
import unnamed.KeyboardHelper
import unnamed.ClickGuard
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.EffectTracker

class AdFocusedUserDrawRewardLoginActivity :
    BaseVBActivity<ActivityAdFocusedUserDrawRewardLoginBinding, AdFocusedUserDrawRewardLoginVM>(),
    View.OnClickListener {

    /**
     * Runs for 60000 ms with 1000 ms ticks, writing the remaining seconds from DateTimeUtils plus
     * a decoded suffix into the code button. The isFinishing check skips updates once the activity
     * is closing, and any exception from the binding is only printed so a late tick cannot crash
     * the screen.
     */
    val codeCountDown: CountDownTimer = object : CountDownTimer(60000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            try {
                if (!isFinishing) {
                    val text =
                        DateTimeUtils.millisToSeconds(millisUntilFinished).toString() + StringDecoder.decode("", "")
                    getBinding().tvLoginGetCode.text = text
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Passing false to setCodeButtonEnabled re-enables the button and restores its default
        // text, which ends the countdown display.
        override fun onFinish() {
            setCodeButtonEnabled(false)
        }
    }

    /**
     * Attached to both the phone field and the code field, so typing in either one re-evaluates
     * the button from the phone field's length only.
     */
    val phoneInputWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val phoneLength = getBinding().etLoginPhone.text?.length
            // When the button text contains the decoded marker, its enabled state is left
            // untouched; typing then cannot change the button while that text is shown.
            if (!getBinding().tvLoginGetCode.text.contains(StringDecoder.decode("", ""))) {
                // Enabled only at exactly 11 characters: 10 or 12 disable it, and a null text
                // gives a null length that never equals 11.
                getBinding().tvLoginGetCode.isEnabled = phoneLength == 11
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    companion object {
        @JvmField
        val EXTRA_FROM_BIND_VIP = StringDecoder.decode("", "")

        /**
         * Puts a boolean extra of true and launches with request code 1007, so the caller must
         * handle 1007 in onActivityResult; transitions are set to 0,0 to suppress the open
         * animation.
         */
        fun start(activity: Activity) {
            Intent().putExtra(StringDecoder.decode("", ""), true).setClass(
                activity,
                AdFocusedUserDrawRewardLoginActivity::class.java
            ).also {
                activity.startActivityForResult(it, 1007)
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    // true disables the button while the countdown runs; false enables it and restores its text
    fun setCodeButtonEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            getBinding().tvLoginGetCode.isEnabled = false
        } else {
            getBinding().tvLoginGetCode.isEnabled = true
            getBinding().tvLoginGetCode.text =
                StringDecoder.decode("", "")
        }
    }

    override fun initViewData() {
        // shouldShowLoginPop gates three exits the same way: the close button's visibility here,
        // the mask tap in onClick, and back navigation in onNavigateBack.
        if (getViewModel().shouldShowLoginPop()) {
            getBinding().ivBtnClose.visibility = View.VISIBLE
        }
        val tip =
            StringDecoder.decode(
                "",
                ""
            )
        getBinding().tvBindVipTip.text = Html.fromHtml(tip)
        // One-key login needs both the cached flag, which defaults to true when absent, and the
        // SDK's own checkVerifyEnable result.
        val canOneKeyLogin = CacheConfig.getBoolean(
            StringDecoder.decode("", ""),
            true
        ) && JVerificationInterface.checkVerifyEnable(this)
        if (canOneKeyLogin) {
            // Clearing the pre-login cache makes preLogin fetch a fresh number, with a 5000 ms
            // timeout. The callback shows a non-empty number, or falls back to the phone layout
            // when it is empty. showOneKeyLoginView runs right after the call, before the callback
            // fires, so the one-key layout appears first and may then be swapped out.
            JVerificationInterface.clearPreLoginCache(this)
            JVerificationInterface.preLogin(this, 5000) { code, result, operator, phone ->
                if (StringUtils3.isNotEmpty(phone)) {
                    getBinding().tvPhoneNumber.text = phone
                } else {
                    showPhoneLoginView()
                }
            }
            showOneKeyLoginView()
        } else {
            showPhoneLoginView()
        }
        EffectTracker.trackShow(getViewModel().phone)
    }

    override fun bindClickListeners() {
        getBinding().mask.setOnClickListener(this)
        getBinding().ivBtnClose.setOnClickListener(this)
        getBinding().tvChangePhone.setOnClickListener(this)
        getBinding().ivBtnLogin.setOnClickListener(this)
        getBinding().tvLoginGetCode.setOnClickListener(this)
        getBinding().etLoginPhone.addTextChangedListener(phoneInputWatcher)
        getBinding().etLoginPhoneCode.addTextChangedListener(phoneInputWatcher)
        // Both observers use the activity as lifecycle owner, so they stop delivering after it is
        // destroyed. Each one hides the loading indicator that the login paths show.
        getViewModel().toastMessage.observe(this) { msg ->
            hideLoading()
            ToastUtils2.showTextToast(msg, this@AdFocusedUserDrawRewardLoginActivity)
        }
        // Any emitted value counts as success. The result is RESULT_OK with no extras, whereas the
        // mask and close paths add a boolean extra, which is how the caller can tell a login from
        // a dismissal.
        getViewModel().loginResult.observe(this) {
            ToastUtils2.showTextToast(
                StringDecoder.decode("", ""),
                AppContext.getContext()
            )
            hideLoading()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    /**
     * The keyboard is hidden before super.finish while the root view still has its window token;
     * the transition override after it suppresses the exit animation.
     */
    override fun finish() {
        hideSoftKeyboard()
        super.finish()
        overridePendingTransition(0, 0)
    }

    fun hideSoftKeyboard() {
        // The service name comes from StringDecoder, and the cast assumes the returned service is
        // an InputMethodManager.
        val imm =
            getSystemService(StringDecoder.decode("", "")) as InputMethodManager
        imm.hideSoftInputFromWindow(getBinding().root.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applies only on API 26 and only to translucent or floating windows. The orientation is
        // reset before super.onCreate so the platform's check in onCreate sees an unspecified
        // orientation; on that release, a fixed orientation on such windows is known to throw.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentCompat()) {
            fixOreoOrientation(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onNavigateBack() {
        // Back is honoured only when shouldShowLoginPop is true; otherwise the press is swallowed,
        // matching the hidden close button.
        if (getViewModel().shouldShowLoginPop()) {
            super.onNavigateBack()
        }
    }

    /**
     * Loads a class by a decoded name, reads its static int-array field, and resolves it into a
     * TypedArray for this activity. It then calls a static ActivityInfo method that takes that
     * TypedArray. Any failure along the way leaves the result false, so the Oreo workaround is
     * skipped.
     */
    fun isTranslucentCompat(): Boolean {
        var result = false
        try {
            val styleableClass = Class.forName(StringDecoder.decode(
                "",
                ""
            )
            )
            val windowField = styleableClass.getField(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            val windowAttrs = windowField.get(null) as IntArray
            val typedArray = this.obtainStyledAttributes(windowAttrs)
            val isTranslucentOrFloatingMethod =
                ActivityInfo::class.java.getMethod(
                    StringDecoder.decode(
                        "",
                        ""
                    ), *arrayOf<Class<*>?>(
                        TypedArray::class.java
                    )
                )
            isTranslucentOrFloatingMethod.isAccessible = true
            // The receiver is null because the reflected method is static.
            result = isTranslucentOrFloatingMethod.invoke(null, typedArray) as Boolean
            isTranslucentOrFloatingMethod.isAccessible = false
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Reads a private Activity field named by a decoded string and sets its screenOrientation to
     * unspecified. If the field is missing or inaccessible, the exception is ignored and the
     * orientation stays unchanged.
     */
    fun fixOreoOrientation(activity: Activity) {
        try {
            val infoField = Activity::class.java.getDeclaredField(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            infoField.isAccessible = true
            val activityInfo = infoField.get(activity) as ActivityInfo
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (ignored: Exception) {
        }
    }

    fun showOneKeyLoginView() {
        getBinding().llOnekeyPhoneInfo.visibility = View.VISIBLE
        getBinding().clLoginPhone.visibility = View.GONE
        getBinding().ivBtnLogin.setImageResource(R.mipmap.bg_ad_focused_user_draw_reward_login_btn_one_key_bind)
    }

    fun showPhoneLoginView() {
        // The two setText calls fire the watcher, which may disable the button for an empty phone
        // field; the line after them then forces it enabled, so it always ends enabled with its
        // default text.
        getBinding().etLoginPhone.setText("")
        getBinding().etLoginPhoneCode.setText("")
        getBinding().tvLoginGetCode.isEnabled = true
        getBinding().tvLoginGetCode.text = StringDecoder.decode(
            "",
            ""
        )
        getBinding().llOnekeyPhoneInfo.visibility = View.GONE
        getBinding().clLoginPhone.visibility = View.VISIBLE
        getBinding().ivBtnLogin.setImageResource(R.mipmap.bg_ad_focused_user_draw_reward_login_btn_register_and_login)
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // A fast click still reports the tap to the Sensors Data helper before returning. Every
        // early return below does the same, so each click is tracked exactly once.
        val isFastClick = ClickGuard.isFastClick()
        if (isFastClick) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v?.id) {
            R.id.mask -> {
                if (getViewModel().shouldShowLoginPop()) {
                    // The tracked label appends one of two decoded suffixes, chosen by whether the
                    // phone layout is visible.
                    EffectTracker.trackClick(
                        "${getViewModel().phone}${if (getBinding().clLoginPhone.visibility == View.VISIBLE) StringDecoder.decode("", "") else StringDecoder.decode("", "")}",
                        StringDecoder.decode(
                            "", ""),
                        null
                    )
                    setResult(Activity.RESULT_OK, Intent().putExtra(StringDecoder.decode("", ""), true))
                    finish()
                }
            }

            // Matched through the binding's id rather than an R.id constant; the when branches
            // compare plain ints either way.
            getBinding().ivBtnClose.id -> {
                setResult(Activity.RESULT_OK, Intent().putExtra(StringDecoder.decode("", ""), true))
                finish()
            }

            // Repeats the input and button reset from showPhoneLoginView and switches layouts, but
            // leaves the login button image as it was.
            R.id.tv_change_phone -> {
                getBinding().etLoginPhone.setText("")
                getBinding().etLoginPhoneCode.setText("")
                getBinding().tvLoginGetCode.isEnabled = true
                getBinding().tvLoginGetCode.text = StringDecoder.decode("", "")
                getBinding().clLoginPhone.visibility = View.VISIBLE
                getBinding().llOnekeyPhoneInfo.visibility = View.GONE
            }

            // Order matters: track the tap, validate the number, check the network, then disable
            // the button and start the countdown before requesting the code. The countdown
            // therefore runs even if the request fails, and failures come back through
            // toastMessage.
            R.id.tv_login_get_code -> {
                EffectTracker.trackAction(
                    getViewModel().phone,
                    StringDecoder.decode("", "")
                )
                if (!RegexUtils.isMobileExact(getBinding().etLoginPhone.text)) {
                    ToastUtils2.showResToast(
                        R.string.toast_login_input_correct_phone,
                        this@AdFocusedUserDrawRewardLoginActivity
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }

                // The request only proceeds when NetworkUtils.isMobile2G returns true; any other
                // result shows the network-error toast.
                if (!NetworkUtils.Companion.isMobile2G(AppContext.getContext())) {
                    ToastUtils2.showResToast(
                        R.string.toast_network_error,
                        this@AdFocusedUserDrawRewardLoginActivity
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                ToastUtils2.showResToast(
                    R.string.text_login_message_sended,
                    this@AdFocusedUserDrawRewardLoginActivity
                )
                setCodeButtonEnabled(true)
                codeCountDown.start()
                getViewModel().requestAuthCode(getBinding().etLoginPhone.text.toString())
            }

            getBinding().ivBtnLogin.id -> {
                // The view-model code is set before either login path runs, picking one of two
                // decoded values by the EXTRA_FROM_BIND_VIP flag, which defaults to false.
                getViewModel().setCode(
                    if (intent.getBooleanExtra(EXTRA_FROM_BIND_VIP, false)) StringDecoder.decode(
                        "",
                        ""
                    ) else StringDecoder.decode("", "")
                )
                // The visible layout decides the mode: the phone layout means SMS login, anything
                // else means one-key login.
                if (getBinding().clLoginPhone.visibility == View.VISIBLE) {
                    KeyboardHelper.hideKeyboard(this@AdFocusedUserDrawRewardLoginActivity, currentFocus)
                    val phone = getBinding().etLoginPhone.text.toString()
                    val code = getBinding().etLoginPhoneCode.text.toString()
                    if (!RegexUtils.isMobileExact(phone)) {
                        ToastUtils2.showResToast(
                            R.string.toast_login_input_correct_phone,
                            this@AdFocusedUserDrawRewardLoginActivity
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }

                    // The code is checked only for emptiness, not for length or format.
                    if (StringUtils3.isEmpty(code)) {
                        ToastUtils2.showResToast(
                            R.string.toast_login_input_correct_code,
                            this@AdFocusedUserDrawRewardLoginActivity
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }

                    if (!NetworkUtils.Companion.isMobile2G(AppContext.getContext())) {
                        ToastUtils2.showResToast(
                            R.string.toast_network_error,
                            this@AdFocusedUserDrawRewardLoginActivity
                        )
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                    // Loading is shown before the request, and only the toastMessage or
                    // loginResult observers hide it again.
                    showLoading()
                    getViewModel().loginPhone(phone, code)
                    EffectTracker.trackClick(
                        "${getViewModel().phone}${
                            StringDecoder.decode("", "")
                        }",
                        StringDecoder.decode(
                            "", ""),
                        null
                    )
                } else {
                    showLoading()
                    // The activity is passed so the view model can drive the SDK's one-key flow
                    // from it.
                    getViewModel().oneKeyLogin(this@AdFocusedUserDrawRewardLoginActivity)
                    EffectTracker.trackClick(
                        (getViewModel().phone + StringDecoder.decode(
                            "",
                            ""
                        )),
                        StringDecoder.decode("", ""),
                        null
                    )
                }
            }

            else -> Unit
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Compares clickText against two decoded labels, opening the agreement or the policy through a
     * service looked up in ServiceLocator. Text matching neither label does nothing apart from
     * tracking.
     */
    class AgreementSpan(
        val clickText: String,
        mContext: Context,
        val focusView: View?
    ) : ClickableSpan() {

        /**
         * Held weakly so text that keeps the span does not keep the context alive; once it is
         * collected, clicks open nothing.
         */
        var contextRef: WeakReference<Context?>? = null

        init {
            contextRef = WeakReference(mContext)
        }

        @SensorsDataInstrumented
        override fun onClick(v: View) {
            if (clickText == StringDecoder.decode("", "")) {
                contextRef?.get()?.let {
                    KeyboardHelper.hideKeyboard(it, focusView)
                    // When no AgreementNavigator is registered, the null-safe call skips opening,
                    // but the keyboard has already been hidden.
                    ServiceLocator.getService(AgreementNavigator::class.java)?.openAgreement(it)
                }
            } else if (clickText == StringDecoder.decode("", "")) {
                contextRef?.get()?.let {
                    KeyboardHelper.hideKeyboard(it, focusView)
                    ServiceLocator.getService(AgreementNavigator::class.java)?.openPolicy(it)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false;
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // valid colour.
            ds.color = Color.parseColor(StringDecoder.decode("", ""))
        }
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Checks the cache first, then findViewById. Only non-null views are stored, so an absent id
     * is looked up again on every call; clearViewCache empties the map.
     */
    override fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance for this activity after the base class has finished its
        // own teardown.
        UMShareAPI.get(this).release();
    }
}
