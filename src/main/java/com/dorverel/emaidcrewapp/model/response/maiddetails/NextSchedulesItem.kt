/*
 * Describes one upcoming schedule nested under a maid record, with its booking, customer, address,
 * zone and shift window.
 */
package com.dorverel.emaidcrewapp.model.response.maiddetails

import com.google.gson.annotations.SerializedName

/**
 * Dates and shift times stay raw strings; only status is numeric, and any property whose key is
 * missing keeps its null default.
 */
data class NextSchedulesItem(
    @SerializedName("booking_id")
    val bookingId: String? = null,
    @SerializedName("shift_start")
    val shiftStart: String? = null,
    @SerializedName("customer_address")
    val customerAddress: String? = null,
    @SerializedName("zone")
    val zone: String? = null,
    @SerializedName("shift_end")
    val shiftEnd: String? = null,
    @SerializedName("customer_name")
    val customerName: String? = null,
    @SerializedName("customer_id")
    val customerId: String? = null,
    @SerializedName("schedule_date")
    val scheduleDate: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
