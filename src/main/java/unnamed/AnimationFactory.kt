/*
 * Builds BasePopup show and dismiss animations from scale, alpha, translation and rotation
 * configs. Each factory call returns a fresh Builder that wraps its own AnimationHelper chain.
 * Parts added with load play forward on show and in reverse on dismiss, and build picks the
 * direction from the preset's dismiss flag.
 */
package unnamed

import android.view.animation.Animation
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.BaseAnimationConfig
import razerdp.util.animation.RotationConfig
import razerdp.util.animation.ScaleConfig
import razerdp.util.animation.TranslationConfig

/** The popups' show and dismiss animations, built with BasePopup's AnimationHelper. */
object AnimationFactory {
    fun create(): Builder = Builder()

    fun get(): Builder = Builder()

    fun getInstance(): Builder = Builder()

    fun instance(): Builder = Builder()

    fun newBuilder(): Builder = Builder()

    class Builder {
        private val builder = AnimationHelper.asAnimation()
        // False until create gets a dismissing preset; load alone never changes it, so a chain
        // built by hand builds as a show.
        private var dismiss = false

        /** Adds a part (AnimationResIds); it plays forward when shown and backward when dismissed. */
        fun load(config: BaseAnimationConfig<*>): Builder = apply {
            // A config of any other type matches no branch and adds nothing.
            when (config) {
                is ScaleConfig -> builder.withScale(config)
                is AlphaConfig -> builder.withAlpha(config)
                is TranslationConfig -> builder.withTranslation(config)
                is RotationConfig -> builder.withRotation(config)
            }
        }

        fun withResId(config: BaseAnimationConfig<*>): Builder = load(config)

        fun withConfig(config: BaseAnimationConfig<*>): Builder = load(config)

        fun withAnimationRes(config: BaseAnimationConfig<*>): Builder = load(config)

        fun with(config: BaseAnimationConfig<*>): Builder = load(config)

        /** A whole animation of its type: a zoom and fade, in or out. */
        fun create(type: AnimationType): Builder = apply {
            // Every preset adds the same centered zoom and fade, and the type only sets the
            // direction. For example, create(HIDE).build() plays them reversed through toDismiss.
            load(ScaleConfig.CENTER)
            load(AlphaConfig.IN)
            dismiss = type.dismiss
        }

        fun createAnimation(type: AnimationType): Builder = create(type)

        fun loadPreset(type: AnimationType): Builder = create(type)

        fun build(): Animation = if (dismiss) builder.toDismiss() else builder.toShow()

        fun toAnimation(): Animation = build()

        // Ignores the preset flag and always builds the dismiss direction.
        fun buildForDismiss(): Animation = builder.toDismiss()
    }
}

/**
 * dismiss is true for HIDE, EXIT, DISMISS_ANIMATION and DISMISS, and false for SHOW, ENTER and
 * SHOW_ANIMATION.
 */
enum class AnimationType(val dismiss: Boolean) {
    SHOW(false),
    HIDE(true),
    ENTER(false),
    EXIT(true),
    SHOW_ANIMATION(false),
    DISMISS_ANIMATION(true),
    DISMISS(true)
}

typealias AnimationPresets = AnimationType

/** The parts the popups' animations are made of. */
object AnimationResIds {
    /**
     * Several names share one config object, so SHOW, DIALOG_SHOW, DIALOG_ANIMATION,
     * RETAIN_DIALOG_SHOW and DISMISS_SECOND all give the same centered scale.
     */
    val SHOW: ScaleConfig = ScaleConfig.CENTER
    val DIALOG_SHOW: ScaleConfig = ScaleConfig.CENTER
    val DIALOG_ANIMATION: ScaleConfig = ScaleConfig.CENTER
    val RETAIN_DIALOG_SHOW: ScaleConfig = ScaleConfig.CENTER
    val POPUP_IN: TranslationConfig = TranslationConfig.FROM_BOTTOM
    val DISMISS_FIRST: AlphaConfig = AlphaConfig.IN
    val DISMISS_SECOND: ScaleConfig = ScaleConfig.CENTER
}
