/*
 * Holds one optional email text, which is null unless given.
 */
package com.bralatro.timesprimeandroid.data.model

data class SupportMetaData(var emailText: String? = null)
