/*
 * Maps one JSON object that pairs a single booking's customer, date and shift with the assigned
 * maid's identity and attendance, filled by Gson key by key.
 */
package com.dorverel.emaidcrewapp.model.response.maiddetails

import com.google.gson.annotations.SerializedName

/**
 * The nested next_schedules list and each of its items may be null, so callers must check both
 * before iterating, and times stay as unparsed strings.
 */
data class MaidDetailsItemList(
    @SerializedName("booking_id")
    val bookingId: String? = null,
    @SerializedName("shift_start")
    val shiftStart: String? = null,
    @SerializedName("next_schedules")
    val nextSchedules: List<NextSchedulesItem?>? = null,
    @SerializedName("maid_id")
    val maidId: String? = null,
    @SerializedName("maid_attendance")
    val maidAttendance: String? = null,
    @SerializedName("shift_end")
    val shiftEnd: String? = null,
    @SerializedName("customer_name")
    val customerName: String? = null,
    @SerializedName("customer_id")
    val customerId: String? = null,
    @SerializedName("schedule_date")
    val scheduleDate: String? = null,
    @SerializedName("maid_name")
    val maidName: String? = null,
    @SerializedName("maid_image")
    val maidImage: String? = null
)
