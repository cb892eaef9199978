/*
 * Fetches the notification list and updates a notification's read status through the Retrofit API,
 * each call in its own coroutine. Results go into private MutableLiveData fields that the UI
 * observes through read-only LiveData views. Each call publishes either the server's response or,
 * on any exception, a locally built error response. The two requests share no state beyond this
 * object, so they can be called in any order.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.notification

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorverel.emaidcrewapp.model.response.notification.ResponseNotification
import com.dorverel.emaidcrewapp.model.response.update_notification.ResponseUpdateNotification
import com.dorverel.emaidcrewapp.network.ApiClient
import com.dorverel.emaidcrewapp.utils.SharedPref

import kotlinx.coroutines.launch

class NotificationViewModel : ViewModel() {
        val prefs=SharedPref

        /**
         * The mutable holders stay private so only this ViewModel writes them, while observers get
         * the LiveData views below.
         */
        private val _notificationlistStatus = MutableLiveData<ResponseNotification>()
        private val _updateNotification = MutableLiveData<ResponseUpdateNotification>()

        val notificationlistStatus: LiveData<ResponseNotification>
        get() = _notificationlistStatus

        val updateNotification: LiveData<ResponseUpdateNotification>
        get() = _updateNotification

        fun getNotificationList (userId:String,
        currentdate:String,  userType:String,token:String?
        ) {
                // viewModelScope cancels the request when the ViewModel is cleared, and its main
                // dispatcher makes setting value on the LiveData valid here.
                viewModelScope.launch {
                        try {
                                // A null token makes the not-null assertion throw, and the catch
                                // below turns that into the error response.
                                var res=ApiClient.getRetrofit().getnotificationList(userId,userType,currentdate,token!!)
                                // The response is published whatever its status is, so observers
                                // must read status themselves to tell success from failure.
                                if(res.status.equals("success")){
                                        _notificationlistStatus.value=res
                                }else{
                                        _notificationlistStatus.value=res
                                }
                        }catch (ex:Exception){
                                // Network or parsing failures produce a response with status
                                // "Error" instead of leaving the LiveData unchanged.
                                _notificationlistStatus.value=ResponseNotification(message = "Something went wrong", status = "Error")
                        }
                }
        }
        fun updateNotification (user_id:String, token:String,user_tyoe:String,
         read_status:String,push_id:String) {
                viewModelScope.launch {
                        try {

                                var res=ApiClient.getRetrofit().updateNotifications(user_id,token,user_tyoe,
                                 read_status,push_id)
                                if(res.status.equals("success")){
                                        _updateNotification.value=res
                                }else{
                                        _updateNotification.value=res
                                }
                        }catch (ex:Exception){
                                // Any exception publishes a fixed fallback response, so observers
                                // always receive a value for each call.
                                _updateNotification.value=ResponseUpdateNotification("Error","Something Went Wrong")
                                Log.e("throw", "fetDatFromServer: Notification" )
                        }
                }
        }
}
