package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The signed-in user, as the login and user-detail requests answer it. */
@Keep
data class LoginResponse(
    val userId: String? = null,
    val phone: String? = null,
    val avatarUrl: String? = null,
    val nickname: String? = null,
    val gender: Int = 0,
    val province: String? = null,
    val city: String? = null,
    val describe: String? = null,
    val vip: Int = 0,
    val vipExpireTime: String? = null,
) : Serializable
