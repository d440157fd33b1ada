/*
 * Maps template type strings to integer view type ids.
 */
package com.bralatro.timesprimeandroid.models.benefitnew

enum class BenefitCardTemplateType(val type: String, val viewTypeId: Int) {
    BIG("BIG", 1),
    SMALL("SMALL", 2)
}
