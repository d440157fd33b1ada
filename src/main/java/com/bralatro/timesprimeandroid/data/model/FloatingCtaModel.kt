/*
 * Plain holder of optional colour, image, gif and deep-link strings.
 */
package com.bralatro.timesprimeandroid.data.model

data class FloatingCtaModel(var solidColor:String?=null,var image:String?=null,var gif:String?=null,var deepLink:String?=null)
