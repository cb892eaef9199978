/*
 * Reads bookings from a local database through BookingsRepository, groups them by time slot for
 * the jobs screen, and refreshes that database from the server. getBookingTimeings takes the time
 * strings stored for a date and calls getschedulesbytime for each one. For every booking row it
 * looks up the assigned maids and copies the row's fields into response objects. fetDatFromServer
 * calls the bookings endpoint with the stored user id, user type and token. On success it writes
 * the returned schedule to the database, and in every case it publishes a ResponseBookings through
 * bookingsDetailsRefresh.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.jobs

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.database.tables.BookingsTable
import com.dorverel.emaidcrewapp.database.tables.MaidTable
import com.dorverel.emaidcrewapp.model.response.bookings.ResponseBookings
import com.dorverel.emaidcrewapp.model.response.bookings.ScheduleItem
import com.dorverel.emaidcrewapp.model.response.schedules.MaidDetails
import com.dorverel.emaidcrewapp.model.response.schedules.SceduleTimeingResponse
import com.dorverel.emaidcrewapp.model.response.schedules.ScheduleResponse
import com.dorverel.emaidcrewapp.network.ApiClient
import com.dorverel.emaidcrewapp.utils.SharedPref

import java.net.MalformedURLException
import java.text.SimpleDateFormat
import java.util.Date

class JobsViewModel : ViewModel() {

    private val prefs = SharedPref

    /**
     * Only this class can set the value; observers get the read-only view below, which is set from
     * fetDatFromServer after each refresh attempt.
     */
    private val _bookingsDetailsRefresh: MutableLiveData<ResponseBookings> = MutableLiveData()
    val bookingsDetailsRefresh: LiveData<ResponseBookings> = _bookingsDetailsRefresh
    /**
     * These nullable fields cache the result of the most recent repository query of each kind.
     * Each call overwrites them, so they reflect only the last date, time or filter asked for.
     */
    var bookingsFromDb: LiveData<List<BookingsTable>>? = null
    var bookingTimeingsFromDb: List<String>? = null
    var bookingdatesFromDb: List<String>? = null
    var schedulesFromDb: List<BookingsTable>? = null
    var maidListFromDb: List<MaidTable>? = null

    /**
     * Returns the repository's LiveData as is, so observers follow the booking rows of
     * selecteddate as the database changes.
     */
    fun getBookingDetails(context: Context, selecteddate: String): LiveData<List<BookingsTable>>? {
        bookingsFromDb = BookingsRepository.getBookingDetails(context, selecteddate)
        return bookingsFromDb
    }


    /**
     * Builds one SceduleTimeingResponse per time string, in the order the repository returns them.
     * A slot with no matching rows is still added with default fields. For example, times
     * ["08:00", "10:00"] where only 08:00 has two bookings give a list of two. The first entry
     * holds two ScheduleResponse items and the second is empty.
     */
    suspend fun getBookingTimeings(
        context: Context?,
        selecteddate: String?,
        statustype: Int,
        filter: java.util.ArrayList<Int>?

    ): ArrayList<SceduleTimeingResponse> {
        var sceduleTimeingsArray = ArrayList<SceduleTimeingResponse>()

        // The same statustype and filter are passed to the per-time query below, so the slots
        // listed here and the rows fetched for them use the same criteria.
        bookingTimeingsFromDb = BookingsRepository.getBookingTimeings(context, selecteddate,statustype,filter)
        Log.d("Status Based ......Time", "callBookingDate: " + bookingTimeingsFromDb.toString())

        if (bookingTimeingsFromDb != null){

            for (i in bookingTimeingsFromDb!!){
                var objSceduleTime = SceduleTimeingResponse()
                // This call also overwrites schedulesFromDb, so after the loop that field holds
                // only the rows of the last time slot.
                var schedule: List<BookingsTable>? =
                    getschedulesbytime(context, selecteddate, i,statustype,filter)

                if (schedule != null) {
                    if(schedule.isNotEmpty()){
                        // One list per time slot; it collects every booking row that falls in that
                        // slot.
                        var schedules = ArrayList<ScheduleResponse>()
                        Log.d("Booking 1 - ", "getBookingTimeings 1: " + schedule)

                        for (schedule1 in schedule) {
                            Log.d("Booking 2 - ", "getBookingTimeings 2: " + schedule1)
                            // A fresh maid list per booking row keeps one booking's maids out of
                            // another's.
                            var maidlist = ArrayList<MaidDetails>()
                            var objSchedule = ScheduleResponse()
                            val customerId: String = schedule1.customer_id.toString()
                            val shiftStart: String? = schedule1.shift_start
                            val shiftend: String? = schedule1.shift_end
                            val service_address: String? = schedule1.customerAddress
                            // Maids are matched by customer, shift start and end, date and service
                            // address, not by booking id. Two rows that share all five values get
                            // the same maids.
                            val maids: List<MaidTable>? =
                                BookingsRepository.getMaidList(
                                    context,
                                    customerId,
                                    shiftStart,
                                    shiftend,
                                    selecteddate,
                                    service_address
                                )

                            Log.d("TAG", "getBookingTimeings: " + maids)

                            // These three slot fields are written again for every row in the slot,
                            // so the slot keeps the values of its last row.
                            objSceduleTime.noOfMaids = schedule1.no_of_maids
                            objSceduleTime.scheduleDate = schedule1.schedule_date
                            objSceduleTime.scheduleTimeing = schedule1.timeing
                            objSchedule.schedule_date = schedule1.schedule_date
                            objSchedule.customer_id = schedule1.customer_id
                            objSchedule.booking_id = schedule1.booking_id
                            objSchedule.customer_name = schedule1.customer_name
                            objSchedule.service_status = schedule1.service_status
                            objSchedule.shift_start = schedule1.shift_start
                            objSchedule.shift_end = schedule1.shift_end
                            objSchedule.area = schedule1.area
                            objSchedule.cleaning_material = schedule1.cleaning_material
                            objSchedule.customerAddress = schedule1.customerAddress
                            objSchedule.customerMobile = schedule1.customerMobile
                            objSchedule.customerType = schedule1.customerType
                            objSchedule.customerCode = schedule1.customerCode
                            objSchedule.keyStatus = schedule1.keyStatus
                            objSchedule.bookingNote = schedule1.bookingNote
                            objSchedule.customernotes = schedule1.customernotes
                            objSchedule.serviceFee = schedule1.serviceFee
                            objSchedule.zone = schedule1.zone
                            objSchedule.mop = schedule1.mop
                            objSchedule.extraService = schedule1.extraService
                            objSchedule.tools = schedule1.tools
                            objSchedule.total = schedule1.total
                            objSchedule.balance = schedule1.balance
                            objSchedule.outstandingBalance = schedule1.outstandingBalance
                            objSchedule.servicetype = schedule1.servicetype
                            objSchedule.paymentStatus = schedule1.paymentStatus
                            objSchedule.paidAmount = schedule1.paidAmount
                            objSchedule.customerLatitude = schedule1.customerLatitude
                            objSchedule.customerLongitude = schedule1.customerLongitude
                            objSchedule.starttime = schedule1.starttime
                            objSchedule.endtime = schedule1.endtime
                            objSchedule.istransfer = schedule1.istransfer
                            objSchedule.vaccum_cleaner = schedule1.vaccum_cleaner
                            objSchedule.booking_type = schedule1.booking_type
                            objSchedule.username = schedule1.username

                            // When the repository returns null or an empty list, maidlist is never
                            // assigned and objSchedule keeps its default.
                            if (maids != null) {
                                for (maid in maids) {
                                    val objmaid = MaidDetails()
                                    objmaid.customer_id = maid.customer_id
                                    objmaid.booking_id = maid.booking_id
                                    objmaid.maid_id = maid.maid_id
                                    objmaid.maid_name = maid.maid_name
                                    objmaid.maid_attandence = maid.maid_attandence
                                    objmaid.service_status = maid.service_status
                                    objmaid.maid_image = maid.maid_image
                                    objmaid.maid_serviceFee = maid.maid_serviceFee
                                    objmaid.maid_total = maid.maid_total
                                    objmaid.maid_shift_start = maid.maid_shift_start
                                    objmaid.maid_shift_end = maid.maid_shift_end
                                    objmaid.maid_schedule_date = maid.schedule_date

                                    maidlist.add(objmaid)
                                    objSchedule.maidlist = maidlist
                                }

                            }
                            schedules.add(objSchedule)
                            // The slot gets the same schedules list each time; assigning it again
                            // per row leaves the slot pointing at the full list once the loop
                            // ends.
                            objSceduleTime.schedulebookings = schedules
                        }

                    }

                }
                // Added whether or not rows were found, so the result size always equals the
                // number of time strings.
                sceduleTimeingsArray.add(objSceduleTime)

            }
        }
        return sceduleTimeingsArray
    }

    /**
     * Caches the repository's list of booking dates in bookingdatesFromDb and returns it.
     */
    suspend fun getBookingDates(context: Context?): List<String>? {
        bookingdatesFromDb = BookingsRepository.getBookingDates(context)

        return bookingdatesFromDb
    }

    /**
     * Thin pass-through to the repository; getBookingTimeings relies on it returning only rows for
     * this date, time, status type and filter.
     */
    suspend fun getschedulesbytime(
        context: Context?,
        scheduleDate: String?,
        timeing: String?,
        statustype: Int,
        filter: java.util.ArrayList<Int>?
    ): List<BookingsTable>? {
        schedulesFromDb = BookingsRepository.getscheduleDetailsbytime(context, scheduleDate, timeing,statustype,filter)

        return schedulesFromDb
    }

    /**
     * The request uses the currentDate parameter. LiveData's value setter must run on the main
     * thread, so this function is expected to be called from a main-thread coroutine.
     */
    suspend fun fetDatFromServer(context: Context?, currentDate: String?) {
        var currentdate = SimpleDateFormat("dd-MM-yyyy").format(Date())
        try {
            // User id, user type and token come from SharedPref and are turned into strings before
            // being sent.
            val response =
                ApiClient.retrofit.getBookings(
                    prefs.user_id.toString(),
                    prefs.user_type.toString(),
                    currentDate,
                    prefs.token.toString()
                )
            Log.d("Refresh", "getBookings: " + response)
            // Any status other than exactly "success" skips the database write. The response is
            // still published so the screen can show the server's message.
            if (!response.status.equals("success")) {
                _bookingsDetailsRefresh.value = response
                return
            } else {
                // insertToDb suspends until the write finishes. Because of that, observers
                // notified on the next line can already read the new rows from the database.
                insertToDb(context, response.schedule)
                _bookingsDetailsRefresh.value = response
            }
        } catch (e: Exception) {
            Log.e("throw", "fetDatFromServer: ${e.message}")
            // Any exception thrown while fetching or storing becomes a locally built response with
            // status "error", so observers always get a result.
            val response = ResponseBookings(message = "Something went wrong", status = "error")
            _bookingsDetailsRefresh.value = response
        }
    }

    /**
     * Delegates the whole schedule list to the repository in one call; a null list is passed
     * through unchanged.
     */
    @Throws(MalformedURLException::class)
    private suspend fun insertToDb(context: Context?, schedule: List<ScheduleItem>?) {
        BookingsRepository.insertData(context, schedule)
    }

    /**
     * Not a suspend function; the date string is handed to the repository as given.
     */
    fun insertDate(currentdate: String) {
        BookingsRepository.insertDate(currentdate)
    }
}
