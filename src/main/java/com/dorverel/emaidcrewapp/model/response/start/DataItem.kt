/*
 * Gson model of one entry in the start-service reply's data list. It carries payment details
 * (amount, receipt, method, outstanding and balance) and timing and status fields. Every property
 * defaults to null, so Kotlin gives the class a no-argument constructor and any JSON key left out
 * stays null.
 */
package com.dorverel.emaidcrewapp.model.response.start

import com.google.gson.annotations.SerializedName

data class DataItem(

	@SerializedName("booking_id")
	val bookingId: String? = null,

	@SerializedName("amount")
	val amount: String? = null,

	@SerializedName("receipt_no")
	val receiptNo: String? = null,

	@SerializedName("method")
	val method: String? = null,

	@SerializedName("service_status")
	val serviceStatus: Int? = null,

	@SerializedName("endtime")
	val endtime: String? = null,

	@SerializedName("payment")
	val payment: String? = null,

	@SerializedName("outstanding_amount")
	val outstandingAmount: Double? = null,

	@SerializedName("starttime")
	val starttime: String? = null,

	@SerializedName("message")
	val message: String? = null,

	@SerializedName("status")
	val status: String? = null,

	@SerializedName("balance_amt")
	val balanceAmt: Double? = null,

	@SerializedName("error_code")
	val error_code: String? = null
)
