/*
 * Holds the reply Gson reads after a maid status change, with the maid's record nested under
 * maid_details as a MaidDetails.
 */
package com.dorverel.emaidcrewapp.model.response.maidstatus

import com.google.gson.annotations.SerializedName

/**
 * attandenceStatus is the one Int field; status stays a String.
 */
data class ResponseMaidStatusChange(

	@field:SerializedName("attandence_status")
	val attandenceStatus: Int? = null,

	@field:SerializedName("maid_id")
	val maidId: String? = null,

    @field:SerializedName("sl_no")
    val sl_no: String? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("maid_details")
	val maidDetails: MaidDetails? = null,

	@field:SerializedName("status")
	val status: String? = null
)
