/*
 * Top-level wrapper for an invoice reply, with status and message text around the invoice.
 */
package com.dorverel.emaidcrewapp.model.response.Invoice

import com.google.gson.annotations.SerializedName

/**
 * details stays null when the reply lacks that key.
 */
data class ResponseInvoice(
    @SerializedName("message")
    val message:String?=null,
    @SerializedName("status")
    val status:String?=null,
    @SerializedName("details")
    val details: DataDetails?=null
)
