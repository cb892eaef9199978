/*
 * Gson maps one finish reply into this holder. It carries start and end times, payment method,
 * receipt and amount fields, along with message, status and error_code. Every field is optional
 * and stays null when its key is missing.
 */
package com.dorverel.emaidcrewapp.model.response.finish

import com.google.gson.annotations.SerializedName

/**
 * Only outstandingAmount and balanceAmt are read as Doubles, and serviceStatus as an Int. The
 * amount and payment fields stay as text.
 */
data class FinishDataItem(

    @field:SerializedName("booking_id")
    val bookingId: String? = null,
    @field:SerializedName("amount")
    val amount: String? = null,
    @field:SerializedName("receipt_no")
    val receiptNo: String? = null,
    @field:SerializedName("method")
    val method: String? = null,
    @field:SerializedName("service_status")
    val serviceStatus: Int? = null,
    @field:SerializedName("endtime")
    val endtime: String? = null,
    @field:SerializedName("payment")
    val payment: String? = null,
    @field:SerializedName("outstanding_amount")
    val outstandingAmount: Double? = null,
    @field:SerializedName("starttime")
    val starttime: String? = null,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("balance_amt")
    val balanceAmt: Double? = null,
    @field:SerializedName("error_code")
    val error_code: String? = null




)
