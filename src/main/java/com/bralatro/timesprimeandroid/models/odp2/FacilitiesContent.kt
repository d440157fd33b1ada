/*
 * Holds a facility's icon and label, mapped from JSON by Gson.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class FacilitiesContent(

    @SerializedName("icon") var icon: String? = null,
    @SerializedName("label") var label: String? = null

)
