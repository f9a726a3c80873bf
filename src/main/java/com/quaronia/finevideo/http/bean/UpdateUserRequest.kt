/*
 * A request body of profile fields to update; avatar, province, city and district may be null.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
class UpdateUserRequest(
    val avatar: String?,
    val gender: Int,
    val nickname: String,
    val province: String?,
    val city: String?,
    val district: String?,
    val describe: String,
) : BaseRequestData()
