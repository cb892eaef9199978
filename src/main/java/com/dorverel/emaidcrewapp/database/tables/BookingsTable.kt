/*
 * A plain data holder for one booking, with its schedule and shift times, customer contact and
 * location, payment amounts and integer flags. Every property is nullable and defaults to null, so
 * an instance can be built from any subset of fields.
 */
package com.dorverel.emaidcrewapp.database.tables

/**
 * Only the first eleven properties, booking_id through customer_name, are var; the rest are fixed
 * after construction, so changing them means using copy(). Amounts are typed differently: balance
 * and paidAmount are Double, while total, serviceFee and outstandingBalance are String, as are the
 * coordinates.
 */
data class BookingsTable(
    var booking_id: Int? = null,
    var schedule_date: String? = null,
    var timeing: String? = null,
    var no_of_maids: Int? = null,
    var service_status: Int? = null,
    var shift_start: String? = null,
    var shift_end: String? = null,
    var area: String? = null,
    var cleaning_material: String? = null,
    var customer_id: Int? = null,
    var customer_name: String? = null,
    val customerAddress: String? = null,
    val customerMobile: String? = null,
    val customerType: String? = null,
    val customerCode: String? = null,
    val keyStatus: String? = null,
    val bookingNote: String? = null,
    val customernotes: String? = null,
    val serviceFee: String? = null,
    val zone: String? = null,
    val mop: String? = null,
    val extraService: String? = null,
    val tools: String? = null,
    val total: String? = null,
    val balance: Double? = null,
    val outstandingBalance: String? = null,
    val servicetype: String? = null,
    val paymentStatus: Int? = null,
    val paidAmount: Double? = null,
    val customerLatitude: String? = null,
    val customerLongitude: String? = null,
    val starttime: String? = null,
    val endtime: String? = null,
    val istransfer: Int? = null,
    val vaccum_cleaner: Int?= null,
    val booking_type: String?= null,
    val username: String?= null
)
