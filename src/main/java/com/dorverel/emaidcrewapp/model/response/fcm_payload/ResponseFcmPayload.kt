/*
 * Gson fills pushid and isfeedback from a payload. Because isfeedback is non-nullable, it is false
 * when its key is missing.
 */
package com.dorverel.emaidcrewapp.model.response.fcm_payload

import com.google.gson.annotations.SerializedName

data class ResponseFcmPayload(

    @field:SerializedName("pushid")
    val pushid: Int? = null,

    @field:SerializedName("isfeedback")
    val isfeedback : Boolean
)
