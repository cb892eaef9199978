/*
 * Top-level payment response holding a total, status, message and the schedule array, read into
 * paymentList as PaymentListItem entries.
 */
package com.dorverel.emaidcrewapp.model.response.payment

import com.google.gson.annotations.SerializedName

data class ResponsePayment(

	@field:SerializedName("total")
	val total: Double? = null,

	@field:SerializedName("schedule")
	val paymentList: List<PaymentListItem>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
