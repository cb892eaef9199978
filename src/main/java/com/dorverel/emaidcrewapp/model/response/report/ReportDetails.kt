/*
 * Holds report totals of hours, billed and collected amounts, booking count and cash in hand, read
 * by Gson from snake_case JSON keys.
 */
package com.dorverel.emaidcrewapp.model.response.report

import com.google.gson.annotations.SerializedName

data class ReportDetails(

    @SerializedName("booking_hours")
    val bookingHours: Double? = null,

    @SerializedName("total_billed")
    val totalBilled: Double? = null,

    @SerializedName("booking_count")
    val bookingCount: Int? = null,

    @SerializedName("total_collected")
    val totalCollected: Double? = null,

    @SerializedName("cash_in_hand")
    val cashinhand: Double? = null
)
