/*
 * Ignores the Boolean result and asks MainActivity to open a page given by a decoded string.
 */
package com.quaronia.finevideo.ui.activity

import unnamed.StringDecoder

internal class AdClosedCallback(
    private val activity: MainActivity,
) : Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        MainActivity.openPage(activity, StringDecoder.decode("", ""))
    }
}
