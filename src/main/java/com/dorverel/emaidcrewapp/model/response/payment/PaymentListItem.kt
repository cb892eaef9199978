/*
 * Describes one scheduled booking in the payment list, with its customer, shift window, fees,
 * payment state and a nested list of MaidDetailsItem for the maids on it, all filled by Gson from
 * JSON keys.
 */
package com.dorverel.emaidcrewapp.model.response.payment

import com.google.gson.annotations.SerializedName

/**
 * Amounts such as service_fee and collected arrive as strings and paymentstatus as an Int, while
 * customer_mobile is typed Any, so it holds whatever JSON value the server sends. maidDetails may
 * be null or hold null entries, so readers must check both.
 */
data class PaymentListItem(

	@field:SerializedName("customer_type")
	val customerType: String? = null,

	@field:SerializedName("area")
	val area: String? = null,

	@field:SerializedName("customer_mobile")
	val customerMobile: Any? = null,

	@field:SerializedName("cleaning_material")
	val cleaningMaterial: String? = null,

	@field:SerializedName("service_fee")
	val serviceFee: String? = null,

	@field:SerializedName("collected")
	val collected: String? = null,

	@field:SerializedName("schedule_date")
	val scheduleDate: String? = null,

	@field:SerializedName("key_status")
	val keyStatus: String? = null,

	@field:SerializedName("booking_note")
	val bookingNote: String? = null,

	@field:SerializedName("mop")
	val mop: String? = null,

	@field:SerializedName("billing")
	val billing: String? = null,

	@field:SerializedName("booking_id")
	val bookingId: String? = null,

	@field:SerializedName("shift_start")
	val shiftStart: String? = null,

	@field:SerializedName("new_ref")
	val newRef: String? = null,

	@field:SerializedName("zone")
	val zone: String? = null,

	@field:SerializedName("service_status")
	val serviceStatus: String? = null,

	@field:SerializedName("paymentstatus")
	val paymentstatus: Int? = null,

	@field:SerializedName("shift_end")
	val shiftEnd: String? = null,

	@field:SerializedName("customer_name")
	val customerName: String? = null,

	@field:SerializedName("customer_id")
	val customerId: String? = null,

	@field:SerializedName("maid_details")
	val maidDetails: List<MaidDetailsItem?>? = null
)
