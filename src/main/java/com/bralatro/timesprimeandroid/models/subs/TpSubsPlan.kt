/*
 * Models one subscription plan read by Gson: each JSON key fills a nullable protected backing
 * field, and the public read-only properties turn a missing value into an empty string, -1, false
 * or an empty list. The mutable fields isSelected, variantId and viewType hold extra per-plan
 * state with their own initial values. planVariant is recomputed on every read by matching label
 * against the PlanVariant names.
 */
package com.bralatro.timesprimeandroid.models.subs

import com.bralatro.timesprimeandroid.presentation.payment.subs.SubscriptionPlansAdapter
import com.google.gson.annotations.SerializedName

data class TpSubsPlan(@field:SerializedName("label") protected var _label: String?,
                      @field:SerializedName("amount") protected var _amount: Int?,
                      @field:SerializedName("subTitle") protected var _subTitle : String ?,
                      @field:SerializedName("benefitTag") protected var _benefitTag : String ?,
                      @field:SerializedName("variant") protected var _variant : String ?,
                      @field:SerializedName("position") protected var _position : Int ?,
                      @field:SerializedName("offers") protected var _offers: ArrayList<PlanOffers>?,
                      @field:SerializedName("defaultSelected") protected var _defaultSelected: Boolean?,
                      @field:SerializedName("tag") protected var _tag: String?,
                      @field:SerializedName("duration") protected var _duration: String?) {
    var isSelected: Boolean = false

    var variantId: String = ""

    /**
     * Every plan starts in the enabled view type of SubscriptionPlansAdapter.
     */
    var viewType: SubscriptionPlansAdapter.ViewType = SubscriptionPlansAdapter.ViewType.ENABLED_PLAN_ITEM

    val label: String
       get() = _label?.let { it } ?: ""

    /**
     * A missing amount reads as -1 here but as an empty string through amountStr.
     */
    val amount: Int
       get() = _amount?.let { it } ?: -1

    val amountStr: String
       get() = _amount?.let { it.toString() } ?: ""
    
    val offers: ArrayList<PlanOffers>
       get() = _offers?.let { it } ?: arrayListOf()

    val defaultSelected: Boolean
        get() = _defaultSelected?.let {_defaultSelected} ?:false

    val position: Int
        get() = _position?.let { it } ?: -1

    /**
     * Derived from label, not variantName; for example label "Power" gives POWER.
     */
    val planVariant: PlanVariant
        get() = PlanVariant.getVariant(label)

    val subTitle : String
        get() = _subTitle?.let { it } ?: ""

    val benefitTag : String
        get() = _benefitTag?.let { it } ?: ""

    val tag : String
        get() = _tag?.let { it } ?: ""

    val duration : String
        get() = _duration?.let { it } ?: ""

    val variantName : String
        get() = _variant?.let { it } ?: ""






    enum class PlanVariant(){
        POWER,PREMIUM,STANDARD,DEFAULT;
        companion object {
            // First variant whose name contains the key (case-insensitive), DEFAULT if none matches
            fun getVariant(key:String): PlanVariant {
                return try {
                    // A name must contain the whole key, so "prem" gives PREMIUM but "Premium
                    // Plan" matches nothing; first then throws NoSuchElementException, caught
                    // below.
                    values().first { key.isNotEmpty() && it.name.contains(key,true) }
                }catch (e:Exception){
                    DEFAULT
                }
            }
        }
    }
}
