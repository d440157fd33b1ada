/*
 * Holds the discount DTO for PromoCodeStatusFragment, which sets it from its arguments and reads
 * it back when binding the view.
 */
package com.bralatro.timesprimeandroid.presentation.coupons

import android.app.Application
import com.bralatro.timesprimeandroid.base.BaseViewModel
import com.bralatro.timesprimeandroid.models.subs.GetPreOrderDetailsV2Response

class PromoCodeStatusViewModel(private val app: Application) : BaseViewModel(app) {

    /**
     * Stays null until setDiscountDtoModel is called, so the getter can return null.
     */
    private var variantBreakupModel: GetPreOrderDetailsV2Response.DiscountApplicationDto? = null

    fun getDiscountDtoModel(): GetPreOrderDetailsV2Response.DiscountApplicationDto? = variantBreakupModel

    fun setDiscountDtoModel(variantBreakupModel: GetPreOrderDetailsV2Response.DiscountApplicationDto) {
        this.variantBreakupModel = variantBreakupModel
    }
}
