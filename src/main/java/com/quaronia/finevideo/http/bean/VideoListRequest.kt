/*
 * A request for a page of templates; the defaults ask for page 1 of 20.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for a page of templates, by classify. */
@Keep
class VideoListRequest(
    val page: Int = 1,
    val pageSize: Int = 20,
    var classify: String? = null,
    var showList: Boolean = false,
    val sourceType: Int = 0,
) : BaseRequestData() {
    /**
     * Outside the constructor, shuffleStatus starts at 0 and can be set after building.
     */
    var shuffleStatus: Int = 0

    /**
     * Builds page 1 of 20, with showList false, for the given classify and source.
     */
    constructor(classify: String, sourceType: Int) : this(1, 20, classify, false, sourceType)
}
