package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep

import com.quaronia.finevideo.http.bean.HomeListInfo

/**
 * 功能介绍：
 * <p>
 * @Description :首页banner列表+ 分类tab 列表
 * @constructor
 * @param activityList     顶部banner列表
 * @param classifyList    顶部tab列表    [ClassifyListBean]
 */
@Keep
data class SpecialEffectsResponse(
    val activityList: List<SpecialEffectTopBannerConfig>?,
    val classifyList: java.util.ArrayList<HomeListInfo.ClassifyListBean>
  )
