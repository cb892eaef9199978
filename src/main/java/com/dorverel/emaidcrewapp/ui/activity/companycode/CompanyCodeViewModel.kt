/*
 * Looks up company settings for a code through ApiClient and hands every outcome to the activity
 * as a ResponseCompanyCode in one LiveData.
 */
package com.dorverel.emaidcrewapp.ui.activity.companycode

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dorverel.emaidcrewapp.model.response.company_code.ResponseCompanyCode
import com.dorverel.emaidcrewapp.network.ApiClient
import com.dorverel.emaidcrewapp.utils.SharedPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CompanyCodeViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs: SharedPref = SharedPref


    /**
     * SharedPref is bound to the application context when the view model is created.
     */
    init {
       prefs.with(application)
    }

    private val _companyCodeStatus = MutableLiveData<ResponseCompanyCode>()
    fun getCompanyCodeStatus():LiveData<ResponseCompanyCode>{
        return _companyCodeStatus
    }

    /**
     * The coroutine runs on the main dispatcher, so LiveData.value can be assigned directly
     * without postValue.
     */
    fun hitCompany(companyCode:String) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = ApiClient.getRetrofit().companyCode(companyCode)
                if (response.status.equals("success")){
                    _companyCodeStatus.value = response
                }else {
                    _companyCodeStatus.value = response
                }

            }catch (e:Exception){
                // Any thrown exception still yields a status, so the activity's observer hides the
                // loader and shows this message.
                _companyCodeStatus.value = ResponseCompanyCode(status = "error",message = "Something went wrong")
            }
        }
    }
}
