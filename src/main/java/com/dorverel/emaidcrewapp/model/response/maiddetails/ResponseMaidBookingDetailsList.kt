/*
 * Gson parses a response carrying one MaidDetails object plus message and status strings, and
 * absent keys leave their fields null.
 */
package com.dorverel.emaidcrewapp.model.response.maiddetails

import com.google.gson.annotations.SerializedName

data class ResponseMaidBookingDetailsList(

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("maid_details")
	val maidDetails: MaidDetails? = null,

	@field:SerializedName("status")
	val status: String? = null
)
