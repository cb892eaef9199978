/*
 * Groups one date and time slot's schedule bookings with a maid count, all nullable.
 */
package com.dorverel.emaidcrewapp.model.response.schedules

data class SceduleTimeingResponse(
    var scheduleDate:String? =null,
        var scheduleTimeing: String? = null,
        var noOfMaids: Int? = null,
        var schedulebookings:List<ScheduleResponse>? = null
)
