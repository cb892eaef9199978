/*
 * Gson-decoded reply to updateNotifications; status and message stay null when the JSON omits
 * them.
 */
package com.dorverel.emaidcrewapp.model.response.update_notification

import com.google.gson.annotations.SerializedName

data class ResponseUpdateNotification (
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("message")
    val message: String? = null
)
