/*
 * Gson model of a send-mail reply holding nullable message and status strings.
 */
package com.dorverel.emaidcrewapp.model.response.send_mail

import com.google.gson.annotations.SerializedName

data class ResponseSendMail(

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
