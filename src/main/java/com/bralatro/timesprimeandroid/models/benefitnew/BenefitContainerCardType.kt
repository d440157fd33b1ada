/*
 * Lists the two container card types with their matching string values.
 */
package com.bralatro.timesprimeandroid.models.benefitnew

enum class BenefitContainerCardType(val type: String) {
    STATIC("STATIC"),
    OFFER("OFFER")
}
