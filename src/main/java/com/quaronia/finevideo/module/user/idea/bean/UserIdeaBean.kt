/*
 * Wraps the integer userIdea in a data class that @Keep protects from shrinking.
 */
package com.quaronia.finevideo.module.user.idea.bean

import androidx.annotation.Keep

@Keep
data class UserIdeaBean(val userIdea: Int)
