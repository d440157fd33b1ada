/*
 * Pairs a raw user JSON object with the changed key; the action defaults to
 * UserUpdateAction.NULL's value.
 */
package com.bralatro.timesprimeandroid.data.model

import com.google.gson.JsonObject
import com.bralatro.timesprimeandroid.constants.UserUpdateAction

data class UpdatedUserDetailJson(
    val user: JsonObject,
    val updatedKey: String,
    val userUpdateAction: String = UserUpdateAction.NULL.value
)
