/*
 * Holds one schedule's date, timing and maid count, plus its nested booking data.
 */
package com.dorverel.emaidcrewapp.model.response

data class SampleSchduleResponse(

    var scheduleDate: String? = null,
    var scheduleTimeing: String? = null,
    var noOfMaids: Int? = null,
    var schedulebookings: SampleBookingResponse? = null
)
