/*
 * Gson fills one entry of a booking transfer reply with its message, status, error code,
 * transfer-all flag and the list of bookings it moved.
 */
package com.dorverel.emaidcrewapp.model.response.transfer

import com.google.gson.annotations.SerializedName

data class DataItem(

	@field:SerializedName("transfered_bookings")
	val transferedBookings: List<TransferedBookingsItem?>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("transfer_all")
	val transferAll: String? = null,

	@field:SerializedName("status")
	val status: String? = null,
	@field:SerializedName("error_code")
	val error_code: String? = null
)
