/*
 * Parcelable feed data whose one method replaces the SUBSCRIPTION_DATE placeholder in title with a
 * formatted start date.
 */
package com.bralatro.timesprimeandroid.models.userfeed.home

import android.os.Parcelable
import com.bralatro.timesprimeandroid.constants.BralaTroConstants
import com.bralatro.timesprimeandroid.utils.KtxUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class FutureActivationData(var title : String?= null, var subTitle : String ?=null, var content : FutureContent? = null,
                                var actions : ArrayList<FutureAction>? = null): Parcelable{



    fun updateTitleForFutureActivation(nextStartDate : Long?){
        nextStartDate?.let {
          // A null start date or title leaves title untouched; a null formatted date empties the
          // placeholder.
          title= title?.replace(BralaTroConstants.SUBSCRIPTION_DATE, KtxUtils.dateFormat(it) ?: "")
        }
    }
}
