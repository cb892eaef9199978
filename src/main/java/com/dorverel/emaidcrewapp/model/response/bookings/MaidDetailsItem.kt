/*
 * Holds one maid entry parsed by Gson, which reads each backing field through the JSON key named
 * in its annotation, so property names need not match keys.
 */
package com.dorverel.emaidcrewapp.model.response.bookings

import com.google.gson.annotations.SerializedName

/**
 * Keys booking_id, service_fee and total land in maid_booking_id, maid_serviceFee and maid_total,
 * and every value, even total, arrives as a nullable string.
 */
data class MaidDetailsItem(

	@field:SerializedName("maid_attandence")
	val maidAttandence: String? = null,

	@field:SerializedName("maid_id")
	val maidId: String? = null,

	@field:SerializedName("maid_country")
	val maidCountry: String? = null,

	@field:SerializedName("customer_id")
	val customerId: String? = null,

	@field:SerializedName("maid_name")
	val maidName: String? = null,

	@field:SerializedName("maid_image")
	val maid_image: String? = null,

	@field:SerializedName("booking_id")
    val maid_booking_id: String? = null,

	@field:SerializedName("service_fee")
    val maid_serviceFee: String? = null,

	@field:SerializedName("total")
    val maid_total: String? = null
)
