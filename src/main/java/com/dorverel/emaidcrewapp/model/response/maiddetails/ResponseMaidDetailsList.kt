/*
 * Uses the same message and status envelope as the booking-details response, except that Gson
 * parses maid_details as a JSON array of MaidDetailsItemList entries.
 */
package com.dorverel.emaidcrewapp.model.response.maiddetails

import com.google.gson.annotations.SerializedName

data class ResponseMaidDetailsList(
	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("maid_details")
	val maidDetails: List<MaidDetailsItemList>?=null,

	@field:SerializedName("status")
	val status: String? = null
)
