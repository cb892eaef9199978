/*
 * Describes one billed service row in DataDetails.line_items, decoded by Gson with every field
 * nullable.
 */
package com.dorverel.emaidcrewapp.model.response.Invoice

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so that a DataDetails holding these rows can be serialized too; hrs is a
 * Double, while line_amount keeps its text.
 */
data class Line_Items(
    @SerializedName("service_date")
    val service_date: String?=null,
    @SerializedName("service_name")
    val service_name: String?=null,
    @SerializedName("description")
    val description: String?=null,
    @SerializedName("hrs")
    val hrs: Double?=null,
    @SerializedName("maid_id")
    val maid_id: String?=null,
    @SerializedName("maid_name")
    val maid_name: String?=null,
    @SerializedName("from_time")
    val from_time: String?=null,
    @SerializedName("to_time")
    val to_time: String?=null,
    @SerializedName("line_amount")
    val line_amount: String?=null
):Serializable
