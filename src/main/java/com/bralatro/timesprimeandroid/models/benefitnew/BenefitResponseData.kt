/*
 * Gson model for the benefits response, holding a greeting, profile and coupon widget, plus maps
 * keyed by string for categories, static cards and offers, and containers grouped by category key.
 * filterContainerData checks these maps against each other. It keeps only containers whose
 * category key exists in categoriesMap and whose id is present in offersMap or staticCardsMap,
 * depending on card type. It returns a new map and leaves containersMap unchanged. Categories left
 * with no valid containers are dropped.
 */
package com.bralatro.timesprimeandroid.models.benefitnew

import com.google.gson.annotations.SerializedName
import logging.Logger
import java.util.Locale

data class BenefitResponseData(
    @SerializedName("greeting")
    val greeting: BenefitGreeting? = null,
    @SerializedName("profile")
    val profile: BenefitProfile? = null,
    @SerializedName("categories")
    val categoriesMap: LinkedHashMap<String, BenefitCategory>? = null,
    @SerializedName("couponWidget")
    val couponWidget: BenefitCouponWidget? = null,
    @SerializedName("staticCards")
    val staticCardsMap: LinkedHashMap<String, BenefitStaticCard>? = null,
    @SerializedName("offers")
    val offersMap: LinkedHashMap<String, BenefitOffer>? = null,
    @SerializedName("containers")
    var containersMap: LinkedHashMap<String, ArrayList<BenefitContainer>>? = null
) {
    private val TAG: String = "BenefitResponseData"

    /**
     * The result keeps containersMap's order because both are LinkedHashMaps. Example: containers
     * {"c1": [OFFER o1, STATIC s9]}, with offersMap holding o1 and staticCardsMap lacking s9,
     * gives {"c1": [o1]}. A category missing from categoriesMap, or a null categoriesMap, yields
     * no entry.
     */
    fun filterContainerData(): LinkedHashMap<String, ArrayList<BenefitContainer>> {
        // One scratch list is reused for every category and cleared at the start of each entry, so
        // a skipped or null-list category reaches the size check empty.
        val filteredListContainers = ArrayList<BenefitContainer>()
        val filteredMapContainerBetter = LinkedHashMap<String, ArrayList<BenefitContainer>>()

        /*Traverse map of containers*/
        containersMap?.entries?.forEach { containerEntry ->
            filteredListContainers.clear()
            /*If the map of filtered categories does not contain the given category then remove*/
            if (categoriesMap?.containsKey(containerEntry.key) == true) {

                // Parsed JSON may hold a null list for a category
                val containers: ArrayList<BenefitContainer>? = containerEntry.value
                if (containers != null) {
                    /*Traverse the list of containers to check and remove the invalid container*/
                    containers.forEach { container ->
                        when (container.cardType?.uppercase(Locale.ROOT)) {
                            BenefitContainerCardType.OFFER.type -> {
                                /*If the map of offers does not contain the offer id then remove*/
                                if (offersMap?.containsKey(container.id) == true) {
                                    filteredListContainers.add(container)
                                } else {
                                    Logger.debug(
                                        TAG,
                                        "Category ID : ${containerEntry.key} remove Container ID : ${container.id}"
                                    )
                                }
                            }
                            BenefitContainerCardType.STATIC.type -> {
                                /*If the map of staticCards does not contain the container id then remove*/
                                if (staticCardsMap?.containsKey(container.id) == true) {
                                    filteredListContainers.add(container)
                                } else {
                                    Logger.debug(
                                        TAG,
                                        "Category ID : ${containerEntry.key} remove Container ID : ${container.id}"
                                    )
                                }
                            }
                            else -> {
                                Logger.debug(
                                    TAG,
                                    "container.cardType did not match cardType: ${container.cardType}"
                                )
                            }
                        }
                    }
                    Logger.debug(
                        TAG,
                        "Category ID : ${containerEntry.key} filteredListContainers Size : ${filteredListContainers.size}"
                    )
                }
            }

            // A shallow clone is needed because the scratch list is cleared on the next iteration.
            // Storing it directly would make every entry share the same, later emptied, list.
            if (filteredListContainers.size > 0) {
                // copy
                filteredMapContainerBetter[containerEntry.key] =
                    filteredListContainers.clone() as ArrayList<BenefitContainer>
            } else {
                Logger.debug(TAG, "Removed Category ID : ${containerEntry.key}")
            }
        }

        return filteredMapContainerBetter
    }
}
