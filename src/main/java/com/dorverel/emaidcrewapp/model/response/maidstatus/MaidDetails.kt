/*
 * Holds one maid's details as read by Gson, with each property taken from the JSON key its
 * annotation names.
 */
package com.dorverel.emaidcrewapp.model.response.maidstatus

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its property null.
 */
data class MaidDetails(

    @field:SerializedName("maid_attandence")
    val maidAttandence: String? = null,

    @field:SerializedName("maid_id")
    val maidId: String? = null,

    @field:SerializedName("maid_country")
    val maidCountry: String? = null,

    @field:SerializedName("maid_name")
    val maidName: String? = null,

    @field:SerializedName("maid_image")
    val maidImage: String? = null
)
