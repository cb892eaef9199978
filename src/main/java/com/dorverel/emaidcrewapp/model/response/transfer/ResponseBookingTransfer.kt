/*
 * Gson maps the top-level booking transfer reply onto these properties, and each DataItem in data
 * carries its own status, message and transferred bookings.
 */
package com.dorverel.emaidcrewapp.model.response.transfer

import com.google.gson.annotations.SerializedName

data class ResponseBookingTransfer(

	@field:SerializedName("booking_id")
	val bookingId: List<String?>? = null,

	@field:SerializedName("data")
	val data: List<DataItem?>? = null,

	@field:SerializedName("transfer_all")
	val transferAll: String? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: String? = null,
	@field:SerializedName("error_code")
	val error_code: String? = null
)
