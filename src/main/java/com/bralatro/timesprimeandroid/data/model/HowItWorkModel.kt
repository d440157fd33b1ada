/*
 * Mutable holder for a title, a subtitle and an image string, each defaulting to null.
 */
package com.bralatro.timesprimeandroid.data.model

data class HowItWorkModel(
    var title: String?=null,
    var subTitle: String?=null,
    var image : String?=null
)
