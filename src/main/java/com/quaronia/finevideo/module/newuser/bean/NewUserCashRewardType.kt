package com.quaronia.finevideo.module.newuser.bean

/** What a new-user cash reward is for, with its type number on the API. */
enum class NewUserCashRewardType(val type: Int) {
    NEW_USER(1),
    TEMPLATE_MAKE(2),
}
