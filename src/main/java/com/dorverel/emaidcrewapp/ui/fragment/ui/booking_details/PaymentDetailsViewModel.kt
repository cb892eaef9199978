/*
 * Calls the finish-service and invoice endpoints and publishes each reply through LiveData that
 * the UI observes. getFinishService sends the payment details and, on a "success" status, first
 * writes the result to the local bookings store through updateFinishServiceStatus and only then
 * publishes the reply. Any other status is published unchanged, and a thrown exception becomes a
 * built error reply. getDetailInvoice follows the same pattern for invoices, and reset clears both
 * values so observers stop seeing an old result.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.model.response.Invoice.ResponseInvoice
import com.dorverel.emaidcrewapp.model.response.finish.FinishDataItem
import com.dorverel.emaidcrewapp.model.response.finish.ResponseFinishService
import com.dorverel.emaidcrewapp.network.ApiClient

class PaymentDetailsViewModel : ViewModel() {

    /**
     * Holds the last finish-service outcome; it is null after reset, so observers must handle
     * null.
     */
    private val _finishServiceStatus= MutableLiveData<ResponseFinishService>()
    private val _detailInvoice= MutableLiveData<ResponseInvoice>()
    val finishServiceStatus: LiveData<ResponseFinishService>get() = _finishServiceStatus


    fun reset() {
        _detailInvoice.value = null
        _finishServiceStatus.value = null

    }
    suspend fun getFinishService(requireContext: Context?,userId:Int,
                                 userType:String?, currentDate: String?,  token:String?,
                                 bookingId:ArrayList<String>?,status:String?,paytype:String?,paid_value:String?,
                                 receiptnumber:String?,paymentmode:Int,outstandingBalance:String?,notes:String?,booking_id:String?) {
        // Any exception is caught below and published as an error reply, including one from the
        // request, the bookingId!! and payment!! checks, or the local update.
        try {
            val response = ApiClient.getRetrofit().getFinishService(
                userId.toString(),userType.toString(),currentDate,token.toString(),
                bookingId!!,status,paytype,paid_value,receiptnumber,paymentmode.toString(),outstandingBalance.toString(),notes
            )

            Log.d("TAG", "getFinishService: ${response.copy()}")
            // The match is case-sensitive, so a status of "Success" takes the else branch and
            // skips the local update.
            if (response.status.equals("success", ignoreCase = false)) {
                // This runs before the LiveData is set, so observers see a success only after the
                // local booking is updated; payment goes through toInt, so a non-numeric value
                // throws into the catch.
                updateFinishServiceStatus(requireContext, booking_id, response.serviceStatus.toString(), response.amount, response.outstandingAmount.toString(),
                    response.method, response.payment!!.toInt(),response.balance,response.endtime,response.data)

                _finishServiceStatus.value = response

            } else {

                _finishServiceStatus.value = response

            }
        } catch (e: Exception) {
            // The built reply carries a message and the status "error", with every other field
            // null.
            _finishServiceStatus.value = ResponseFinishService(
                null, "Something went wrong",
                "error",null,null
                ,null,null,null,null,null,null
            )
        }
    }
    suspend fun updateFinishServiceStatus(
        context: Context?,
        bookingId: String?,
        serviceStatus: String?,
        paid_amount: String?,
        outstandingAmount: String?,
        mop: String?,
        payment_status: Int,
        balance: Double?,
        endtime: String?,
        data: List<FinishDataItem>?
    ) {
        // Maps the payment-mode code to the label stored locally: "2" becomes "Cheque", while any
        // other value, including null, stores an empty string.
        val mopnew = when {
            mop.equals("0") -> "Cash"
            mop.equals("1") -> "Card"
            mop.equals("2") -> "Cheque"
            mop.equals("3") -> "Online"
            else -> ""
        }
        BookingsRepository.updatefinishbookingStatus(context,
            bookingId,serviceStatus,paid_amount,outstandingAmount,mopnew,payment_status,balance,endtime,data)
    }

    val detailInvoice:LiveData<ResponseInvoice>
        get() = _detailInvoice

    suspend fun getDetailInvoice(user_id: String?,user_type:String?,token:String?,booking_id:String?,date:String?) {
        try {
            val response = ApiClient.getRetrofit().getInvoice(
                user_id,token!!,date,user_type, booking_id)

            // Both branches publish the same reply, so telling success from failure is left to the
            // observer.
            if (response.status.equals("success",ignoreCase = false)){
                _detailInvoice.value=response
            }
            else {
                _detailInvoice.value = response

            }
            } catch (e: Exception) {
                // A null token fails token!! and also ends here.
                _detailInvoice.value = ResponseInvoice("Something Went Wrong","Error")
            }

        }


}
