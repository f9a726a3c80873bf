/*
 * Hosts a WebView with JavaScript enabled. It loads the address from the launching Intent after
 * the view model appends its parameters. The view model's currentUrl follows the last finished
 * page. Back first walks the WebView's history; only when no history is left does it report the
 * close to the view model and finish.
 */
package com.quaronia.finevideo.ui.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityCommonWebBinding
import com.quaronia.finevideo.vm.CommonWebVM
import unnamed.StringDecoder

/** A web page (the agreements, the online service) opened with its address as the Intent's extra. */
class CommonWebActivity : BaseVBActivity<ActivityCommonWebBinding, CommonWebVM>() {

    override fun initView() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            // Updating on every finished load keeps currentUrl on the page actually shown after
            // redirects and in-page navigation.
            override fun onPageFinished(view: WebView, url: String) {
                viewModel.currentUrl = url
            }
        }
    }

    override fun initData() {
        // the key under which its callers put the address
        val url = viewModel.appendParams(intent.getStringExtra(StringDecoder.decode("", "")))
        viewModel.currentUrl = url
        // A null or empty address leaves the WebView without a page.
        if (!url.isNullOrEmpty()) binding.webView.loadUrl(url)
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { performBack() }
    }

    override fun closePage() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            viewModel.trackServicePopupClose()
            finish()
        }
    }

    override fun releaseResource() {
        binding.webView.destroy()
    }
}
