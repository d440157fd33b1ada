/*
 * Holds optional icon, tile and subTitle strings, each defaulting to null.
 */
package com.bralatro.timesprimeandroid.models.usersettings

data class DeleteUserInfoItem(var icon: String? = null, var tile: String? = null, var subTitle: String? = null)
