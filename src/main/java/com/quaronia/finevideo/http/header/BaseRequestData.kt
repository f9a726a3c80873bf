package com.quaronia.finevideo.http.header

import androidx.annotation.Keep

/** The base of the request bodies posted to the app's API; it adds no field of its own. */
@Keep
open class BaseRequestData
