/*
 * Gson body for the add or remove key reply. The JSON key key_status is read into key_statuss and
 * is null when absent.
 */
package com.dorverel.emaidcrewapp.model.response.key

import com.google.gson.annotations.SerializedName

data class ResponseAddRemoveKey(

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("key_status")
    val key_statuss: String? = null
)
