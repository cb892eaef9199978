/*
 * Fetches the schedule report through ApiClient.retrofit inside viewModelScope and publishes the
 * outcome through reportStatus. Both server answers and exceptions set a value, so the observing
 * fragment always gets a status to act on.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorverel.emaidcrewapp.model.response.report.ResponseScheduleReport
import com.dorverel.emaidcrewapp.network.ApiClient
import kotlinx.coroutines.launch

class ReportViewModel : ViewModel() {
    private val _reportStatus = MutableLiveData<ResponseScheduleReport>()
    val reportStatus: LiveData<ResponseScheduleReport> = _reportStatus

    fun getReportDetails(
        userId: String, date: String, userType: String, token: String?
    ) {
        viewModelScope.launch {
            try {
                // The call takes userType before date, unlike this method's parameters; a null
                // token makes !! throw inside the try.
                val response = ApiClient.retrofit.getScheduleReport(
                    userId, userType, date, token!!
                )
                // Both branches publish the response unchanged, and the fragment decides by its
                // status.
                if (response.status.equals("success")) {
                    _reportStatus.value = response
                } else {
                    _reportStatus.value = response
                }
            } catch (e: Exception) {
                // The "Error" status reaches the fragment's fallback branch, which shows this
                // message.
                _reportStatus.value =
                    ResponseScheduleReport(
                        message = "Something went wrong", status = "Error"
                    )
            }
        }
    }
}
