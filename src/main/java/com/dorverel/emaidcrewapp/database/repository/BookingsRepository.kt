/*
 * Keeps a local copy of the crew's schedule and exposes every database read and write the app
 * needs, all as companion functions. insertData empties the booking and maid tables, then writes
 * one booking row per scheduled item and one maid row per assigned maid. Maid photos are
 * downloaded and saved as private JPEG files, and the path is kept with the maid row. The other
 * functions are thin wrappers over the database's dao that query by date, time, customer or
 * booking, or update statuses after start, finish, cancel and transfer actions. Nearly every
 * function first reassigns the shared database field from the given context, and many store their
 * result in a companion field before returning it.
 */
package com.dorverel.emaidcrewapp.database.repository

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import com.dorverel.emaidcrewapp.database.EmaidDatabase
import com.dorverel.emaidcrewapp.database.tables.BookingsTable
import com.dorverel.emaidcrewapp.database.tables.MaidTable
import com.dorverel.emaidcrewapp.model.response.bookings.ScheduleItem
import com.dorverel.emaidcrewapp.model.response.finish.FinishDataItem
import com.dorverel.emaidcrewapp.model.response.start.DataItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.util.UUID

/**
 * All members sit in the companion object, so callers use BookingsRepository.insertData(...)
 * without an instance, and every caller shares the same fields.
 */
class BookingsRepository {

    companion object{

        /**
         * Each cache field holds only the latest result of its getter and is overwritten on the
         * next call. Concurrent callers of the same getter can see each other's value in the
         * field, but each caller still gets its own return value.
         */
        var bookingTableModel: LiveData<List<BookingsTable>>? = null

        var bookingdatesFromDb : List<String>? = null
        var bookingTimeingsFromDb : List<String>? = null
        var customerDetailsFromDb : LiveData<List<BookingsTable>>?=null
        var schedulebytimeTableModel : List<BookingsTable>? = null
        var  maidListFromDb :List<MaidTable>? =null
        var  maidsFromDb :List<String>? =null
        /**
         * Set by every function except insertDate, which depends on an earlier call having set it
         * and does nothing while it is still null.
         */
        var database: EmaidDatabase? = null

        var maidlistFromDb :LiveData<List<MaidTable>>? = null
        var newCustomerDetailsFromDb :List<BookingsTable>? = null

        var newmaidlistFromDb :List<MaidTable>? = null
        var mainmaidlistFromDb :LiveData<List<MaidTable>>?= null

        /**
         * The context is force-unwrapped, so callers passing a null Context throw a
         * NullPointerException here even though their parameters are nullable.
         */
        fun initializeDB(context: Context?): EmaidDatabase {
            return EmaidDatabase.getDataseClient(context = context!!)
        }

        /**
         * Both tables are cleared before anything is inserted, so after the call they hold only
         * this schedule. A null schedule leaves them empty. A NumberFormatException from any
         * toInt() stops the loop at that item: rows already inserted stay, later items are skipped
         * and the exception is swallowed. Other exceptions propagate to the caller after the
         * tables have been cleared.
         */
        suspend fun insertData(context: Context?, schedule: List<ScheduleItem?>?) {
            var maidImage: String =""
            var count = 0
            database = initializeDB(context)
            database!!.dao.deleteBookings()
            database!!.dao.deleteMaids()
            Log.e("Table Insert", "response" + schedule)
            if (schedule != null) {

                    try {

                        for (i in schedule) {
                            var bookings = BookingsTable()
                            // An item with a null or empty booking id becomes a date-only row, for
                            // example BookingsTable(null, "2020-01-05"), so that date still
                            // appears in getBookingDates. If the date is also empty, nothing is
                            // stored.
                            if (i?.schedule?.bookingId.isNullOrEmpty()) {
                                // Schedule without a booking: only the date is stored
                                if (!i?.scheduleDate.isNullOrEmpty()) {
                                    bookings = BookingsTable(null, i?.scheduleDate)
                                    database!!.dao.insertAllBookings(bookings)
                                }
                            } else {
                                // Arguments are positional and must follow the BookingsTable
                                // constructor's parameter order exactly. id and customerId go
                                // through toInt(), so a non-numeric value such as "12a" throws
                                // NumberFormatException and ends the import.
                                bookings = BookingsTable(
                                    i?.id?.toInt(),
                                    i?.scheduleDate,
                                    i?.scheduleTimeing?.timeing,
                                    i?.scheduleTimeing?.noOfMaids,

                                    i?.schedule?.serviceStatus,
                                    i?.schedule?.shiftStart,
                                    i?.schedule?.shiftEnd,
                                    i?.schedule?.area,
                                    i?.schedule?.cleaningMaterial,
                                    i?.schedule?.customerId?.toInt(),
                                    i?.schedule?.customerName,
                                    i?.schedule?.customerAddress,
                                    i?.schedule?.customerMobile,
                                    i?.schedule?.customerType,
                                    i?.schedule?.customerCode,
                                    i?.schedule?.keyStatus,
                                    i?.schedule?.bookingNote,
                                    i?.schedule?.customernotes,
                                    i?.schedule?.serviceFee,
                                    i?.schedule?.zone,
                                    i?.schedule?.mop,
                                    i?.schedule?.extraService,
                                    i?.schedule?.tools,
                                    i?.schedule?.total,
                                    i?.schedule?.balance,
                                    i?.schedule?.outstandingBalance,
                                    i?.schedule?.servicetype,
                                    i?.schedule?.paymentStatus,
                                    i?.schedule?.paidAmount,
                                    i?.schedule?.customerLatitude,
                                    i?.schedule?.customerLongitude,
                                    i?.schedule?.starttime,
                                    i?.schedule?.endtime,
                                    i?.schedule?.istransfer,
                                    i?.schedule?.vaccum_cleaner,
                                    i?.schedule?.booking_type,
                                    i?.schedule?.username
                                )
                                Log.e("Insert", "Insert: " + bookings)
                                database!!.dao.insertAllBookings(bookings)

                                var maidsList = MaidTable()
                                if (!i?.maidDetails.isNullOrEmpty()) {
                                    // The non-null assertion holds because the isNullOrEmpty check
                                    // above has just passed.
                                    for (maids in i?.maidDetails!!) {
                                        // Reuse an image already saved for this maid, otherwise download and store it
                                        val imagefromDB = database!!.dao.getMaidImage(maids?.maidId.toString())
                                        Log.e("Image Exist Check", "insertData-check: " + imagefromDB)

                                        // When the dao returns a stored image path for this maid
                                        // id, the first path is reused and no download happens.
                                        if (imagefromDB.isNotEmpty()) {
                                            maidImage= imagefromDB.get(0)
                                        } else {
                                            // Only an empty URL string counts as having no image,
                                            // and the maid and its URL must be non-null here.
                                            if(maids?.maid_image!!.isNotEmpty()){
                                                val url = URL(maids.maid_image)
                                                // The download runs in GlobalScope on its default
                                                // dispatcher and is awaited at once, so insertData
                                                // suspends until the bitmap arrives or fails.
                                                // toBitmap returns null on an IOException, which
                                                // leaves maidImage as the empty string reset just
                                                // below.
                                                val bitmapJob = GlobalScope.async {
                                                    url.toBitmap()
                                                }
                                                val bitmap = bitmapJob.await()
                                                maidImage=""
                                                bitmap?.let {
                                                    // The saved file path becomes the stored image
                                                    // string. If saving fails, imageUri is null and
                                                    // toString() stores the text "null".
                                                    var imageUri = bitmap.saveToInternalStorage(context!!)
                                                    Log.e("maidProfile", "doLogin: " + imageUri)

                                                    maidImage=imageUri.toString()
                                                }
                                            }else{
                                                maidImage=""

                                            }
                                        }
                                        count++
                                        var maids_booking_id: Int? = maids?.maid_booking_id?.toInt()
                                        // Service status, shift times, date and address are copied
                                        // from the parent booking onto each maid row. getMaidList,
                                        // NewMailListFromDB and MailListFromDB then find a
                                        // booking's maids by customer id, shift start, shift end,
                                        // date and address. maid_booking_id also goes through
                                        // toInt(), with the same NumberFormatException behaviour
                                        // as above.
                                        maidsList = MaidTable(
                                            null,
                                            maids?.maidId,
                                            maids?.customerId,
                                            maids_booking_id,
                                            maids?.maidName,
                                            maids?.maidAttandence,

                                            i?.schedule?.serviceStatus,
                                            maidImage,
                                            maids?.maid_serviceFee,
                                            maids?.maid_total,
                                            i?.schedule?.shiftStart,
                                            i?.schedule?.shiftEnd,
                                            i?.scheduleDate,
                                            i?.schedule?.customerAddress
                                        )
                                        Log.e(".......", "insertData: " + maidsList)

                                        database!!.dao.insertAllMaidss(maidsList)
                                    }
                                }

                            }

                        }

                    } catch (e: java.lang.NumberFormatException) {
                        Log.e("Exception", "Insertschedule&Maid: "+e.message)

                    }

            }
        }

        /**
         * use closes the network stream even when decoding fails. decodeStream returns null for
         * data it cannot decode, and an IOException also yields null, so callers treat null as "no
         * image". Other exception types are not caught here.
         */
        fun URL.toBitmap(): Bitmap? {
            return try {
                openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
        }

        /**
         * getDir returns an app-private directory and creates it if it is missing. The random UUID
         * name means each call writes a new file, so the same maid downloaded twice produces two
         * files. The JPEG is written at quality 100.
         */
        fun Bitmap.saveToInternalStorage(context: Context): Uri? {
            val wrapper = ContextWrapper(context)
            var file = wrapper.getDir("maid_images", Context.MODE_PRIVATE)
            var uri: Uri? = null
            file = File(file, "${UUID.randomUUID()}.jpg")
            try {
                val stream: OutputStream = FileOutputStream(file)
                compress(Bitmap.CompressFormat.JPEG, 100, stream)
                stream.flush()
                stream.close()
                // The Uri is built from a plain absolute path with no scheme, so readers must
                // treat it as a file path. An IOException leaves uri null.
                uri = Uri.parse(file.absolutePath)

            } catch (e: IOException) {
                e.printStackTrace()
            }
            return uri

        }

        /**
         * Empty dates are ignored.
         */
        fun insertDate(currentdate: String) {
            if (currentdate.isNotEmpty()) {
                database?.dao?.insertDate(currentdate)

            }
        }

        /**
         * The returned LiveData comes straight from the dao, so observers receive updates for the
         * selected date.
         */
        fun getBookingDetails(context: Context, selecteddate: String): LiveData<List<BookingsTable>>? {
            database = initializeDB(context)

            bookingTableModel = database!!.dao.getAllBookings(selecteddate)
            return bookingTableModel
        }

        /**
         * filter must be non-null. A list containing -1 means no filtering and returns every
         * timing for the date. Otherwise the list, for example [0, 2], is passed to the filtered
         * query. The position argument is not used.
         */
        suspend fun getBookingTimeings(context: Context?, selecteddate: String?,position: Int,filter: ArrayList<Int>?): List<String>? {

            database= initializeDB(context)

            if(!filter!!.contains(-1)){
            bookingTimeingsFromDb =database!!.dao.getBookingTimeingsByFilterPosition(selecteddate,filter)

}else{
                bookingTimeingsFromDb = database!!.dao.getBookingTimeings(selecteddate)
            }

            return bookingTimeingsFromDb
        }
        suspend fun getBookingDates(context: Context?): List<String>? {

            database= initializeDB(context)
            bookingdatesFromDb =database!!.dao.getDates()
            return bookingdatesFromDb
        }
        suspend fun getBookingMaids(context: Context): List<String>? {

            database= initializeDB(context)
            maidsFromDb =database!!.dao.getMaids()
            return maidsFromDb
        }

        /**
         * Uses the same filter rule as getBookingTimeings, so a list containing -1 returns all
         * schedules at this date and time.
         */
        suspend fun getscheduleDetailsbytime(
            context: Context?,
            scheduleDate: String?,
            timeing: String?,
            position: Int,
            filter: ArrayList<Int>?
        ): List<BookingsTable>? {
            database= initializeDB(context)

            if(!filter!!.contains(-1)){
                schedulebytimeTableModel =database!!.dao.getSchedulesByTimeByFilterPosition(scheduleDate,timeing,filter)

            }else{
                schedulebytimeTableModel =database!!.dao.getSchedulesByTime(scheduleDate,timeing)
            }


            return schedulebytimeTableModel
        }

        /**
         * Matches maid rows by the booking fields that insertData copied onto each maid.
         */
        suspend fun getMaidList(context: Context?,customer_id: String?,shiftStart: String?,shiftEnd :String?,selecteddate :String?,customerAddress :String?): List<MaidTable>? {
            database = initializeDB(context)
            maidListFromDb =database!!.dao.getMaidList(customer_id,shiftStart,shiftEnd,selecteddate,customerAddress)
            return maidListFromDb
        }

        /**
         * Returns observable booking rows for one booking id.
         */
        fun getCustomerDetails(context: Context, booking_id: String): LiveData<List<BookingsTable>>? {
            database = initializeDB(context)
            customerDetailsFromDb =database!!.dao.getCustomerDetails(booking_id)
            return customerDetailsFromDb

        }
        /**
         * Returns observable maid rows for one booking id.
         */
        fun getMailListFromDB(context: Context, booking_id: String): LiveData<List<MaidTable>>? {
            database = initializeDB(context)
            maidlistFromDb =database!!.dao.getMailListFromDB(booking_id)
            return maidlistFromDb
        }

       /**
        * Removes the booking from both tables, so no maid rows remain for it.
        */
       suspend fun DeleteTransferbooking(context: Context?, bookingId: String?) {
            database = initializeDB(context)
            database!!.dao.deleteTransferedBooking(bookingId)
            database!!.dao.deleteTransferedBookingmaidtable(bookingId)

        }
        /**
         * Removes bookings of the given service type from the booking table and from the maid
         * table.
         */
        suspend fun deleteTransferedallBooking(context: Context?, service_type: String) {
            database = initializeDB(context)
            database!!.dao.deleteTransferedallBooking(service_type)
            database!!.dao.deleteTransferedallBookingmaidtable(service_type)

        }
        /**
         * Updates the booking row first. Maid rows are updated only for response items whose
         * status is exactly "success"; a null status compares unequal and is skipped. A null
         * booking id on an item is passed as the text "null".
         */
        suspend fun updatestartbookingStatus(context: Context?, bookingId: String?, serviceStatus: String, starttime: String,data: List<DataItem?>?) {
            database = initializeDB(context)
            database!!.dao.updatestartbookingStatus(bookingId,serviceStatus,starttime)
            data?.forEach {
                if((it?.status).equals("success")){
                    database!!.dao.updateMaidbookingStatus(it?.bookingId.toString(),it?.serviceStatus.toString())
                }
            }

        }
        /**
         * Stores the payment and end-time fields on the booking, then applies the same per-item
         * "success" rule as the start update to the maid rows.
         */
        suspend fun updatefinishbookingStatus(
            context: Context?,
            bookingId: String?,
            serviceStatus: String?,
            paid_amount: String?,
            outstandingAmount: String?,
            mop: String,
            payment_status: Int,
            balance: Double?,
            endtime: String?,
            data: List<FinishDataItem>?
        ) {
            database = initializeDB(context)
            database!!.dao.updatefinishbookingStatus(bookingId,serviceStatus,paid_amount,outstandingAmount,mop,payment_status,balance,endtime)
            data?.forEach {
                if((it?.status).equals("success")){
                    database!!.dao.updateMaidFinishbookingStatus(it?.bookingId.toString(),it?.serviceStatus.toString())
                }
            }


        }
        /**
         * Only the service status is changed; payment fields and times stay untouched.
         */
        suspend fun updatecancelbookingStatus( context: Context?,
                                                 bookingId: String,
                                                 serviceStatus: String) {
            database = initializeDB(context)
            database!!.dao.updateCancelbookingStatus(bookingId,serviceStatus)

        }
        /**
         * Attendance is updated by maid id alone, so every row with that maid id is affected.
         */
        suspend fun updateMaidStatusChange( context: Context?,
                                               maidId: String?,
                                               maidAttandence: String?) {
            database = initializeDB(context)
            database!!.dao.updateMaidStatusChange(maidId,maidAttandence)
        }

        /**
         * A null timing is passed as the text "null" because of toString().
         */
        suspend fun transferupdates( context: Context?,
                                               timeing: String?,
                                               noOfMaids: Int?) {
            database = initializeDB(context)
            database!!.dao.transferupdates(timeing.toString(),noOfMaids)
        }


        /**
         * Same matching fields as getMaidList, but returns a one-time list instead of LiveData.
         */
        suspend fun  NewMailListFromDB(context: Context?, customer_id: String?, shift_starttime: String?,shift_endtime: String?,booking_date: String?,customeraddress: String?): List<MaidTable>?{
            database = initializeDB(context)
            newmaidlistFromDb =database!!.dao.NewMailListFromDB(customer_id,shift_starttime,shift_endtime,booking_date,customeraddress)
            return newmaidlistFromDb

        }

        /**
         * Same matching fields, returned as LiveData so the screen sees later status and
         * attendance changes.
         */
        fun MailListFromDB(context: Context, customer_id: String, shift_starttime: String,shift_endtime: String,booking_date: String,customeraddress: String): LiveData<List<MaidTable>>? {
            database = initializeDB(context)
            mainmaidlistFromDb = database!!.dao.MailListFromDB(customer_id,shift_starttime,shift_endtime,booking_date,customeraddress)
            return mainmaidlistFromDb
        }



        /**
         * Returns a one-time list of booking rows for the booking id.
         */
        suspend fun NewCustomerDetailsFromDB(requireContext: Context?, bookingId: String?): List<BookingsTable>? {
            database = initializeDB(requireContext)
            newCustomerDetailsFromDb =database!!.dao.NewCustomerDetailsFromDB(bookingId)
            return newCustomerDetailsFromDb
        }

        /**
         * The key status is set by customer id, so all of that customer's booking rows are
         * affected.
         */
        suspend fun updateKeyStatusChange( context: Context?,
                                            customerId: String,
                                            status: String?) {
            database = initializeDB(context)
            database!!.dao.updateKeyStatusChange(customerId,status)
        }
    }


}
