/*
 * Top level of the notification reply: a list of dated groups, plus message and status.
 */
package com.dorverel.emaidcrewapp.model.response.notification

import com.google.gson.annotations.SerializedName

/**
 * Entries in notificationDetails may themselves be null.
 */
data class ResponseNotification(

	@field:SerializedName("notification_details")
	val notificationDetails: List<NotificationDetailsItem?>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
