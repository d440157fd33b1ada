package com.bralatro.timesprimeandroid.models.odp2

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every parameter has a default, so a no-argument constructor exists. content starts as an empty
 * list, never null, so it can be iterated without a check.
 */
data class SimilarOfferDetails(

	@field:c_2("label")
	var label: String? = null,

	@field:c_2("content")
	var content: ArrayList<Content> = ArrayList()
) {
	/**
	 * displayTag starts empty but is nullable, so null can still be assigned; readers must handle
	 * both.
	 */
	data class Content(

		@field:c_2("id")
		var id: Int? = null,

		@field:c_2("name")
		var name: String? = null,

		@field:c_2("title")
		var title: String? = null,

		@field:c_2("subTitle")
		var subTitle: String? = null,

		@field:c_2("logo")
		var logo: String? = null,

		@field:c_2("cardImage")
		var cardImage: Images? = null,

		@field:c_2("rating")
		var rating: Rating? = null,

		@field:c_2("displayTag")
		var displayTag: ArrayList<String>? = ArrayList(),

		@field:c_2("caption")
		var caption: String? = null,

		@field:c_2("subOfferType")
		var subOfferType: String? = null,

		@field:c_2("type")
		var type: String? = null,
	) {
		data class Rating(

			@field:c_2("label")
			var label: String? = null,

			@field:c_2("icon")
			var icon: String? = null,

			@field:c_2("reviewCount")
			var reviewCount: Float? = null
		)
	}
}
