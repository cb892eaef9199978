/*
 * Gson fills this holder from a reply's "status" and "message" keys, leaving missing keys null.
 */
package com.dorverel.emaidcrewapp.model.response.Signature

import com.google.gson.annotations.SerializedName

data class ResponseSignature constructor(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)
