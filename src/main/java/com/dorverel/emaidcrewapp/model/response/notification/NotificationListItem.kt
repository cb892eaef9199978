/*
 * Holds a single notification entry parsed by Gson, with every field kept as a nullable string.
 */
package com.dorverel.emaidcrewapp.model.response.notification

import com.google.gson.annotations.SerializedName

/**
 * The lowercase date key maps to n_date, unlike the group's capitalised Date. read_status and
 * maid_read_status are separate keys, and both are kept as raw strings.
 */
data class NotificationListItem(

    @field:SerializedName("date")
    val n_date: String? = null,

    @field:SerializedName("time")
    val time: String? = null,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("read_status")
    val read_status: String? = null,

    @field:SerializedName("pushid")
    val pushid: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("customer")
    val customer: String? = null,

    @field:SerializedName("maid")
    val maid: String? = null,

    @field:SerializedName("booking_time")
    val booking_time: String? = null,

    @field:SerializedName("maid_read_status")
    val maid_read_status: String? = null

)
