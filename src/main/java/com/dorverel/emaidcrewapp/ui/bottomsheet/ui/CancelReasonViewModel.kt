/*
 * Loads cancellation reasons and submits a service cancellation through the Retrofit client,
 * publishing each response through LiveData. Any exception is replaced by a fixed error response.
 * Both suspend methods assign LiveData.value directly, so they must be resumed on the main thread.
 * After a successful cancellation, the returned service status is also written to the local
 * bookings database through BookingsRepository. That update is keyed by the single bookingId,
 * while the API call receives the whole booking id list.
 */
package com.dorverel.emaidcrewapp.ui.bottomsheet.ui

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.model.response.cancel.ResponseCancelService
import com.dorverel.emaidcrewapp.model.response.cancel_reasons.ResponseCancelReasons
import com.dorverel.emaidcrewapp.network.ApiClient

/*
* Cancel reason view model. this class is to handle cancel reason and cancel service api and local database operations
*/
class CancelReasonViewModel : ViewModel() {
    private val _cancelServiceStatus = MutableLiveData<ResponseCancelService>()
    private val _cancelReasonsList = MutableLiveData<ResponseCancelReasons>()
    val cancelServiceStatus: LiveData<ResponseCancelService>
        get() = _cancelServiceStatus

    val cancelReasonsList: LiveData<ResponseCancelReasons>
        get() = _cancelReasonsList


    /*
    * Get cancel reason details from API
    */
    suspend fun getCancelReasons(user_id: String?, token: String?, userType: String?) {
        try {
            // A null token or userType makes !! throw; the catch below turns that into the error
            // response.
            val response = ApiClient.retrofit.cancelReasons(user_id, token!!, userType!!)
            // Both branches publish the response unchanged, so observers must check its status
            // themselves.
            if (response.status.equals("success")) {
                _cancelReasonsList.value = response
            } else {
                _cancelReasonsList.value = response
            }
        } catch (exception: Exception) {
            _cancelReasonsList.value =
                ResponseCancelReasons("Something Went Wrong", "Error")
        }
    }

 /*
    * Cancel the service with parameters
    */
 suspend fun cancelservice(
     requireContext: Context?,
     userId: Int,
     userType: String?,
     currentDate: String?,
     token: String?,
     bookingId: String?,
     status: String?,
     note: String?,
     reasonId: String?,
     cancelreason: String?,
     booking_id_list: ArrayList<String>?
 ) {

        try {
            // A null booking_id_list throws here and ends up as the error response. userType and
            // token go through toString(), so a null arrives as the text "null". The literal "0"
            // and the four empty strings fill fixed positions of the request.
            val response = ApiClient.retrofit
                .getCancelService(
                    userId.toString(),
                    userType.toString(),
                    currentDate,
                    token.toString(),
                    booking_id_list!!,
                    status,
                    "0",
                    "",
                    "",
                    "",
                    "",
                    note.toString(),
                    reasonId.toString(),
                    cancelreason.toString(),
                )
            Log.d("CANCEL 2", "onClickedCancel: ${response}");
            if (response.status.equals("success")) {
                Log.d("Cancel service 1", "getCancelService: ${response}");

                _cancelServiceStatus.value = response
                // This runs inside the try, so a failing database update replaces the success
                // value already published with the error response.
                updateCancelServiceStatus(requireContext, bookingId.toString(),response.serviceStatus.toString())
            } else {
                _cancelServiceStatus.value = response
            }
        } catch (exception: java.lang.Exception) {
            _cancelServiceStatus.value =
                ResponseCancelService(message = "Something went wrong", status = "error")
        }

    }

    /**
     * Passes the possibly null context straight to the repository.
     */
    suspend fun updateCancelServiceStatus(
        context: Context?,
        bookingId: String,
        serviceStatus: String,
    ) {
        BookingsRepository.updatecancelbookingStatus(context, bookingId, serviceStatus)
    }
}
