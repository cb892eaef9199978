/*
 * Gson reply to a location update: status and message, each null if its key is absent.
 */
package com.dorverel.emaidcrewapp.model.response.location

import com.google.gson.annotations.SerializedName

data class ResponseLocationUpdate(

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("message")
    val message: String? = null
)
