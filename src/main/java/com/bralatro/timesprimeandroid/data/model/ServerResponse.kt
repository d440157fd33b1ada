/*
 * ServerResponse holds a nullable success flag and a response message.
 */
package com.bralatro.timesprimeandroid.data.model

data class ServerResponse(
    var success: Boolean?,
    var responseMessage: String?
)
