/*
 * Wraps a user subscription with a row-type tag so a multi-item adapter can draw it as a top,
 * middle or bottom row.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import com.bralatro.timesprimeandroid.data.model.UserSubscription
import com.chad.library.adapter.base.entity.MultiItemEntity

class BundleSubsMultiItem(var userSubscription: UserSubscription, private var type: Int) :
    MultiItemEntity {

    /**
     * Returns the constructor type unchanged.
     */
    override val itemType: Int
        get() = type

    companion object {
        const val TOP_VIEW = 1
        const val MIDDLE_VIEW = 2
        const val BOTTOM_VIEW = 3
    }

}
