/*
 * Holds one invoice decoded from JSON by Gson, with header totals alongside a nested list of
 * Line_Items. Each property is bound to the key in its @SerializedName and defaults to null, so a
 * key missing from the payload leaves that property null.
 */
package com.dorverel.emaidcrewapp.model.response.Invoice

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Money amounts stay as Strings, but vat_percent is an Int, so Gson rejects a fractional value
 * there.
 */
data class DataDetails(
    @SerializedName("invoice_id")
    val invoice_id: String?=null,
    @SerializedName("customer_id")
    val customer_id: String?=null,
    @SerializedName("customer_name")
    val customer_name: String?=null,
    @SerializedName("customer_address")
    val customer_address: String?=null,
    @SerializedName("inv_ref")
    val inv_ref: String?=null,
    @SerializedName("issued_date")
    val issued_date: String?=null,
    @SerializedName("due_date")
    val due_date: String?=null,
    @SerializedName("cust_trn")
    val cust_trn: String?=null,
    @SerializedName("total_amount")
    val total_amount: String?=null,
    @SerializedName("vat_amount")
    val vat_amount: String?=null,
    @SerializedName("vat_percent")
    val vat_percent: Int?=null,
    @SerializedName("total_net_amount")
    val total_net_amount: String?=null,
    @SerializedName("signature_status")
    val signature_status: String?=null,
    @SerializedName("pdf_url")
    val pdf_url: String?=null,
    @SerializedName("line_items")
    val line_items: List<Line_Items>?=null
):Serializable
