/*
 * Holds a parsed reply listing transfer targets as TransferListItem entries, alongside the reply's
 * status and message.
 */
package com.dorverel.emaidcrewapp.model.response.transfer

import com.google.gson.annotations.SerializedName

data class ResponseTransferlist(

	@field:SerializedName("transfer_list")
	val transferList: List<TransferListItem>? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
