/*
 * Gson fills one schedule entry of a bookings response, nesting a Schedule, a MaidDetailsItem list
 * and a ScheduleTimeing, and any absent key stays null.
 */
package com.dorverel.emaidcrewapp.model.response.bookings

import com.google.gson.annotations.SerializedName

data class ScheduleItem(

	@field:SerializedName("Schedule")
	val schedule: Schedule? = null,

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("schedule_date")
	val scheduleDate: String? = null,

	@field:SerializedName("maid_details")
	val maidDetails: List<MaidDetailsItem>? = null,

	@field:SerializedName("schedule_timeing")
	val scheduleTimeing: ScheduleTimeing? = null
)
