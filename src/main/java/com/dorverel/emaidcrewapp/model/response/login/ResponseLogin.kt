/*
 * Gson login reply: Userdetails, message, status and a numeric error_code. Because data is typed
 * Any, Gson fills it with generic maps, lists or primitives.
 */
package com.dorverel.emaidcrewapp.model.response.login

import com.google.gson.annotations.SerializedName

data class ResponseLogin(

    @field:SerializedName("userdetails")
    val userdetails: Userdetails? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("error_code")
    val error_code: Int? = null,

    @field:SerializedName("data")
    val data: Any? = null
)
