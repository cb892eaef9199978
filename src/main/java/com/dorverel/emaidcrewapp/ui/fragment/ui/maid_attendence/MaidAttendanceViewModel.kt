/*
 * Fetches a maid attendance list and submits attendance status changes through the Retrofit
 * client. Each result, or a locally built error response when a call throws, is published through
 * read-only LiveData. The list fetch starts its own coroutine in viewModelScope, while the status
 * change is a suspend function the caller must run in a coroutine. On a successful status change,
 * the returned maid id and attendance value are written to the local store through
 * BookingsRepository before the response is published.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.maid_attendence

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.model.response.maidattendance.ResponseMaidAttendance
import com.dorverel.emaidcrewapp.model.response.maidstatus.ResponseMaidStatusChange
import com.dorverel.emaidcrewapp.network.ApiClient
import kotlinx.coroutines.launch

class MaidAttendanceViewModel : ViewModel() {

    private val _maidAttendencelistStatus: MutableLiveData<ResponseMaidAttendance?> = MutableLiveData()
    private val _maidStatusChange: MutableLiveData<ResponseMaidStatusChange?> = MutableLiveData()

    val maidAttendencelistStatus: LiveData<ResponseMaidAttendance?> get() = _maidAttendencelistStatus
    val maidStatusChange: LiveData<ResponseMaidStatusChange?> get() = _maidStatusChange


    /**
     * Returns at once; the observer receives the server response whatever its status, so it must
     * read status itself. Any thrown exception is replaced by a response whose status is "Error".
     */
    fun getmaidAttendence(userId: String, currentdate: String, userType: String, token: String?) {
        viewModelScope.launch {
            try {
                val response =
                    ApiClient.retrofit.getMaidAttendancelist(userId, userType, currentdate, token!!)
                if (response?.status.equals("success")) {
                    _maidAttendencelistStatus.value = response
                } else {
                    _maidAttendencelistStatus.value = response
                }

            } catch (e: Exception) {
                _maidAttendencelistStatus.value = ResponseMaidAttendance(
                    "Something went wrong", null,
                    "Error"
                )
            }
        }
    }

    /**
     * Must run on the main thread, since results are set through LiveData.value. Nullable
     * arguments are turned into text with toString(), so a null is sent as "null".
     */
    suspend fun getMaidStatusChange(
        requireContext: Context?,
        userId: Int,
        userType: String?,
        currentDate: String?,
        token: String?,
        status: Int,
        maidId: String?,
        slNo: String?
    ) {
        try {
            val response =
                ApiClient.retrofit.getMaidStatusChange(
                    userId.toString(), userType.toString(),
                    currentDate, token.toString(), status.toString(), maidId.toString(), slNo.toString()
                )
            if (response.status.equals("success")) {


                val maidId: String = response.maidId.toString()
                val maidAttandence = response.maidDetails?.maidAttandence.toString()


                // The local store is updated before observers are notified, so an exception thrown
                // here publishes the "error" response instead of the server's success.
                updateMaidStatusChange(requireContext, maidId, maidAttandence)
                _maidStatusChange.value = response


            } else {
                _maidStatusChange.value = response
            }

        } catch (e: Exception) {
            _maidStatusChange.value = ResponseMaidStatusChange(
                null, null, null, "Something went wrong",
                null, "error"
            )
        }
    }

    suspend fun updateMaidStatusChange(context: Context?, maidId: String?, maidAttandence: String?) {
        BookingsRepository.updateMaidStatusChange(context, maidId, maidAttandence)
    }
}
