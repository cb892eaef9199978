/*
 * Attendance reply: status, message and the maid_details rows. The list is null, not empty, when
 * its key is absent.
 */
package com.dorverel.emaidcrewapp.model.response.maidattendance

import com.google.gson.annotations.SerializedName

data class ResponseMaidAttendance(

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("maid_details")
    val maidDetails: List<MaidDetailsItem>? = null,

    @field:SerializedName("status")
    val status: String? = null
)
