/*
 * Gson reads the JSON key "No.of.maids" into noOfMaids, and any missing key stays null.
 */
package com.dorverel.emaidcrewapp.model.response.bookings

import com.google.gson.annotations.SerializedName

data class ScheduleTimeing(

	@field:SerializedName("No.of.maids")
	val noOfMaids: Int? = null,

	@field:SerializedName("timeing")
	val timeing: String? = null
)
