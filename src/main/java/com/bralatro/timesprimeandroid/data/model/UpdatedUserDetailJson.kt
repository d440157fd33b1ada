package com.bralatro.timesprimeandroid.data.model

import com.google.gson.k_2
import com.bralatro.timesprimeandroid.constants.UserUpdateAction

/**
 * userUpdateAction falls back to UserUpdateAction.NULL's value when callers omit it.
 */
data class UpdatedUserDetailJson(
    val user: k_2,
    val updatedKey: String,
    val userUpdateAction: String = UserUpdateAction.NULL.value
)
