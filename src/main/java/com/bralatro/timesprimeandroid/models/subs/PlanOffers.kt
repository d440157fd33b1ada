/*
 * Gson model of a plan offer whose nullable id, name and logo are read through getters that supply
 * defaults.
 */
package com.bralatro.timesprimeandroid.models.subs

import com.google.gson.annotations.SerializedName

data class PlanOffers(
    @field:SerializedName("id")
    protected var _id: Int?,
    @field:SerializedName("name")
    protected var _name: String?,
    @field:SerializedName("logo")
    protected var _logo: String?
) {
    /**
     * A missing id becomes -1.
     */
    fun getId() = _id ?: -1
    fun getName() = _name ?: ""
    fun getLogo() = _logo ?: ""
}
