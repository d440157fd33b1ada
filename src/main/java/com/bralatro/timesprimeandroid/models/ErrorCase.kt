/*
 * Immutable error data: a type, header and subheader, plus an integer image.
 */
package com.bralatro.timesprimeandroid.models

data class ErrorCase(
    val type:String,
    val header:String,
    val subHeader:String,
    val image:Int)
