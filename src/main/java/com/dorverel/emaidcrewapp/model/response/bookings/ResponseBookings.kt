/*
 * Gson fills this top-level bookings reply; a missing "schedule" key yields null rather than an
 * empty list.
 */
package com.dorverel.emaidcrewapp.model.response.bookings

import com.google.gson.annotations.SerializedName

data class ResponseBookings(

	@field:SerializedName("schedule")
	val schedule: List<ScheduleItem>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
