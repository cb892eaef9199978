/*
 * Holds one scheduled booking as a flat record of booking, shift, customer, payment and location
 * values, with a list of MaidDetails attached.
 */
package com.dorverel.emaidcrewapp.model.response.schedules

/**
 * Every property is a nullable var that defaults to null, so an instance can be built with no
 * arguments and filled in later, and callers must null-check each field. Amounts use mixed types:
 * balance and paidAmount are Double, but total, serviceFee and outstandingBalance are String and
 * must be parsed before any arithmetic. Because this is a data class, equals, hashCode and copy
 * cover every property, including the whole maidlist.
 */
data class ScheduleResponse(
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
    var customerAddress: String? = null,
    var customerMobile: String? = null,
    var customerType: String? = null,
    var customerCode: String? = null,
    var keyStatus: String? = null,
    var bookingNote: String? = null,
    var customernotes: String? = null,
    var serviceFee: String? = null,
    var zone: String? = null,
    var mop: String? = null,
    var extraService: String? = null,
    var tools: String? = null,
    var total: String? = null,
    var balance: Double? = null,
    var outstandingBalance: String? = null,
    var servicetype: String? = null,
    var paymentStatus: Int? = null,
    var paidAmount: Double? = null,
    var customerLatitude: String? = null,
    var customerLongitude: String? = null,
    var starttime: String? = null,
    var endtime: String? = null,
    var istransfer: Int? = null,
    var vaccum_cleaner: Int? = null,
    var booking_type: String? = null,
    var username: String? = null,
    var maidlist: List<MaidDetails>? = null
)
