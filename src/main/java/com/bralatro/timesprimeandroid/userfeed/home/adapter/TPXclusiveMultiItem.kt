/*
 * Wraps a TPExclusiveModel with the item type given at construction, such as LEFT_VIEW or
 * RIGHT_VIEW, and multi-type adapters read that value through itemType.
 */
package com.bralatro.timesprimeandroid.userfeed.home.adapter

import com.bralatro.timesprimeandroid.models.userfeed.offer.TPExclusiveModel
import com.chad.library.adapter.base.entity.MultiItemEntity

class TPXclusiveMultiItem(var xclusiveModel: TPExclusiveModel, private var type: Int) :
    MultiItemEntity {

    override val itemType: Int
        get() = type

    companion object {
        const val LEFT_VIEW = 1
        const val RIGHT_VIEW = 2
    }
}
