/*
 * Parcelable holder for an action label plus optional confirmation flag, title and subtitle, all
 * defaulting to null.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FutureAction(var label : String ?=null, var confirmationType : Boolean? =null , var confirmationTitle : String ?=null, var confirmationSubTitle : String? = null) : Parcelable
