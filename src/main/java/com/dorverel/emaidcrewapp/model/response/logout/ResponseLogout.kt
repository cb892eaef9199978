/*
 * Gson reply to logout: message and status, each null when the JSON omits it.
 */
package com.dorverel.emaidcrewapp.model.response.logout

import com.google.gson.annotations.SerializedName

data class ResponseLogout(

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: String? = null
)
