/*
 * Holds a product's price and points, nested under a nullable vipProduct.
 */
package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

@Keep
data class ProductDetailResponse(val vipProduct: VipProduct?) {
    @Keep
    data class VipProduct(val price: Double, val point: Int)
}
