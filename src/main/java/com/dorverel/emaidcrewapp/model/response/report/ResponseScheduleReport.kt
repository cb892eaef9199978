/*
 * Gson fills the nested report totals and the reply's status and message strings; any absent key
 * stays null.
 */
package com.dorverel.emaidcrewapp.model.response.report

import com.google.gson.annotations.SerializedName

data class ResponseScheduleReport(

    @SerializedName("report_details")
    val reportDetails: ReportDetails? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("status")
    val status: String? = null
)
