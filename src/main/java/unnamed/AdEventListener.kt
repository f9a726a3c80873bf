package unnamed

/** Hears an ad's life: each callback does nothing unless overridden; synonyms hand on to one another. */
interface AdEventListener {
    fun onAdLoaded() {}

    fun onAdFailed(message: String?) {}

    fun onAdShowed() {}

    fun onAdShown() {}

    fun onShowed() {}

    fun onAdShowFailed() = onShowFailed()

    fun onShowFailed() {}

    fun onAdError(error: AdError?) {}

    fun onError(error: AdError?) {}

    fun onAdShowError(error: AdError?) {}

    fun onAdClosed() {}

    fun onAdDismissed() {}

    fun onSkippedVideo() {}

    fun onVideoFinished() {}

    fun onVideoFinish() {}

    fun onVideoComplete() {}

    fun onVideoCompleted() {}

    fun onAdComplete() {}

    fun onReward() {}

    fun onRewarded() {}

    fun onRewardGranted() {}

    fun onRewardFinish() {}

    fun onUserEarnedReward() {}
}
