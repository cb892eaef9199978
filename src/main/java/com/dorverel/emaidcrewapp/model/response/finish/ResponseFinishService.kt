/*
 * Gson body for the finish-service reply: status, message, a list of FinishDataItem rows and
 * payment figures. Amount and outstanding amount are typed as strings, but balance is a Double.
 * Every field defaults to null when its key is absent.
 */
package com.dorverel.emaidcrewapp.model.response.finish

import com.google.gson.annotations.SerializedName

data class ResponseFinishService(

    @field:SerializedName("data")
    val data: List<FinishDataItem>? = null,
    @field:SerializedName("message")
    val message: String? = null,
    @field:SerializedName("status")
    val status: String? = null,
    @field:SerializedName("service_status")
    val serviceStatus: Int? = null,
    @field:SerializedName("amount")
    val amount: String? = null,
    @field:SerializedName("outstanding_amount")
    val outstandingAmount: String? = null,
    @field:SerializedName("method")
    val method: String? = null,
    @field:SerializedName("payment")
    val payment: String? = null,
    @field:SerializedName("balance")
    val balance: Double? = null,
    @field:SerializedName("endtime")
    val endtime: String? = null,
    @field:SerializedName("error_code")
    val error_code: String? = null
)
