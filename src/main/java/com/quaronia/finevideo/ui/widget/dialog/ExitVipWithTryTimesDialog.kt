/*
 * The constructor is private, so instances come only from the two companion functions, and each
 * shows the popup at once. Each of the four buttons dismisses the popup and then calls exactly one
 * TrialDialogListener method. The title shown is either the passed source text or the video's
 * name.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogExitVipWithTryTimesBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import razerdp.basepopup.BasePopupWindow
import unnamed.TrialDialogListener

/**
 * Shown when a non-VIP leaves the VIP page: watch the video again, leave, buy, or try the template
 * once by watching a reward ad.
 */
class ExitVipWithTryTimesDialog private constructor(
    activity: Activity,
    private val title: String?,
    private val listener: TrialDialogListener,
) : BasePopupWindow(activity) {

    init {
        setContentView(createPopupById(R.layout.dialog_exit_vip_with_try_times))
        setPopupGravity(Gravity.CENTER)
        // Outside taps do not close it, so the user must answer with a button.
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val binding = DialogExitVipWithTryTimesBinding.bind(contentView)
        // A null title leaves the text view empty.
        binding.tvTitle.text = title
        binding.tvBtnPlayAgain.setOnClickListener {
            dismiss()
            listener.onPlayAgain()
        }
        binding.tvBtnExit.setOnClickListener {
            dismiss()
            listener.onExit()
        }
        binding.tvBtnBuy.setOnClickListener {
            dismiss()
            listener.onBuyClick()
        }
        binding.tvBtnWatchAd.setOnClickListener {
            dismiss()
            listener.onTrialAdRequested()
        }
    }

    companion object {
        /**
         * The source string becomes the title text.
         */
        fun showWithSource(activity: Activity, source: String, listener: TrialDialogListener) {
            ExitVipWithTryTimesDialog(activity, source, listener).showPopupWindow()
        }

        fun showWithVideo(activity: Activity, videoDetail: VideoDetailResponse, listener: TrialDialogListener) {
            // The video's name becomes the title.
            ExitVipWithTryTimesDialog(activity, videoDetail.name, listener).showPopupWindow()
        }
    }
}
