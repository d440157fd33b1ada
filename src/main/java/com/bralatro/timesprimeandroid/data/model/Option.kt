/*
 * Groups six nullable string fields for an option, none given defaults.
 */
package com.bralatro.timesprimeandroid.data.model

data class Option(
    var id: String?,
    var nextQuestionId: String?,
    var terminatingMessage: String?,
    var type: String?,
    var value: String?,
    var nextAction: String?
)
