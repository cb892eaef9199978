/*
 * Gson model of the start-service reply: a list of DataItem entries plus top-level status,
 * message, start time and error code.
 */
package com.dorverel.emaidcrewapp.model.response.start

import com.google.gson.annotations.SerializedName

data class ResponseStartService(

	@SerializedName("data")
	val data: List<DataItem>? = null,

	@SerializedName("service_status")
	val serviceStatus: Int? = null,

	@SerializedName("starttime")
	val starttime: String? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: String? = null,

	@SerializedName("error_code")
	val error_code: String? = null
)
