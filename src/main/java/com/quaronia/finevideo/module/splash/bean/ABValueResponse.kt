/*
 * Carries a set of integer A/B experiment switches, where each documented flag selects between
 * numbered variants such as 0 for the old behaviour and 1 for the new. Instances are plain
 * immutable values: equality, hashing and copy come from the data class over all 17 constructor
 * properties. A hand-written toString pairs each value with a decoded label.
 */
package com.quaronia.finevideo.module.splash.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

/**
 * Keep stops code shrinking from removing or renaming the class and its members, so the field
 * names stay as written. Every flag except the last is a required non-null Int, while eid0000465
 * is nullable and becomes 0 when a caller leaves it out.
 */
@Keep
data class ABValueResponse(
    /**
     * 非会员购买链路文案ab：0.旧的文案1、新文案
     */
    @Deprecated("")
    val purchaseCopywriteAbValue: Int,
    /**
     * 换发改造：0、旧UI 策略 1、新UI 策略(三种模式换发)
     */
    val changeHairAbValue: Int,
    /**
     * 新用户流程：0=关闭 AI图生视频及会员页优惠弹窗与刷新弹窗；1=开启替换人像+图生视频+会员页优惠弹窗（优惠弹窗10s刷新弹窗）；2=开启新替换人像流程
     */
    @Deprecated(message = "此AB废弃, 妙秀不再有新人流程")
    val newUserVideoAbValue: Int,
    /**
     * AI替换素材制作流程策略：0=默认（上传人脸，点立即制作进入制作中）；1=进入“立即替换素材”页，上传人脸后再点“立即制作”进入制作中
     */
    @Deprecated(message = "")
    val aiFaceMaterialMakeProcessAbValue: Int,
    /**
     * 新用户购买弹窗AB：0、弹窗置灰 1、不置灰
     */
    val newUserPurchasePopAbValue: Int,
    /**
     * 合规流程AB：0、非合规流程 1、合规流程
     */
    val complianceProcessAbValue: Int,
    /**
     * 会员购买页顶功 AB：0= 顶功 1=非顶功
     */
    val vipPurchasePageAbValue: Int,
    /**
     * 付费AB测热启：0、冷启 1、热启
     */
    val mxHotStartAbValue: Int,
    /**
     * 付费AB测开屏广告：0、有开屏广告 1、无开屏广告
     */
    val mxScreenAdAbValue: Int,
    /**
     * 妙秀首页改版：0、旧版 1、改版
     */
    val mxIndexLayoutAdjustAbValue: Int,
    /**
     * 新用户弹窗文案 : 0、旧文案 1、新文案
     */
    val newUserPopWindowTextAbValue: Int,
    /**
     * 妙秀首页功能调整：0、原功能，点击进入懈怠 1、直接拉起场景选择，不进入懈怠
     */
    val indexFunctionAdjustAbValue: Int,
    /**
     * 动图首页新人流程素材使用：0、我们提供的素材，1、用户替换好脸的素材
     */
    val newUserUseMaterialAbValue: Int,

    /**
     * 换脸中心列表页简化：0、保留原流程方式，首页换脸中心，判定AI脸，再判定视频，有无AI脸列表或者单个视频 1、简化流程，直接进入换脸中心列表页（换脸中心简化：去掉判断逻辑 直接进入列表）
     */
    val preMaterialUnlockCenterPageAbValue: Int,
    /**
     * 签到拆红包新用户活动：0、不显示 1、显示
     */
    val cashNewUserActivityAbValue: Int,
    /**
     * 全屏广告：0、不开放 1、开放
     */
    val fullAdAbValue: Int,
    val eid0000465: Int? = 0
) {
    /**
     * Replaces the generated data-class toString so that each field is printed after its own
     * decoded label rather than after its property name.
     */
    override fun toString(): String {
        // Each decoded label comes just before one field, in declaration order, and Int values
        // become decimal text through concatenation. A null eid0000465 prints as "null", and the
        // literal ")" closes the text. A new field needs its own label inserted at the same
        // position.
        return StringDecoder.decode("", "") +
                purchaseCopywriteAbValue + StringDecoder.decode("", "") +
                changeHairAbValue + StringDecoder.decode("", "") +
                newUserVideoAbValue + StringDecoder.decode("", "") +
                aiFaceMaterialMakeProcessAbValue +
                StringDecoder.decode("", "") + newUserPurchasePopAbValue +
                StringDecoder.decode("", "") + complianceProcessAbValue +
                StringDecoder.decode("", "") + vipPurchasePageAbValue +
                StringDecoder.decode("", "") + mxHotStartAbValue +
                StringDecoder.decode("", "") + mxScreenAdAbValue +
                StringDecoder.decode("", "") + mxIndexLayoutAdjustAbValue +
                StringDecoder.decode("", "") + newUserPopWindowTextAbValue +
                StringDecoder.decode("", "") + indexFunctionAdjustAbValue +
                StringDecoder.decode("", "") + newUserUseMaterialAbValue +
                StringDecoder.decode("", "") +
                preMaterialUnlockCenterPageAbValue +
                StringDecoder.decode("", "") + cashNewUserActivityAbValue +
                StringDecoder.decode("", "") + fullAdAbValue +
                StringDecoder.decode("", "") + eid0000465 + ")"
    }
}
