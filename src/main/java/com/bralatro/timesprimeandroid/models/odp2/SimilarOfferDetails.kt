/*
 * Gson-mapped models for a similar-offers section: a label plus a list of offer cards, each
 * carrying text fields, an image, optional rating and tag strings.
 */
package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName

data class SimilarOfferDetails(

	@field:SerializedName("label")
	var label: String? = null,

	@field:SerializedName("content")
	var content: ArrayList<Content> = ArrayList()
) {
	data class Content(

		@field:SerializedName("id")
		var id: Int? = null,

		@field:SerializedName("name")
		var name: String? = null,

		@field:SerializedName("title")
		var title: String? = null,

		@field:SerializedName("subTitle")
		var subTitle: String? = null,

		@field:SerializedName("logo")
		var logo: String? = null,

		@field:SerializedName("cardImage")
		var cardImage: Images? = null,

		@field:SerializedName("rating")
		var rating: Rating? = null,

		@field:SerializedName("displayTag")
		var displayTag: ArrayList<String>? = ArrayList(),

		@field:SerializedName("caption")
		var caption: String? = null,

		@field:SerializedName("subOfferType")
		var subOfferType: String? = null,

		@field:SerializedName("type")
		var type: String? = null,
	) {
		/**
		 * reviewCount is a Float, so a JSON integer such as 120 parses as 120.0.
		 */
		data class Rating(

			@field:SerializedName("label")
			var label: String? = null,

			@field:SerializedName("icon")
			var icon: String? = null,

			@field:SerializedName("reviewCount")
			var reviewCount: Float? = null
		)
	}
}
