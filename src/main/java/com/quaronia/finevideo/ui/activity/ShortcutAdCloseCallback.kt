/*
 * A single stateless object, so one instance serves every caller.
 */
package com.quaronia.finevideo.ui.activity

/**
 * [MainActivity] onShortcutAdClose 中的关闭回调，不做任何事。
 */
internal object ShortcutAdCloseCallback : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) = Unit
}
