package com.quaronia.finevideo.module.adhelper

/** Where NiceAdHelper's rewarded ad is in its life. */
enum class NiceAdState {
    INITIALIZED,
    LOADING,
    IS_READY,
    FAILED,
    SHOWED,
    DESTROY
}
