/*
 * Gson fills one entry of the reasons list with its reason_id and reason_name.
 */
package com.dorverel.emaidcrewapp.model.response.cancel_reasons

import com.google.gson.annotations.SerializedName

data class Reasons(

	@field:SerializedName("reason_id")
	val reason_id: String? = null,

	@field:SerializedName("reason_name")
	val reason_name: String? = null
)
