/*
 * Carries a nullable mobile string and a nullable columbiaId string together.
 */
package com.bralatro.timesprimeandroid.models

data class  GAIDRequest( val mobile: String?,val columbiaId:String?)
