package com.bralatro.timesprimeandroid.data.model

/**
 * Every field defaults to null, so an empty instance is valid.
 */
data class ServerConfigSlotData(
    var host: HashMap<String, String>? = null,  //Base URL For API Endpoints
    var endPoints: HashMap<String, ApiDetail>? = null, //EndPoints Details Map
    var imageBaseUrl : String? = null,  //Base URL For Image Slot
    var hostForRidSid: ArrayList<String>? = null
)
