/*
 * One maid entry in the attendance reply. The id, serial number and attendance flag are typed as
 * strings, and each annotation must match its JSON key exactly, including the spelling
 * maid_attandence.
 */
package com.dorverel.emaidcrewapp.model.response.maidattendance

import com.google.gson.annotations.SerializedName

data class MaidDetailsItem(

    @field:SerializedName("maid_attandence")
    val maidAttandence: String? = null,

    @field:SerializedName("maid_id")
    val maidId: String? = null,

    @field:SerializedName("sl_no")
    val sl_no: String? = null,

    @field:SerializedName("maid_country")
    val maidCountry: String? = null,

    @field:SerializedName("maid_name")
    val maidName: String? = null,

    @field:SerializedName("maid_image")
    val maid_image: String? = null
)
