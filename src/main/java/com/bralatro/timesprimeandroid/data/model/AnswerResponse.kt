package com.bralatro.timesprimeandroid.data.model

/*
* Holds the status returned by the API call
* */
data class AnswerResponse(val status: String)
