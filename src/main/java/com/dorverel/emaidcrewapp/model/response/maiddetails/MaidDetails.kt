/*
 * Holds one maid's summary as Gson decodes it: each property reads the snake_case JSON key named
 * in its annotation, and any key missing from the JSON leaves its property null.
 */
package com.dorverel.emaidcrewapp.model.response.maiddetails

import com.google.gson.annotations.SerializedName

data class MaidDetails(
    @SerializedName("next_schedules")
    val nextSchedules: List<NextSchedulesItemList?>? = null,
    @SerializedName("maid_attendance")
    val maidAttendance: String? = null,
    @SerializedName("maid_id")
    val maidId: String? = null,
    @SerializedName("maid_name")
    val maidName: String? = null,
    @SerializedName("maid_image")
    val maidImage: String? = null
)
