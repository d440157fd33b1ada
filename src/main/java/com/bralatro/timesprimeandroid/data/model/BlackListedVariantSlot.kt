/*
 * Wraps a nullable, mutable map from string keys to InvalidVariantInfo.
 */
package com.bralatro.timesprimeandroid.data.model

data class BlackListedVariantSlot(
    var blackListedVariants: HashMap<String, InvalidVariantInfo>?
)
