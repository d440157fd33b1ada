package com.bralatro.timesprimeandroid.userfeed.home.adapter

import com.bralatro.timesprimeandroid.data.model.UserSubscription
import v0.a_2

/**
 * The type is not checked against TOP_VIEW to BOTTOM_VIEW; any Int passes through unchanged as
 * itemType.
 */
class BundleSubsMultiItem(var userSubscription: UserSubscription, private var type: Int) :
    a_2 {

    override val itemType: Int
        get() = type

    companion object {
        const val TOP_VIEW = 1
        const val MIDDLE_VIEW = 2
        const val BOTTOM_VIEW = 3
    }

}
