/*
 * Declares the Room queries that store, update and read a crew's bookings and maids in
 * booking_table and maid_table, plus deletes on booking_maids. Screen reads return LiveData, which
 * Room re-emits whenever the queried table changes, while most writes and one-off reads are
 * suspend functions and must be called from a coroutine. Start, finish, cancel, key and attendance
 * updates each rewrite columns in place, matched by booking, customer or maid id. Transfer
 * handling runs in two steps: transferupdates marks rows with success = true, and the
 * deleteTransferedall calls then remove only rows carrying that mark.
 */
package com.dorverel.emaidcrewapp.database

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dorverel.emaidcrewapp.database.tables.BookingsTable
import com.dorverel.emaidcrewapp.database.tables.MaidTable

@Dao
interface DatabaseDao {

    /**
     * The bounds come from SQLite date(), which returns a day string with no time part: start of
     * the chosen day minus one day, up to start of the chosen day plus one day. A booking on the
     * previous day is included, and one on the following day only where the stored value compares
     * no higher than that bare day string.
     */
    @Query("select * from booking_table where service_date_time between date(:selecteddate,'start of day','-1 day') and date(:selecteddate,'start of day','+1 day') order by booking_id")
    fun getAllBookings(selecteddate: String): LiveData<List<BookingsTable>>

    /**
     * With IGNORE, a row whose key already exists is skipped without error and the stored row is
     * kept. Only one booking is inserted per call.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllBookings(bookins: BookingsTable)

    /**
     * Same IGNORE rule as for bookings: a duplicate maid row leaves the existing one in place.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllMaidss(maiids: MaidTable)

    @Query("DELETE FROM booking_table")
    suspend fun deleteBookings()

    @Query("DELETE FROM maid_table")
    suspend fun deleteMaids()

    /**
     * Changes only service_status. Every row with this booking_uid is updated, and an unknown id
     * changes nothing.
     */
    @Query("UPDATE booking_table set service_status=:serviceStatus where booking_uid=:bookingId")
    suspend fun updateCancelbookingStatus(bookingId: String, serviceStatus: String)

    /**
     * All finishing fields are written in one statement, so payment, balance, status and end time
     * are stored together for the booking.
     */
    @Query("UPDATE booking_table set payment_status=:payment_status,paid_amount=:paid_amount,outstanding_amount=:outstandingAmount,service_status=:serviceStatus, end_time =:endtime,mop=:mop,balance=:balance where booking_uid=:bookingId")
    suspend fun updatefinishbookingStatus(bookingId: String?, serviceStatus: String?,paid_amount:String?,outstandingAmount:String?,mop:String,payment_status: Int,balance:Double?, endtime: String?)


    @Query("UPDATE booking_table set service_status=:serviceStatus, start_time =:starttime where booking_uid=:bookingId")
    suspend fun updatestartbookingStatus(bookingId: String?, serviceStatus: String, starttime: String)

    /**
     * Key status is matched by customer_id, not booking, so every booking of that customer gets
     * the new value.
     */
    @Query("UPDATE booking_table set key_status=:keyStatus where customer_id=:customer_id")
    suspend fun updateKeyStatusChange(customer_id: String, keyStatus: String?)

    @Query("UPDATE maid_table set maid_attandance=:maidAttandence where maid_id=:maidId")
    suspend fun updateMaidStatusChange(maidId: String?, maidAttandence: String?)

    @Query("SELECT * FROM booking_table where customer_id =:customer_id and booking_start_time =:shiftStart and booking_end_time =:shift_endtime and service_date_time =:booking_date and customer_address =:customeraddress order by customer_id ")
    fun MailListFromDB(customer_id: String, shiftStart: String, shift_endtime: String, booking_date: String, customeraddress: String): LiveData<List<MaidTable>>


    @Query("SELECT * FROM booking_table where customer_id =:customer_id and booking_start_time =:shiftStart and booking_end_time =:shiftEnd and service_date_time =:selecteddate and customer_address =:customerAddress ")
    suspend fun getMaidList(customer_id: String?, shiftStart: String?, shiftEnd: String?, selecteddate: String?, customerAddress: String?): List<MaidTable>

    @Query("SELECT * FROM booking_table where booking_uid =:booking_id")
    fun getMailListFromDB(booking_id: String): LiveData<List<MaidTable>>

    /**
     * distinct collapses repeated dates, so each stored service date is returned once.
     */
    @Query("SELECT distinct service_date_time FROM booking_table")
    suspend fun getDates(): List<String>

    @Query("SELECT distinct booking_start_time FROM booking_table where service_date_time=:selecteddate order by(booking_start_time) ")
    suspend fun getBookingTimeings(selecteddate: String?): List<String>

    /**
     * Room expands the filter list into one placeholder per element. With an empty list, the in ()
     * test matches no rows and the result is empty.
     */
    @Query("SELECT distinct booking_start_time FROM booking_table where service_date_time=:selecteddate and service_type in (:filter) order by(booking_start_time) ")
    suspend fun getBookingTimeingsByFilterPosition(selecteddate: String?, filter: ArrayList<Int>): List<String>

    @Query("INSERT INTO booking_table(service_date_time) VALUES(:selecteddate)")
    fun insertDate(selecteddate: String)

    /**
     * group by leaves at most one row per start time, so the result says whether the slot exists,
     * not how many bookings it has.
     */
    @Query("SELECT booking_start_time from booking_table where service_date_time=:selecteddate and booking_start_time=:timeing group by(booking_start_time)")
    suspend fun getSchedulesByTime(selecteddate: String?, timeing: String?):List<BookingsTable>

    @Query("SELECT booking_start_time from booking_table where service_date_time=:selecteddate and booking_start_time=:timeing and service_type in (:filter) group by(booking_start_time)")
    suspend fun getSchedulesByTimeByFilterPosition(selecteddate: String?, timeing: String?, filter: ArrayList<Int>):List<BookingsTable>

    @Query("SELECT * FROM booking_table where booking_uid =:bookingId")
    fun getCustomerDetails(bookingId: String):LiveData<List<BookingsTable>>

    @Query("SELECT * FROM booking_table where booking_uid =:bookingId")
    suspend fun NewCustomerDetailsFromDB(bookingId: String?):List<BookingsTable>

    @Query("SELECT * FROM booking_table where customer_id =:customer_id and booking_start_time =:shiftStart and booking_end_time =:shift_endtime and service_date_time =:booking_date and customer_address =:customeraddress order by customer_id ")
    suspend fun NewMailListFromDB(customer_id: String?, shiftStart: String?, shift_endtime: String?, booking_date: String?, customeraddress: String?):List<MaidTable>

    /**
     * The match uses only start time and maid count, across all dates and customers, so every such
     * row is marked as transferred.
     */
    @Query("UPDATE booking_table set is_transfered=2 , success = true where booking_start_time = :timeing and no_of_maids = :noOfMaids")
    suspend fun transferupdates(timeing: String,noOfMaids: Int?)

    /**
     * Because of <=, every booking whose booking_uid compares at or below the given id is removed,
     * not just that one.
     */
    @Query("delete from booking_table where booking_uid <= :bookingId")
    suspend fun deleteTransferedBooking(bookingId: String?)

    /**
     * Uses the same <= range as deleteTransferedBooking, applied to booking_maids rows.
     */
    @Query("delete from booking_maids where booking_id <= :bookingId")
    suspend fun deleteTransferedBookingmaidtable(bookingId: String?)

    /**
     * Removes only rows already flagged with success by transferupdates, limited to one service
     * type.
     */
    @Query("delete from booking_table where success= true and service_type = :service_type")
    suspend fun deleteTransferedallBooking(service_type: String)

    @Query("delete from booking_maids where success= true and service_type = :service_type")
    suspend fun deleteTransferedallBookingmaidtable(service_type: String)

    @Query("UPDATE maid_table set maid_booking_status=:service_status where booking_id=:booking_id")
    suspend fun updateMaidbookingStatus(booking_id:String,service_status:String) {
        Log.d("UPDATE Maid table 3", "updatestartbookingStatus: $booking_id , $service_status" )
    }

    @Query("UPDATE maid_table set maid_finish_booking=:service_status where booking_id=:booking_id")
    suspend fun updateMaidFinishbookingStatus(booking_id:String,service_status:String) {
        Log.d("UPDATE Maid table Finish3", "updatestartbookingStatus: $booking_id , $service_status" )
    }

    /**
     * Returns the booking status of each row for this maid, sorted, so a maid with several
     * bookings yields several values.
     */
    @Query("select maid_booking_status from maid_table where maid_id=:maidid order by maid_booking_status")
    suspend fun getMaidImage(maidid: String):List<String>

    @Query("select maid_id from maid_table order by maid_id")
    suspend fun getMaids():List<String>
}
