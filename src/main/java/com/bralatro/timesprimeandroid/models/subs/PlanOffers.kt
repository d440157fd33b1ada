package com.bralatro.timesprimeandroid.models.subs

import com.google.gson.annotations.SerializedName as c_2

data class PlanOffers(
    @field:c_2("id")
    protected var _id: Int?,
    @field:c_2("name")
    protected var _name: String?,
    @field:c_2("logo")
    protected var _logo: String?
) {
    /**
     * Null fields come back as -1 or an empty string, never null.
     */
    fun getId() = _id ?: -1
    fun getName() = _name ?: ""
    fun getLogo() = _logo ?: ""
}
