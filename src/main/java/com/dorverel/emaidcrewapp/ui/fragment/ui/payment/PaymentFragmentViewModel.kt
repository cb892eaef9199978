package com.dorverel.emaidcrewapp.ui.fragment.ui.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dorverel.emaidcrewapp.model.response.payment.ResponsePayment
import com.dorverel.emaidcrewapp.network.ApiClient

import kotlinx.coroutines.launch

class PaymentFragmentViewModel():ViewModel() {
    //for making network call to server and observe data from server

    private val _paymentlistStatus:MutableLiveData<ResponsePayment> = MutableLiveData()
    val paymentlistStatus:LiveData<ResponsePayment> get() = _paymentlistStatus

    /**
     * Runs on viewModelScope's main dispatcher, so setting value directly is allowed. A null token
     * throws inside the try and becomes the fallback error response.
     */
    fun getPaymentlist(id: String, date: String,userstatus: String, token: String?) {
        viewModelScope.launch {

            try {
                //makes network call processed in retrofit class and data is stored in fetchedPostList
                val fetchedPostlist=ApiClient.retrofit.getPaymentlist(id,userstatus,date,token!!)
                // Both branches post the response unchanged; the fragment branches on its status.
                if (fetchedPostlist.status=="success"){
                    //if success,then data is posted or it is posted in error message
                    _paymentlistStatus.value=fetchedPostlist
                }
                else{
                    _paymentlistStatus.value=fetchedPostlist
                }
            }catch (e:Exception){
                // Any failure reports status "Error", which the fragment shows as a toast, not a
                // logout.
                _paymentlistStatus.value= ResponsePayment(null,null,"Something went wrong","Error")
            }
        }
    }

}
