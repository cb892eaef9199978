/*
 * Decides at startup whether a stored user session exists and publishes the answer as a Boolean
 * LiveData for the splash screen to observe. The check runs once in init, after SharedPref is
 * bound to the application. It reads the saved user JSON, parses it with Gson, and clears the
 * session whenever nothing usable is stored.
 */
package com.dorverel.emaidcrewapp.ui.activity.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorverel.emaidcrewapp.model.response.login.Userdetails
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.google.gson.Gson

/*
* Splash activity view model. this class checks whether a stored user session exists
*/
class SplashActivityViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs: SharedPref = SharedPref
    private val _loginStatus = MutableLiveData<Boolean>()

    init {
        // Must run before isLoggedIn, which reads user_details from these preferences.
        prefs.with(application)
        _loginStatus.value = false
        isLoggedIn()
    }

    val loginStatus: LiveData<Boolean>
        get() = _loginStatus

    private fun isLoggedIn() {
        val userDetailStr=prefs.user_details
        // An empty stored string means no session, so the status becomes false and the session is
        // cleared.
        if(!userDetailStr.equals("")){
            val userDetailsModel = Gson().fromJson(prefs.user_details, Userdetails::class.java)
            if(userDetailsModel!=null){
                // A null id counts as logged in and any nonzero id too; only id 0 gives false. For
                // example, id 42 gives true and id 0 gives false, and neither clears the session.
                _loginStatus.value = userDetailsModel.id==null || userDetailsModel.id !=0
            }else{
                _loginStatus.value=false
                clearLogin()
            }
        }else{
            _loginStatus.value=false
            clearLogin()
        }
    }

    private fun clearLogin() {
        val application = getApplication<Application>()
        prefs.clearSession(application)
    }
}
