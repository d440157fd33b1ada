/*
 * Pairs a nullable button label with a nullable title, both mutable.
 */
package com.bralatro.timesprimeandroid.data.model

data class FeedbackDetails(
  var buttonText: String?
  ,var title: String?
)
