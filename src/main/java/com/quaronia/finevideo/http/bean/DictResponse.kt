/*
 * Answer holding code and value pairs; the list and each field may be null.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

@Keep
data class DictResponse(val dictList: List<Dict>?) {
    @Keep
    data class Dict(val code: String?, val value: String?)
}
