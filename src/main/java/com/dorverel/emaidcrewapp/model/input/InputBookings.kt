/*
 * Holds one booking's id, maid_driver_stat and date, each as a nullable string.
 */
package com.dorverel.emaidcrewapp.model.input

import com.google.gson.annotations.SerializedName

/**
 * Each property's JSON key comes from its SerializedName annotation.
 */
data class InputBookings(
    @SerializedName("id"          ) val id          : String? = null,
    @SerializedName("maid_driver_stat"  ) val maidDriverStat  : String? = null,
    @SerializedName("date"        ) val date        : String? = null
)
