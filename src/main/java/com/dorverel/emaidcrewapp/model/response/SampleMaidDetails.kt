/*
 * Holds one maid's booking details: ids, name, attendance, service status, image, fee, total and
 * shift times.
 */
package com.dorverel.emaidcrewapp.model.response

/**
 * Only booking_id and service_status are numbers; the rest are strings, and all are mutable.
 */
data class SampleMaidDetails(

    var maid_id: String? = null,
    var customer_id: String? = null,
    var booking_id: Int? = null,
    var maid_name: String? = null,
    var maid_attandence: String? = null,
    var service_status: Int? = null,
    var maid_image: String? = null,
    var maid_serviceFee: String? = null,
    var maid_total: String? = null,
    var maid_shift_start: String? = null,
    var maid_shift_end: String? = null
)
