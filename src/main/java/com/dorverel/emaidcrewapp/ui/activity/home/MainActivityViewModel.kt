/*
 * Loads the crew member's booking schedule and notification list from the server and publishes
 * each result through LiveData. fetDatFromServer is a suspend call that the caller must run on the
 * main thread, because it sets LiveData values directly. On success it saves the schedule through
 * BookingsRepository before publishing the response. getNotificationList starts its own coroutine
 * in viewModelScope. Both publish a built error response when the call throws, so observers
 * receive a value on every path.
 */
package com.dorverel.emaidcrewapp.ui.activity.home

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.model.response.bookings.ResponseBookings
import com.dorverel.emaidcrewapp.model.response.bookings.ScheduleItem
import com.dorverel.emaidcrewapp.model.response.notification.ResponseNotification
import com.dorverel.emaidcrewapp.network.ApiClient
import com.dorverel.emaidcrewapp.utils.SharedPref
import kotlinx.coroutines.launch

class MainActivityViewModel : ViewModel() {
    private val prefs = SharedPref

    private val _bookingsDetailsSyncStatus = MutableLiveData<ResponseBookings>()
    val bookingsDetailsSyncStatus: LiveData<ResponseBookings> get() = _bookingsDetailsSyncStatus

    // The schedule is only stored locally when the server reports success
    suspend fun fetDatFromServer(context: Context?,currentDate:String?) {
        try {
            // Nullable preference values pass through toString(), so a missing id, type or token
            // is sent as the text "null".
            val response =  ApiClient.retrofit.getBookings(prefs.user_id.toString(),prefs.user_type.toString(),currentDate,prefs.token.toString())
            Log.d("Refresh", "getBookings: "+response)
            if (response.status == "success"){
                val data = response.schedule
                // The insert is suspended on before the response is published, so observers see
                // the success only after the local write finishes.
                insertToDb(context,data)
                _bookingsDetailsSyncStatus.value = response
            }else{
                _bookingsDetailsSyncStatus.value = response
            }
        }catch (e:Exception){
            Log.e("throw", "fetDatFromServer: ", )
            // Observers must match the lowercase "error" here; the notification path uses "Error".
            _bookingsDetailsSyncStatus.value =
                ResponseBookings(message = "Something went wrong", status = "error")
        }
    }
    private suspend fun insertToDb(context : Context?,scheduleItem: List<ScheduleItem>?){
        BookingsRepository.insertData(context, scheduleItem)
    }

    private val _notificationlistStatus = MutableLiveData<ResponseNotification>()
    val notificationlistStatus: LiveData<ResponseNotification> get() = _notificationlistStatus


    fun getNotificationList(userId: String,currentdate:String,userType: String,token : String?) {
        // viewModelScope runs on the main dispatcher, so setting value below is allowed, and the
        // request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                val response =
                    ApiClient.retrofit.getnotificationList(userId,userType,currentdate,token!!)
                if (response.status == "success") {
                    _notificationlistStatus.value = response
                } else {
                    _notificationlistStatus.value = response
                }
            } catch (e: Exception) {
                _notificationlistStatus.value =
                    ResponseNotification(message = "Something went wrong", status = "Error")
            }
        }
    }
}
