/*
 * Each invoke builds a new SelectedLocalFaceAdapter over a fresh empty ArrayList, so adapters from
 * separate calls start with separate lists.
 */
package com.quaronia.finevideo.module.detail.face

import com.quaronia.finevideo.module.detail.face.adapter.SelectedLocalFaceAdapter

/**
 * 已选择的本地图列表适配器
 */
internal object SelectedLocalFaceAdapterFactory : Function0<SelectedLocalFaceAdapter> {
    override fun invoke(): SelectedLocalFaceAdapter = SelectedLocalFaceAdapter(arrayListOf())
}
