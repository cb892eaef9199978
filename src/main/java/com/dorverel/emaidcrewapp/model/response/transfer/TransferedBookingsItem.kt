/*
 * Describes one booking in a DataItem's transfered_bookings list: its booking and customer ids,
 * start time, number of maids and a per-booking error code.
 */
package com.dorverel.emaidcrewapp.model.response.transfer

import com.google.gson.annotations.SerializedName

data class TransferedBookingsItem(

    @field:SerializedName("booking_id")
    val bookingId: String? = null,

    @field:SerializedName("no_of_maids")
    val noOfMaids: Int? = null,

    @field:SerializedName("time_from")
    val timeFrom: String? = null,

    @field:SerializedName("customer_id")
    val customerId: String? = null,
	@field:SerializedName("error_code")
	val error_code: String? = null
)
