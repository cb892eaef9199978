/*
 * Gson parses a cancel-service reply into these nullable fields, reading service_status as an
 * integer and status and error_code as strings.
 */
package com.dorverel.emaidcrewapp.model.response.cancel

import com.google.gson.annotations.SerializedName

data class ResponseCancelService(

	@field:SerializedName("service_status")
	val serviceStatus: Int? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: String? = null,

	@field:SerializedName("error_code")
	val error_code: String? = null,
)
