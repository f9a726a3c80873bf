package com.quaronia.finevideo.common.ad

/** Where a screen's reward ad stands, from preparing its loader to the ad's end. */
enum class AdState {
    PREPARING,
    INITIALIZED,
    LOADING,
    LOADED,
    LOAD_FAILED,
    SHOWED,
    SHOW_FAILED,
    VIDEO_FINISHED,
    CLOSED,
    DESTROYED,
}
