/*
 * Presents a login screen offering either one-key login through JVerificationInterface or
 * phone-number-plus-SMS-code login, switching between the two by toggling their containers and
 * re-anchoring the confirm button with a ConstraintSet. initData reads the boolean mode extra to
 * choose texts, close-icon visibility and the analytics page name, then attempts a one-key
 * pre-login and falls back to the phone form. onClick routes taps: the code button validates the
 * number, starts a 60-second countdown and asks the view model for a code, while confirm checks
 * the agreement box, or shows the agreement dialog, before calling a view-model login. The view
 * model's error and result LiveData end the loading state, and a result finishes the activity with
 * RESULT_OK.
 */
package com.quaronia.finevideo.ui.activity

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
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment

import cn.jiguang.verifysdk.api.JVerificationInterface

import com.blankj.utilcode.util.RegexUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityLoginBinding
import com.quaronia.finevideo.ui.widget.dialog.ReadAgreementDialog
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.vm.LoginVM
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.umeng.socialize.UMShareAPI

import java.lang.ref.WeakReference

import unnamed.AgreementService
import unnamed.ClickGuard
import unnamed.EffectTracker
import unnamed.KeyboardHelper
import unnamed.NetworkChecker
import unnamed.ServiceManager
import unnamed.SpUtils
import unnamed.StringDecoder
import unnamed.TextHelper
import unnamed.ToastUtils2

class LoginActivity : BaseVBActivity<ActivityLoginBinding, LoginVM>(),
    View.OnClickListener {
    
    /**
     * Resend countdown: 60000 ms total with a tick every 1000 ms, and millisUntilFinished / 1000
     * gives whole seconds left (59500 ms gives 59). It is started from onClick right after the
     * button is disabled, and onFinish re-enables the button and restores its label through
     * setCodeButtonState(false).
     */
    private val codeCountDown = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            try {
                // Ticks arriving while the activity is finishing are ignored; any exception from
                // formatting or setting the label is printed and swallowed.
                if (!isFinishing) {
                    val secondsStr = DateTimeUtils.formatDuration(millisUntilFinished / 1000) + StringDecoder.decode("", "")
                    binding.tvLoginGetCode.text = secondsStr
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        override fun onFinish() {
            setCodeButtonState(false)
        }
    }
    
    /**
     * Shared by both the phone and code fields, so typing in either one re-evaluates the get-code
     * button. It counts only the phone field's characters: 10 disables the button and 11 enables
     * it. When the button's label contains the decoded substring, its enabled state is left
     * untouched. Whether the 11 characters form a real number is checked later with
     * RegexUtils.isMobileExact.
     */
    private inner class PhoneTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val length = binding.etLoginPhone.text.length
            val showText = binding.tvLoginGetCode.text.contains(StringDecoder.decode("", ""))
            if (!showText) {
                binding.tvLoginGetCode.isEnabled = length == 11
            }
        }
        override fun afterTextChanged(s: Editable?) {}
    }
    
    private val phoneTextWatcher = PhoneTextWatcher()
    
    override fun initListeners() {
        binding.mask.setOnClickListener(this)
        binding.ivLoginClose.setOnClickListener(this)
        binding.tvChangePhone.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        binding.tvLoginGetCode.setOnClickListener(this)
        binding.etLoginPhone.addTextChangedListener(phoneTextWatcher)
        binding.etLoginPhoneCode.addTextChangedListener(phoneTextWatcher)

        // Error path: the loading indicator is removed and the message is shown, but the activity
        // stays open so the user can try again.
        viewModel.errorMessage.observe(this) { message ->
            hideLoading()
            ToastUtils2.showMessage(message, this)
        }
        // Success path: unlike the close paths in onClick, the result is set to RESULT_OK with no
        // extra attached, and finish() then hides the keyboard and suppresses the exit animation.
        viewModel.loginResult.observe(this) { result ->
            ToastUtils2.showMessage(StringDecoder.decode("", ""), AppContext.context)
            hideLoading()
            setResult(RESULT_OK)
            finish()
        }
    }
    
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar() //透明状态栏
            .init()
    }

    override fun initData() {
        // Defaults to false when the extra is absent. The flag is re-read from the intent in
        // handleBackPressed and onClick rather than being stored in a field.
        val isHomePage = intent.getBooleanExtra(EXTRA_LOGIN_MODE, false)

        if (isHomePage) {
            binding.tvConfirm.text = StringDecoder.decode("", "")
            val loginFront = StringDecoder.decode("", "")
            binding.tvTitle.text = loginFront + AppContext.context.getString(R.string.app_name)
            binding.tvContent.text = StringDecoder.decode("", "")

        } else {
            binding.tvConfirm.text = StringDecoder.decode("", "")
            binding.tvTitle.text = StringDecoder.decode("", "")
            binding.tvContent.text =
                Html.fromHtml(StringDecoder.decode("", ""))
        }
        // The close icon is shown when this stored preference is true (false when unset) or in the
        // true mode; otherwise it is GONE and the user has no icon to dismiss the screen.
        val canUserClose = SpUtils.getBoolean(StringDecoder.decode("", ""), false)

        binding.ivLoginClose.visibility = if (canUserClose || isHomePage) View.VISIBLE else View.GONE
        // The checkbox drawable is shown only when the view model requires agreement; with a null
        // drawable only the agreement text remains.
        if(viewModel.needsAgreement()){
            binding.cbLoginBottomTips.setButtonDrawable(R.drawable.ic_agreement_check)
        }else{
            binding.cbLoginBottomTips.setButtonDrawable(null)
        }
        // One-key login needs a stored flag (true when unset) and
        // JVerificationInterface.checkVerifyEnable. The pre-login cache is cleared before preLogin
        // runs with a 5000 ms timeout. showOneKeyLogin is called right after preLogin is started,
        // so the one-key layout shows first. The callback then either fills in the returned number
        // or switches to the phone form when that number is empty.
        if (SpUtils.getBoolean(StringDecoder.decode("", ""), true) && JVerificationInterface.checkVerifyEnable(this)) {
            JVerificationInterface.clearPreLoginCache(this)
            JVerificationInterface.preLogin(this, 5000) { code, content, operator, securityNum ->
                if (TextHelper.isNotEmpty(securityNum)) {
                    binding.tvPhoneNumber.text = securityNum
                } else {
                    showPhoneLogin()
                }
            }
            showOneKeyLogin()
            // The page name depends on both the login path and the mode, giving four decoded
            // values. It feeds trackPageView below and every trackClick in onClick.
            viewModel.pageName = if (isHomePage) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
        } else {
            showPhoneLogin()
            viewModel.pageName = if (isHomePage) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
        }

        setupAgreementLinks()
        EffectTracker.trackPageView(viewModel.pageName)
    }
    
    /**
     * Every close path runs through this method: the keyboard is hidden while the window still
     * exists, and overridePendingTransition(0, 0) after super.finish() suppresses the exit
     * animation.
     */
    override fun finish() {
        hideKeyboard()
        super.finish()
        overridePendingTransition(0, 0)
    }
    
    /**
     * 解除系统固定方向的限制
     */
    fun unlockOrientation(activity: Activity?) {
        // Reads a private Activity field through reflection, using a decoded field name, casts it
        // to ActivityInfo and sets its orientation to unspecified. Any failure, including a failed
        // cast, is silently ignored. onCreate calls this only on API 26 for translucent or
        // floating windows, before super.onCreate, because that platform release rejects a fixed
        // orientation on such activities.
        try {
            val f = Activity::class.java.getDeclaredField(StringDecoder.decode("", ""))
            f.isAccessible = true
            val obj_activity = f.get(activity)
            (obj_activity as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
            // 反射可能失败，忽略
        }
    }
    
    private fun hideKeyboard() {
        // The decoded service name must resolve to the input method service, or the cast to
        // InputMethodManager fails. The keyboard is hidden using the root view's window token with
        // flags 0.
        val imm = getSystemService(StringDecoder.decode("", ""))
        (imm as InputMethodManager).hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * Builds HTML from decoded fragments and the protocol and privacy string resources, and
     * Html.fromHtml turns anchor tags into URLSpans. Each URLSpan is then replaced by a
     * UrlClickableSpan over the same range. clearSpans also drops any other styling the HTML
     * produced, so only the clickable spans remain.
     */
    private fun setupAgreementLinks() {
        val agreementText = StringDecoder.decode("", "") + StringDecoder.decode("", "") +
                getString(R.string.text_login_phone_protocol) + StringDecoder.decode("", "") +
                StringDecoder.decode("", "") + StringDecoder.decode("", "") +
                getString(R.string.text_login_phone_privacy)
        binding.cbLoginBottomTips.text = Html.fromHtml(agreementText)
        binding.cbLoginBottomTips.highlightColor = Color.TRANSPARENT
        // The movement method is set before the text is read back, so the TextView's stored text
        // is Spannable and the casts below hold.
        binding.cbLoginBottomTips.movementMethod = LinkMovementMethod.getInstance()
        val text = binding.cbLoginBottomTips.text
        var size = text.length
        val spans = (binding.cbLoginBottomTips.text as Spannable).getSpans(0, size, URLSpan::class.java)
        // The copy keeps the same characters, so span offsets read from the original text stay
        // valid in ssb. currentFocus is captured at setup time and may be null.
        val ssb = SpannableStringBuilder(text)
        ssb.clearSpans()
        for (span in spans) {
            val showTips = span.url
            ssb.setSpan(
                UrlClickableSpan(showTips, this@LoginActivity, currentFocus),
                (text as Spannable).getSpanStart(span),
                text.getSpanEnd(span),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.cbLoginBottomTips.text = ssb
    }
    
    /**
     * 协议点击跳转
     */
    class UrlClickableSpan(
        val clickString: String,
        mContext: Context,
        val focusView: View?
    ) : ClickableSpan() {
        /**
         * The context is held weakly; once it has been collected, onClick skips navigation and
         * only tracks the click.
         */
        var contextRef: WeakReference<Context>? = WeakReference(mContext)
        
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // The span's URL is compared with two decoded values for the user agreement and the
            // privacy policy; any other URL triggers no navigation. The keyboard is hidden before
            // navigating, and nothing happens when ServiceManager returns no AgreementService.
            if (clickString == StringDecoder.decode("", "")) {
                val context = contextRef?.get()
                if (context != null) {
                    KeyboardHelper.hideKeyboard(context, focusView)
                    ServiceManager.get(AgreementService::class.java)?.navigateToUserAgreement(context)
                }
            } else if (clickString == StringDecoder.decode("", "")) {
                val context = contextRef?.get()
                if (context != null) {
                    KeyboardHelper.hideKeyboard(context, focusView)
                    ServiceManager.get(AgreementService::class.java)?.navigatePrivacyPolicy(context)
                }
            }
            // Runs on every path through onClick, including URLs that match neither link.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }
        
        /**
         * Removes the underline and sets the link colour with Color.parseColor, which throws
         * IllegalArgumentException if the decoded string is not a parsable colour.
         */
        override fun updateDrawState(paint: TextPaint) {
            paint.isUnderlineText = false
            paint.color = Color.parseColor(StringDecoder.decode("", ""))
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation must be unlocked before super.onCreate applies the window settings, so
        // this check runs first.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            unlockOrientation(this)
        }
        super.onCreate(savedInstanceState)
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Releases the share API's resources held for this activity after the base class has been
        // torn down.
        UMShareAPI.get(this).release()
    }
    
    /**
     * Back is honoured only when the stored flag is true or in the true mode; otherwise the press
     * is swallowed and the screen stays open.
     */
    override fun handleBackPressed() {
        val isHomePage = intent.getBooleanExtra(EXTRA_LOGIN_MODE, false)
        if (SpUtils.getBoolean(StringDecoder.decode("", ""), false) || isHomePage) {
            super.handleBackPressed()
        }
    }
    
    /**
     * Loads a class by decoded name and reads a static int-array field of styleable attributes. It
     * resolves them against this activity's theme, then invokes a static ActivityInfo method that
     * takes the TypedArray. Any reflection failure leaves the result false, which skips
     * unlockOrientation.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            val styleableRes = Class.forName(StringDecoder.decode("", ""))
                .getField(StringDecoder.decode("", "")).get(null)
            val ta = obtainStyledAttributes(styleableRes as IntArray)
            val m = ActivityInfo::class.java.getMethod(StringDecoder.decode("", ""), TypedArray::class.java)
            m.isAccessible = true
            val result = m.invoke(null, ta)
            isTranslucentOrFloating = result as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
        }
        return isTranslucentOrFloating
    }

    /**
     * 设置验证码按钮状态
     */
    private fun setCodeButtonState(isSending: Boolean) {
        if (isSending) {
            binding.tvLoginGetCode.isEnabled = false
        } else {
            binding.tvLoginGetCode.isEnabled = true
            binding.tvLoginGetCode.text = StringDecoder.decode("", "")
        }
    }

    /**
     * 显示一键登录界面
     */
    private fun showOneKeyLogin() {
        binding.llOnekeyPhoneInfo.visibility = View.VISIBLE
        binding.clLoginPhone.visibility = View.GONE
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clDialogContainer)
        constraintSet.connect(
            com.quaronia.base.R.id.tv_confirm,
            ConstraintSet.TOP,
            R.id.ll_onekey_phone_info,
            ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(binding.clDialogContainer)
    }

    /**
     * 显示手机号登录界面
     */
    private fun showPhoneLogin() {
        // Clearing the fields fires phoneTextWatcher, which can disable the button for a length of
        // 0. The next line re-enables it anyway, so the button is tappable with an empty number
        // and the regex check in onClick rejects it.
        binding.etLoginPhone.setText("")
        binding.etLoginPhoneCode.setText("")
        binding.tvLoginGetCode.isEnabled = true
        binding.tvLoginGetCode.text = StringDecoder.decode("", "")
        binding.llOnekeyPhoneInfo.visibility = View.GONE
        binding.clLoginPhone.visibility = View.VISIBLE
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.clDialogContainer)
        constraintSet.connect(
            com.quaronia.base.R.id.tv_confirm,
            ConstraintSet.TOP,
            R.id.cl_login_phone,
            ConstraintSet.BOTTOM
        )
        constraintSet.applyTo(binding.clDialogContainer)
    }

    /**
     * 显示协议弹窗
     */
    private fun showAgreementDialog(view: View?) {
        // On agreement, the checkbox is ticked and the original click is replayed with
        // performClick, so the login that was blocked continues. Both steps are skipped if the
        // activity is finishing or destroyed.
        ReadAgreementDialog(this@LoginActivity, object : ReadAgreementDialog.OnAgreeListener {
            override fun onAgree() {
                if(!isFinishing && !isDestroyed) {
                    binding.cbLoginBottomTips.isChecked = true
                    view?.performClick()
                }
            }
        }).show()
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // Rapid repeat taps are still tracked but otherwise ignored.
        if (ClickGuard.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        when(view?.id) {
            R.id.mask -> {
                // Tapping outside the dialog closes it only in the true mode, returning RESULT_OK
                // with a boolean extra set to true.
                val isHomePage = intent.getBooleanExtra(EXTRA_LOGIN_MODE, false)
                if(isHomePage) {
                    setResult(RESULT_OK, Intent().putExtra(StringDecoder.decode("", ""), true))
                    finish()
                }
            }
            // This id comes from another module's R class. Closing always returns RESULT_OK with
            // the boolean extra, unlike the success path.
            com.high.texiao.R.id.iv_login_close -> {
                setResult(RESULT_OK, Intent().putExtra(StringDecoder.decode("", ""), true))
                finish()
            }
            // Same reset as showPhoneLogin: the user leaves one-key login for the phone form.
            R.id.tv_change_phone -> {
                binding.etLoginPhone.setText("")
                binding.etLoginPhoneCode.setText("")
                binding.tvLoginGetCode.isEnabled = true
                binding.tvLoginGetCode.text = StringDecoder.decode("", "")
                binding.clLoginPhone.visibility = View.VISIBLE
                binding.llOnekeyPhoneInfo.visibility = View.GONE
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.clDialogContainer)
                constraintSet.connect(
                    com.quaronia.base.R.id.tv_confirm,
                    ConstraintSet.TOP,
                    R.id.cl_login_phone,
                    ConstraintSet.BOTTOM
                )
                constraintSet.applyTo(binding.clDialogContainer)

            }
            // Each early return calls trackViewOnClick itself, because the trailing call at the
            // end of onClick is skipped. The "sent" toast appears before requestCode runs, and the
            // button stays disabled until the 60-second countdown ends.
            R.id.tv_login_get_code -> {
                EffectTracker.trackClick(viewModel.pageName, StringDecoder.decode("", ""))
                if (!RegexUtils.isMobileExact(binding.etLoginPhone.text)) {
                    ToastUtils2.showResource(R.string.toast_login_input_correct_phone, this)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                if(!NetworkChecker.isMobile2G(AppContext.context)){
                    ToastUtils2.showResource(R.string.toast_network_error, this)
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                ToastUtils2.showResource(R.string.text_login_message_sended, this)
                setCodeButtonState(true)
                codeCountDown.start()
                viewModel.requestCode(binding.etLoginPhone.text.toString())
            }
            // A hidden phone container means one-key login is showing. Both paths need the
            // checkbox ticked, or no agreement required, before loading starts; otherwise the
            // agreement dialog replays this click after consent. The phone path also needs a valid
            // number, a non-empty code and the network check to pass.
            com.quaronia.base.R.id.tv_confirm -> {
                viewModel.sourceName = if(intent.getBooleanExtra(EXTRA_LOGIN_MODE, false)) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }

                if (binding.clLoginPhone.visibility != View.VISIBLE) {
                    EffectTracker.trackClick(viewModel.pageName, viewModel.sourceName)
                    if(binding.cbLoginBottomTips.isChecked || !viewModel.needsAgreement()){
                        showLoading()
                        viewModel.loginOneKey(this)
                    }else{
                        showAgreementDialog(view)
                        EffectTracker.trackDialog(StringDecoder.decode("", ""))
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                } else {
                    KeyboardHelper.hideKeyboard(this@LoginActivity, currentFocus)
                    EffectTracker.trackClick(viewModel.pageName, viewModel.sourceName)

                    val phone = binding.etLoginPhone.text.toString()
                    val code = binding.etLoginPhoneCode.text.toString()
                    if (!RegexUtils.isMobileExact(phone)) {
                        ToastUtils2.showResource(R.string.toast_login_input_correct_phone, this)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    if (TextHelper.isEmpty(code)) {
                        ToastUtils2.showResource(R.string.toast_login_input_correct_code, this)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    if(!NetworkChecker.isMobile2G(AppContext.context)){
                        ToastUtils2.showResource(R.string.toast_network_error, this)
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                    if(binding.cbLoginBottomTips.isChecked || !viewModel.needsAgreement()){
                        showLoading()
                        viewModel.loginByPhone(phone, code)
                    }else{
                        showAgreementDialog(view)
                        EffectTracker.trackDialog(StringDecoder.decode("", ""))
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return
                    }
                }
            }

        }
        // Reached only by paths that did not return early, so each tap is tracked once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    
    /**
     * Starts the activity for a result with no enter animation. startLogin and
     * startLoginFromFragmentOptional put false in the extra and use request code 1026;
     * startLoginFromFragment and startLoginRequired put true and use 1007. start and launch are
     * aliases.
     */
    companion object LoginLauncher {
        /**
         * Exposed as a static field to Java callers.
         */
        @JvmField
        val EXTRA_LOGIN_MODE = StringDecoder.decode("", "")
        
        fun startLogin(activity: Activity) {
            val intent = Intent()
                .putExtra(StringDecoder.decode("", ""), false)
            intent.setClass(activity, LoginActivity::class.java)
            activity.startActivityForResult(intent, 1026)
            activity.overridePendingTransition(0, 0)
        }

        fun start(activity: Activity) = startLogin(activity)

        fun launch(fragment: Fragment) = startLoginFromFragment(fragment)

        /**
         * The activity starts only when the fragment's host is a ComponentActivity, but the
         * transition override still runs. requireActivity throws IllegalStateException if the
         * fragment is detached.
         */
        fun startLoginFromFragment(fragment: Fragment) {
            val intent = Intent()
                .putExtra(StringDecoder.decode("", ""), true)

            (fragment.activity as? ComponentActivity)?.apply {
                intent.setClass(this, LoginActivity::class.java)
                startActivityForResult(intent, 1007)
            }
            fragment.requireActivity().overridePendingTransition(0, 0)
        }

        fun startLoginRequired(activity: Activity) {
            val intent = Intent()
                .putExtra(StringDecoder.decode("", ""), true)

            activity.apply {
                intent.setClass(this, LoginActivity::class.java)
                startActivityForResult(intent, 1007)
            }
            activity.overridePendingTransition(0, 0)
        }

        fun startLoginFromFragmentOptional(fragment: Fragment) {
            val intent = Intent()
                .putExtra(StringDecoder.decode("", ""), false)

            (fragment.activity as? ComponentActivity)?.apply {
                intent.setClass(this, LoginActivity::class.java)
                startActivityForResult(intent, 1026)
            }
            fragment.requireActivity().overridePendingTransition(0, 0)
        }

    }
}
