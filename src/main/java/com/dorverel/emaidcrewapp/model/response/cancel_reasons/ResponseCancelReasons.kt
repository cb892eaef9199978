/*
 * Gson parses the cancel-reasons reply into a status, a message and a reasons list, which stays
 * null when absent.
 */
package com.dorverel.emaidcrewapp.model.response.cancel_reasons

import com.google.gson.annotations.SerializedName

data class ResponseCancelReasons(

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("reasons")
	val reasons: List<Reasons>? = null,
)
