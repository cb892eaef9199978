/*
 * Drives the booking-details screen by calling the server through ApiClient.retrofit, publishing
 * each reply on its own LiveData and mirroring some successful replies into the local store
 * through BookingsRepository. Each network method is a suspend function that assigns
 * LiveData.value directly, so callers must run it on the main thread. A thrown exception,
 * including one from a local store write, is caught and replaced by a locally built response whose
 * status is "error" or "Error". Successful transfer, start-service, maid-status, key and booking
 * fetches write to the local store, while reset() clears the published results between uses.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.database.tables.BookingsTable
import com.dorverel.emaidcrewapp.database.tables.MaidTable
import com.dorverel.emaidcrewapp.database.tables.TimeCountdownTable
import com.dorverel.emaidcrewapp.model.response.Invoice.ResponseInvoice
import com.dorverel.emaidcrewapp.model.response.bookings.ResponseBookings
import com.dorverel.emaidcrewapp.model.response.bookings.ScheduleItem
import com.dorverel.emaidcrewapp.model.response.key.ResponseAddRemoveKey
import com.dorverel.emaidcrewapp.model.response.maiddetails.ResponseMaidBookingDetailsList
import com.dorverel.emaidcrewapp.model.response.maiddetails.ResponseMaidDetailsList
import com.dorverel.emaidcrewapp.model.response.maidstatus.ResponseMaidStatusChange
import com.dorverel.emaidcrewapp.model.response.start.DataItem
import com.dorverel.emaidcrewapp.model.response.start.ResponseStartService
import com.dorverel.emaidcrewapp.model.response.transfer.ResponseBookingTransfer
import com.dorverel.emaidcrewapp.model.response.transfer.ResponseTransferlist
import com.dorverel.emaidcrewapp.network.ApiClient
import com.dorverel.emaidcrewapp.utils.SharedPref
import java.net.MalformedURLException

class BookingDetailsViewModel : ViewModel() {
    /**
     * Read only by fetDatFromServer, which takes the user id, user type and token from here
     * instead of from parameters.
     */
    private val prefs = SharedPref

    /**
     * Each private MutableLiveData is paired with a read-only getter, so only this class can
     * publish; the nullable ones are cleared to null by reset().
     */
    private val _maidlistStatus = MutableLiveData<ResponseMaidDetailsList?>()
    val maidlistStatus: LiveData<ResponseMaidDetailsList?> get() = _maidlistStatus

    private val _TransferlistStatus = MutableLiveData<ResponseTransferlist?>()
    val transferlistStatus: LiveData<ResponseTransferlist?> get() = _TransferlistStatus

    private val _transferStatus = MutableLiveData<ResponseBookingTransfer?>()
    val transferStatus: LiveData<ResponseBookingTransfer?> get() = _transferStatus

    private val _startServiceStatus = MutableLiveData<ResponseStartService?>()
    val startServiceStatus: LiveData<ResponseStartService?> get() = _startServiceStatus

    private val _maidBookingsStatus = MutableLiveData<ResponseMaidBookingDetailsList?>()
    val maidBookingsStatus: LiveData<ResponseMaidBookingDetailsList?> get() = _maidBookingsStatus

    private val _maidStatusChange = MutableLiveData<ResponseMaidStatusChange?>()
    val maidStatusChange: LiveData<ResponseMaidStatusChange?> get() = _maidStatusChange

    private val _DriverTransferlistStatus = MutableLiveData<ResponseTransferlist?>()
    val DriverTransferlistStatus: LiveData<ResponseTransferlist?> get() = _DriverTransferlistStatus

    private val _keyStatusChange = MutableLiveData<ResponseAddRemoveKey?>()
    val keyStatusChange: LiveData<ResponseAddRemoveKey?> get() = _keyStatusChange

    /**
     * Non-nullable and not touched by reset(), so a re-attached observer receives the last
     * bookings response again.
     */
    private val _bookingsDetailsfetch = MutableLiveData<ResponseBookings>()
    val bookingsDetailsfetch: LiveData<ResponseBookings> get() = _bookingsDetailsfetch
    /**
     * These fields keep the last result of the matching repository call and stay null until that
     * method runs.
     */
    var customerDetailsFromDb: LiveData<List<BookingsTable>>? = null
    var maidlistFromDb: LiveData<List<MaidTable>>? = null
    var mainmaidlistFromDb: LiveData<List<MaidTable>>? = null
    var newmaidlistFromDb: List<MaidTable>? = null
    var newCustomerDetailsFromDb: List<BookingsTable>? = null
    var countdatalist: List<TimeCountdownTable>? = null

    fun getCustomerDetails(
        context: Context,
        booking_id: String
    ): LiveData<List<BookingsTable>> {
        customerDetailsFromDb = BookingsRepository.getCustomerDetails(context,booking_id)
        // The cast turns the nullable field type into the non-null return type.
        return customerDetailsFromDb as LiveData<List<BookingsTable>>
    }

    fun getMailListFromDB(
        context: Context,
        booking_id: String
    ): LiveData<List<MaidTable>> {
        maidlistFromDb = BookingsRepository.getMailListFromDB(context, booking_id)
        return maidlistFromDb as LiveData<List<MaidTable>>
    }


    /**
     * Observers receive null from each cleared stream and must handle it. bookingsDetailsfetch
     * keeps its value because its type does not allow null.
     */
    fun reset() {
        _TransferlistStatus.value = null
        _maidBookingsStatus.value = null
        _maidStatusChange.value = null
        _startServiceStatus.value = null
        _transferStatus.value = null
        _maidlistStatus.value = null
        // Declared further down, but its initializer runs during construction, so it exists before
        // reset() can be called.
        _detailInvoice.value = null
        _DriverTransferlistStatus.value = null
        _keyStatusChange.value = null
    }


    suspend fun getMaiddetailslist(userid: String?, usertype: String?, date: String?, token: String?, bookingId: String?) {
        try {
            // A null token makes token!! throw a NullPointerException, which the catch below turns
            // into the error response.
            val response: ResponseMaidDetailsList? = ApiClient.retrofit.getMaidDetailslist(userid, usertype,date, token!!,bookingId)
            // Both branches publish the same raw reply, so observers tell success from failure by
            // its status field. If the reply is null, null.equals("success") is false and null is
            // published.
            if (response?.status.equals("success")) {
                _maidlistStatus.value = response
            } else {
                _maidlistStatus.value = response
            }
        } catch (e: Exception) {
            _maidlistStatus.value = ResponseMaidDetailsList("Something went wrong", null,"error")
        }
    }

    suspend fun getTransferlist(userid: String?, usertype: String?, date: String?, token: String?, bookingId: String?) {
        try {
            val response: ResponseTransferlist? = ApiClient.retrofit.getTransferlist(userid, usertype,date, token!!,bookingId)
            if (response?.status.equals("success")) {
                _TransferlistStatus.value = response
            } else {
                _TransferlistStatus.value = response
            }
        } catch (e: Exception) {
            // Only the method name is logged, not the exception.
            Log.e("Exception", "getTransferlist: ")
            _TransferlistStatus.value = ResponseTransferlist(null,"Something went wrong","error")
        }
    }

    suspend fun getDriverTransferList(user_id: String?, user_type: String?, currentDate: String?, token: String?, booking_id: String?) {
        try {
            val response = ApiClient.retrofit.getDriverList(user_id,user_type,currentDate,token!!,booking_id)
            if (response.status.equals("success")){
                _DriverTransferlistStatus.value = response
            }else{
                _DriverTransferlistStatus.value = response
            }
        }catch (e: Exception){
            Log.e("Exception", "getDriverTransferList: ${e.message}")
            // The status here is "Error" with a capital E, unlike the "error" used by most other
            // methods, so case-sensitive status checks differ between streams.
            _DriverTransferlistStatus.value = ResponseTransferlist(null,"Something Went Wrong","Error")
        }
    }

    suspend fun getBookingsTransfer(
        context: Context?,
        userid: String?,
        usertype: String?,
        date: String?,
        token: String?,
        bookingId: String?,
        selected_zone: String?,
        transfer_type: String?,
        is_driver_based: String?,
        maidId: String?,
        booking_list: ArrayList<String>?
    ) {
        try {
            // booking_list!! and token!! throw on null and land in the catch. A null maidId is
            // sent as the text "null".
            val response: ResponseBookingTransfer = ApiClient.retrofit.getBookingsTransfer(
                userid,
                usertype,
                date,
                token!!,
                booking_list!!,
                selected_zone,
                transfer_type,
                is_driver_based,
                maidId.toString()
            )
            if (response?.status.equals("success")) {
                // Only a transferAll value of "0" removes the local booking for bookingId; any
                // other value, including null, leaves the store unchanged. The delete finishes
                // before observers are notified, so a reload triggered by the reply no longer
                // finds that row.
                when (response.transferAll) {
                    "0" -> {
                        DeleteTransferbooking(context, bookingId)
                    }
                }
                _transferStatus.value = response
            } else {
                _transferStatus.value = response
            }
        } catch (e: Exception) {
            // The constructor is positional: message and status are the fourth and fifth
            // arguments.
            _transferStatus.value = ResponseBookingTransfer(null,null,null,"Something went wrong","error",null)
        }
    }

    suspend fun fetDatFromServer(context: Context?, currentDate: String?) {
        try {
            // A null preference becomes the text "null" through toString() instead of failing.
            val response: ResponseBookings = ApiClient.retrofit.getBookings(
                prefs.user_id.toString(),
                prefs.user_type.toString(), currentDate,
                prefs.token.toString()
            )
            Log.d("Refresh", "getBookings: $response")
            if (response?.status.equals("success")) {
                val bookingList = response.schedule
                // The schedule is stored before the reply is published. If the insert throws, the
                // catch publishes the error response even though the server reported success.
                insertToDb(context, bookingList)
                _bookingsDetailsfetch.value = response
            } else {
                _bookingsDetailsfetch.value = response
            }
        } catch (e: Exception) {
            Log.e("throw", "fetDatFromServer: "+e.message )
            _bookingsDetailsfetch.value = ResponseBookings(null,"Something went wrong","error")
        }
    }

    @Throws(MalformedURLException::class)
    private suspend fun insertToDb(context: Context?, bookingList: List<ScheduleItem?>?) {
        BookingsRepository.insertData(context,bookingList)
    }

    /**
     * No try here, so a failure in the repository propagates to the caller.
     */
    suspend fun transferupdates(context: Context?, timeing: String?, noOfMaids: Int?) {
        BookingsRepository.transferupdates(context,timeing,noOfMaids)
    }

    /**
     * bookingId is the list sent to the server, while booking_id names the local row updated on
     * success.
     */
    suspend fun getStartService(
        requireContext: Context?, userId: Int, userType: String?, currentDate: String?, token: String?,
        bookingId: ArrayList<String>?,
        status: String?,
        starttime: String?,
        booking_id: String?,
    ) {
        try {
            // token.toString() sends a null token as "null" rather than throwing as token!! does
            // elsewhere. The six empty strings fill the remaining request parameters.
            val response: ResponseStartService = ApiClient.retrofit.getStartService(
                userId.toString(),
                userType.toString(),
                currentDate,
                token.toString(),
                bookingId!!,
                status,
                "",
                "",
                "",
                "",
                "",
                ""
            )
            if (response?.status.equals("success")) {
                _startServiceStatus.value = response
                // Observers are notified of success before the store update. If the update throws,
                // the catch replaces that value with the error response, so an active observer can
                // see success and then error. A null serviceStatus or starttime is stored as
                // "null".
                updateStartServiceStatus(requireContext,booking_id,response.serviceStatus.toString(),response.starttime.toString(),response.data)
            } else {
                _startServiceStatus.value = response
            }
        } catch (e: Exception) {
            _startServiceStatus.value = ResponseStartService(null,null,null,"Something went wrong","error",null)
        }
    }

    private suspend fun DeleteTransferbooking(context: Context?, bookingId: String?) {
        BookingsRepository.DeleteTransferbooking(context, bookingId)
    }

    private suspend fun deleteTransferedall(context: Context?) {
        BookingsRepository.deleteTransferedallBooking(context,"0")

    }
    private suspend fun updateStartServiceStatus(context: Context?, booking_id: String?, serviceStatus: String, starttime: String, data: List<DataItem?>?) {
        BookingsRepository.updatestartbookingStatus(context,booking_id,serviceStatus, starttime,data)
    }

    suspend fun getMaidbookingsDetailslist(requireContext: Context?, userId: Int, userType: String?, currentDate: String?, token: String?, maidId: String?,bookingId: String?) {
        try {
            // requireContext is not used by this method. Both branches publish the raw reply.
            val response: ResponseMaidBookingDetailsList? = ApiClient.retrofit.getMaidbookingsDetailslist(userId.toString(),userType.toString(),currentDate,token.toString(),maidId.toString(),bookingId)
            if (response?.status.equals("success")) {
                _maidBookingsStatus.value = response
            } else {
                _maidBookingsStatus.value = response
            }
        } catch (e: Exception) {
            _maidBookingsStatus.value = ResponseMaidBookingDetailsList("Something went wrong",null,"error")
        }
    }

    suspend fun getMaidStatusChange(requireContext: Context?,userId: Int, userType: String?, currentDate: String?, token: String?, status: Int, maidId: String?,si_no: String?) {
        try {
            // The Int status is sent as its decimal string, and a null maidId is sent as "null".
            val response : ResponseMaidStatusChange?  = ApiClient.retrofit.getMaidStatusChange(userId.toString(),userType.toString(),currentDate,token.toString(),status.toString(),maidId.toString(),si_no)
            if (response?.status.equals("success")) {
                _maidStatusChange.value = response
                // The attendance value comes from the nested maidDetails. When it is missing, it
                // is saved locally as the text "null", and a missing maidId is also saved as
                // "null".
                val maidstatus = response?.maidDetails?.maidAttandence
                updateMaidStatusChange(requireContext,response?.maidId.toString(),maidstatus.toString())
            } else {
                _maidStatusChange.value = response
            }
        } catch (e: Exception) {
            _maidStatusChange.value = ResponseMaidStatusChange(null,null,null,"Something went wrong",null,"error")
        }
    }

    private suspend fun updateMaidStatusChange(context: Context?,maid_id: String, maidstatus: String?) {
        BookingsRepository.updateMaidStatusChange(context,maid_id,maidstatus)
    }

    /**
     * Returns a plain list once for one-time reads, unlike MailListFromDB, which returns LiveData
     * to observe. Both also cache their result in a field.
     */
    suspend fun NewMailListFromDB(requireContext: Context?,customer_id: String?,shift_starttime: String?, shift_endtime: String?, booking_date: String?, customeraddress: String?): List<MaidTable>? {
        newmaidlistFromDb = BookingsRepository.NewMailListFromDB(requireContext,customer_id,shift_starttime,shift_endtime,booking_date,customeraddress)
        return newmaidlistFromDb
    }

    fun MailListFromDB(requireContext: Context,customer_id: String,shift_starttime: String, shift_endtime: String, booking_date: String, customeraddress: String): LiveData<List<MaidTable>>? {
        mainmaidlistFromDb = BookingsRepository.MailListFromDB(requireContext,customer_id,shift_starttime,shift_endtime,booking_date,customeraddress)
        return mainmaidlistFromDb
    }

    /**
     * One-shot counterpart of getCustomerDetails, returning a list instead of LiveData.
     */
    suspend fun NewCustomerDetailsFromDB(requireContext: Context?, bookingId: String?): List<BookingsTable>? {
        newCustomerDetailsFromDb = BookingsRepository.NewCustomerDetailsFromDB(requireContext,bookingId)
        return newCustomerDetailsFromDb
    }

    private val _detailInvoice = MutableLiveData<ResponseInvoice?>()
    val detailInvoice: LiveData<ResponseInvoice?> get() = _detailInvoice

    suspend fun getDetailInvoice(user_id: String?, user_type: String?, token: String?, booking_id: String?,date: String?) {
        try {
            // getInvoice receives its arguments in the order user id, token, date, user type,
            // booking id, which differs from this method's parameter order.
            val response = ApiClient.retrofit.getInvoice(user_id,token!!,date,user_type,booking_id)
            if (response.status.equals("success")) {
                _detailInvoice.value = response
            }else{
                _detailInvoice.value = response
            }
        } catch (e: Exception){
            // This error response uses "Error" with a capital E, and its argument order is
            // message, status, then data.
            _detailInvoice.value = ResponseInvoice("Something Went Wrong","Error", null)
        }
    }

    suspend fun getKeyStatusChange(requireContext: Context?,userId: Int, userType: String?, token: String?, status: String?,customerId: String?) {
        try {
            // userId, userType, token and customerId are converted with toString(), so a null
            // becomes "null". status is passed through as is.
            val response = ApiClient.retrofit.getAddRemoveKey(userId.toString(),userType.toString(),token.toString(),status,customerId.toString())
            if (response.status.equals("success")) {
                // On success, the published object has its third field replaced by the status that
                // was requested. For example, requesting status "1" gives observers message and
                // status from the server plus "1", whatever the server echoed back.
                val updateresponse = ResponseAddRemoveKey(response.message,response.status,status)
                Log.d("keystatus", "getKeyStatusChange: $updateresponse")
                _keyStatusChange.value = updateresponse
                // The store update runs after publishing, so an exception here overwrites
                // keyStatusChange with the error response.
                updatekeyStatusChange(requireContext,customerId.toString(),status)
            } else {
                _keyStatusChange.value = response
            }
        } catch (e: Exception) {
            _keyStatusChange.value = ResponseAddRemoveKey("Something went wrong","error",null)

        }

    }

    /**
     * customerId arrives already converted to a String, so a null id from the caller is written as
     * "null".
     */
    private suspend fun updatekeyStatusChange(context: Context?, customerId: String,key_status: String?) {
        BookingsRepository.updateKeyStatusChange(context,customerId,key_status)
    }


}
