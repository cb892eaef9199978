/*
 * Sends the logout request and publishes the server's answer, or an error fallback, through
 * logoutStatus, which the fragment observes.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.more

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorverel.emaidcrewapp.model.response.logout.ResponseLogout
import com.dorverel.emaidcrewapp.network.ApiClient
import com.dorverel.emaidcrewapp.utils.SharedPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MoreFragmentViewModel : ViewModel(){
    private val pref = SharedPref
    /**
     * Written only here and exposed read-only as logoutStatus.
     */
    private val _logoutStatus = MutableLiveData<ResponseLogout>()
    val logoutStatus: LiveData<ResponseLogout> get() = _logoutStatus

    fun logOut(userId: String, userType: String?, token: String?) {
        // Runs on the main dispatcher, so assigning value directly is allowed.
        GlobalScope.launch(Dispatchers.Main) {
            try {

                // A null userType or token throws here and is caught below like a network failure.
                val result =
                    ApiClient.retrofit.hitLogout(userId, userType!!, token!!)
                if (result.status == "success") {
                    _logoutStatus.value = result
                } else {
                    _logoutStatus.value = result
                }
            } catch (e: Exception) {
                // Any failure still emits a value, so the observer runs and hides its loader.
                _logoutStatus.value = ResponseLogout("Something Went Wrong", "Error")
            }
        }
    }

}
