/*
 * Describes one transfer target parsed by Gson: a zone, given by id and name, paired with a tablet
 * and its driver.
 */
package com.dorverel.emaidcrewapp.model.response.transfer

import com.google.gson.annotations.SerializedName

data class TransferListItem(

	@field:SerializedName("zone_id")
	val zoneId: String? = null,

	@field:SerializedName("tablet_id")
	val tabletId: String? = null,

	@field:SerializedName("tablet_driver")
	val tabletDriver: String? = null,

	@field:SerializedName("zone_name")
	val zoneName: String? = null
)
