/*
 * Declares resume-state codes 0, 1 and 2 and a shared Symbol named RESUME_TOKEN.
 */
package unnamed

import kotlin.jvm.JvmField

internal const val RESUME_STATE_INITIAL = 0
internal const val RESUME_STATE_SUSPENDED = 1
internal const val RESUME_STATE_RESUMED = 2

@JvmField
internal val RESUME_TOKEN: Symbol = Symbol("RESUME_TOKEN")
