/*
 * Groups company offers, category filters and an exclusive-offer flag; CopyOnWriteArrayList
 * iterators read a snapshot, so iterating during concurrent writes does not throw.
 */
package com.bralatro.timesprimeandroid.data.model

import com.bralatro.timesprimeandroid.models.CategoryNameModel
import com.bralatro.timesprimeandroid.models.userfeed.offer.CompanyOffers
import java.util.concurrent.CopyOnWriteArrayList

data class BenefitListModel(
    val allCompanyOffers: CopyOnWriteArrayList<CompanyOffers>,
    val filterList: CopyOnWriteArrayList<CategoryNameModel>,
    val isXclusiveOfferPresent: Boolean
)
