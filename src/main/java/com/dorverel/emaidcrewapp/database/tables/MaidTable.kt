/*
 * Holds one maid's assignment to a booking: customer, attendance, service status, fee, total,
 * shift start and end, schedule date and customer address, all nullable.
 */
package com.dorverel.emaidcrewapp.database.tables

import androidx.room.PrimaryKey

data class MaidTable(
    @PrimaryKey(autoGenerate = true) var m_id: Int? = null,
    var maid_id: String?=null,
    var customer_id: String?=null,
    var booking_id: Int?=null,
    var maid_name: String?=null,
    var maid_attandence: String?=null,
    var service_status: Int?=null,
    val maid_image: String?=null,
    val maid_serviceFee: String?=null,
    val maid_total: String?=null,
    var maid_shift_start: String?=null,
    var maid_shift_end: String?=null,
    var schedule_date: String?=null,
    val customerAddress: String?=null
)
