package unnamed

import com.quaronia.finevideo.common.ad.AdState

/**
 * A screen's reward ad: the state it is in, whether its video played to the end (the reward,
 * kept until the next load starts) and whether the user skipped it. The screens ask for the
 * reward and the skip under several names each.
 */
class AdStateHolder {
    private var rewarded = false
    private var skipped = false

    @get:JvmName("stateValue")
    @set:JvmName("stateValue")
    var state: AdState = AdState.INITIALIZED
        set(value) {
            field = value
            if (value == AdState.PREPARING) {
                rewarded = false
                skipped = false
            }
            if (value == AdState.VIDEO_FINISHED) rewarded = true
        }

    @get:JvmName("skippedValue")
    @set:JvmName("skippedValue")
    var isSkipped: Boolean
        get() = skipped
        set(value) {
            skipped = value
        }

    @get:JvmName("rewardedValue")
    val isRewarded: Boolean get() = rewarded

    @get:JvmName("closedValue")
    val isClosed: Boolean get() = skipped

    fun setState(state: AdState) {
        this.state = state
    }

    fun updateState(state: AdState) = setState(state)

    fun setAdState(state: AdState) = setState(state)

    fun getState(): AdState = state

    fun getAdState(): AdState = state

    fun currentState(): AdState = state

    fun setSkipped(skipped: Boolean) {
        this.skipped = skipped
    }

    fun markSkipped(skipped: Boolean) = setSkipped(skipped)

    fun setGuideEnabled(skipped: Boolean) = setSkipped(skipped)

    fun setCouldUseResult(skipped: Boolean) = setSkipped(skipped)

    fun isSkipped(): Boolean = skipped

    fun isClosed(): Boolean = skipped

    fun getUseed(): Boolean = skipped

    fun isRewarded(): Boolean = rewarded

    fun isShowed(): Boolean = rewarded

    fun isVideoFinished(): Boolean = rewarded

    fun isReady(): Boolean = rewarded

    fun isPlayable(): Boolean = rewarded

    fun getCouldUseResult(): Boolean = rewarded

    /** The ad is on screen. */
    fun isShowing(): Boolean = state == AdState.SHOWED || state == AdState.VIDEO_FINISHED
}
