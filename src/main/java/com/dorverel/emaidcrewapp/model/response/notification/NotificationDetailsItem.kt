/*
 * Groups the notifications read from JSON under one value of the capitalised Date key.
 */
package com.dorverel.emaidcrewapp.model.response.notification

import com.google.gson.annotations.SerializedName

data class NotificationDetailsItem(

	@field:SerializedName("notification_list")
	val notificationList: List<NotificationListItem>? = null,

	@field:SerializedName("Date")
	val date: String? = null
)
