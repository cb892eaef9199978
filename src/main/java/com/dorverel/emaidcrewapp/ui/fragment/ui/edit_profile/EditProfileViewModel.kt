/*
 * Sends a profile edit to the server from a coroutine and publishes the response through a
 * read-only LiveData. If the call succeeds, the new name, phone and email are saved to SharedPref.
 * If the call throws, a locally built error response is published instead, so the observer always
 * gets a result.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.edit_profile

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorverel.emaidcrewapp.model.response.edit_profile.ResponseEditProfile
import com.dorverel.emaidcrewapp.network.ApiClient
import com.dorverel.emaidcrewapp.utils.SharedPref
import kotlinx.coroutines.launch

class EditProfileViewModel : ViewModel() {
     private val prefs = SharedPref
        private val _editprofileStatus : MutableLiveData<ResponseEditProfile> = MutableLiveData()
        /**
         * Only a read-only view is exposed, so only this ViewModel can post results.
         */
        val editprofileStatus : LiveData<ResponseEditProfile> get() = _editprofileStatus


    fun setProfileEdit(userId : Int,userType : String?,currentDate : String,token : String?,name : String,phone : String,email : String) {

        // viewModelScope cancels the request when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // A null userType or token becomes the text "null", because toString is applied to
                // a nullable value.
                val editProfile = ApiClient.retrofit.getEditProfile(userId.toString(),userType.toString(),currentDate,token.toString(),name,phone, email)
                if (editProfile.status.equals("success")) {
                    _editprofileStatus.value = editProfile
                    // Prefs are updated only on success, so a failed save leaves the stored
                    // profile unchanged.
                    prefs.user_name = name
                    prefs.phone = phone
                    prefs.email = email

                } else {
                    _editprofileStatus.value = editProfile
                }
            }catch (e: Exception){
                Log.e("Throwe","setProfileEdit: ")
                // Any exception, from the network or from parsing, is turned into a response built
                // from these two strings, which the fragment then shows as a toast.
                _editprofileStatus.value = ResponseEditProfile("Something went wrong","error")

            }
        }

    }
    }
