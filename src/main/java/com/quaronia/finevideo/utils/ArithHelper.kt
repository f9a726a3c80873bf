package com.quaronia.finevideo.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Exact decimal arithmetic for scale factors and counts, done with BigDecimal.
 */
object ArithHelper {

    private const val RATIO_SCALE = 10

    enum class NumericFormatTypeEnum { CHINESE }

    /** [v1] / [v2], rounded half up to [scale] decimals. */
    fun divide(v1: Number, v2: Number, scale: Int): Double =
        BigDecimal(v1.toString()).divide(BigDecimal(v2.toString()), scale, RoundingMode.HALF_UP).toDouble()

    fun multiply(v1: Float, v2: Float): Float =
        BigDecimal(v1.toString()).multiply(BigDecimal(v2.toString())).toFloat()

    /** How many times [v2] goes into [v1]. */
    fun ratio(v1: Float, v2: Float): Double = divide(v1, v2, RATIO_SCALE)

    /** A count as it is shown: below ten thousand as is, else in units of 万 or 亿 with one decimal. */
    fun formatNumber(number: Int, type: NumericFormatTypeEnum): String = when (type) {
        NumericFormatTypeEnum.CHINESE -> when {
            number < 10_000 -> number.toString()
            number < 100_000_000 -> inUnits(number, 10_000) + "万"
            else -> inUnits(number, 100_000_000) + "亿"
        }
    }

    private fun inUnits(number: Int, unit: Int): String =
        BigDecimal(number).divide(BigDecimal(unit), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}
