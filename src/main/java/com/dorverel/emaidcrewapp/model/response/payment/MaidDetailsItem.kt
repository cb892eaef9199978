/*
 * Holds one maid's entry inside a payment booking's maid_details array, which Gson fills from JSON
 * by the serialized key names.
 */
package com.dorverel.emaidcrewapp.model.response.payment

import com.google.gson.annotations.SerializedName

/**
 * Both maid_attendance and maid_attandence are read into separate fields, and each is set only
 * when the JSON uses that exact spelling.
 */
data class MaidDetailsItem(

	@field:SerializedName("maid_attendance")
	val maidAttendance: String? = null,

	@field:SerializedName("maid_id")
	val maidId: String? = null,

	@field:SerializedName("maid_country")
	val maidCountry: String? = null,

	@field:SerializedName("customer_name")
	val customerName: String? = null,

	@field:SerializedName("customer_id")
	val customerId: String? = null,

	@field:SerializedName("maid_name")
	val maidName: String? = null,

	@field:SerializedName("maid_attandence")
	val maidAttandence: String? = null,

	@field:SerializedName("maid_image")
	val maidimage: String? = null
)
