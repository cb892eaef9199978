/*
 * Gson fills these two optional strings from the message and status keys of a reply, and a missing
 * key stays null.
 */
package com.dorverel.emaidcrewapp.model.response.edit_profile

import com.google.gson.annotations.SerializedName

data class ResponseEditProfile(

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: String? = null
)
