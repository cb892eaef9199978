/*
 * Holds one upcoming schedule entry that Gson parses from a maid-details response, mapping each
 * JSON key to a property through its SerializedName annotation.
 */
package com.dorverel.emaidcrewapp.model.response.maiddetails

import com.google.gson.annotations.SerializedName

/**
 * Dates and shift times stay as raw strings, and any key missing from the JSON leaves its property
 * null.
 */
data class NextSchedulesItemList(

	@field:SerializedName("booking_id")
	val bookingId: String? = null,

	@field:SerializedName("shift_start")
	val shiftStart: String? = null,

	@field:SerializedName("customer_address")
	val customerAddress: String? = null,

	@field:SerializedName("zone")
	val zone: String? = null,

	@field:SerializedName("shift_end")
	val shiftEnd: String? = null,

	@field:SerializedName("customer_name")
	val customerName: String? = null,

	@field:SerializedName("customer_id")
	val customerId: String? = null,

	@field:SerializedName("schedule_date")
	val scheduleDate: String? = null,

	@field:SerializedName("service_status")
	val service_status: String? = null,
)
