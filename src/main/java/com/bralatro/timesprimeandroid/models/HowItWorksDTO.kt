/*
 * Holds nullable text and image fields for one how-it-works entry, each defaulting to null.
 */
package com.bralatro.timesprimeandroid.models

data class HowItWorksDTO
(var title: String?  = null,
 val subTitle: String? =null,
 var description: String?=null,
 val appImg: String? = null,
 var image: String?=null)
