/*
 * Describes a product whose fields are all optional and mutable, and data class equality compares
 * all five values.
 */
package com.bralatro.timesprimeandroid.data.model

data class ProductDetails(var type: String? = null,
                          var id: Int? = null,
                          var name: String? = null,
                          var targetOfferName: String? = null,
                          var payableAmount: String? = null
)
