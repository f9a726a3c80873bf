package unnamed

/** Hears the VIP page's exit dialog. */
interface ExitDialogListener {
    fun onPlayAgain()

    fun onExit()

    fun onBuyClick()
}

/** Hears the VIP page's trial dialog. */
interface TrialDialogListener {
    fun onPlayAgain()

    fun onExit()

    fun onTrialAdRequested()

    fun onBuyClick()
}

/** Is told a playing video's size. */
interface VideoSizeListener {
    fun onVideoSizeChanged(width: Int, height: Int)
}
