package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

@Keep
class HomeListInfo {
    /** A classify tab of the home. */
    @Keep
    data class ClassifyListBean(val id: String, val name: String, val type: Int)
}
