/*
 * Loads a booking's invoice, fetches the invoice's PDF link and asks the server to email the
 * invoice. Each call goes through the Retrofit service from ApiClient and publishes its result on
 * its own read-only LiveData. The server's reply is published whatever its status, and any
 * exception is replaced by a placeholder response with an error status. The functions assign
 * LiveData.value directly, so they must run on the main thread.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorverel.emaidcrewapp.model.response.Invoice.ResponseInvoice
import com.dorverel.emaidcrewapp.model.response.PdfUrl.ResponsePdfUrl
import com.dorverel.emaidcrewapp.model.response.send_mail.ResponseSendMail
import com.dorverel.emaidcrewapp.network.ApiClient
import com.dorverel.emaidcrewapp.utils.SharedPref

class DetailInvoiceViewModel : ViewModel() {

    private val prefs = SharedPref

    private val _detailInvoice = MutableLiveData<ResponseInvoice>()
    val detailInvoice: LiveData<ResponseInvoice>
        get() = _detailInvoice


    private val _pdfUrl = MutableLiveData<ResponsePdfUrl>()
    val pdfUrl: LiveData<ResponsePdfUrl>
        get() = _pdfUrl


    private val _sendMail = MutableLiveData<ResponseSendMail>()
    val sendMail: LiveData<ResponseSendMail>
        get() = _sendMail


    suspend fun getDetailInvoice(
        user_id: String?,
        user_type: String?,
        token: String?,
        booking_id: String?,
        date: String?,

        ) {
        try {
            val server = ApiClient.getRetrofit()
            // The service takes date before user_type and booking_id, which is not the order of
            // this method's parameters.
            val response = server.getInvoice(
                user_id, token!!, date, user_type, booking_id
            )
            // Both branches publish the same reply, so observers must read status themselves to
            // tell success from failure.
            if (response.status == "success")
                _detailInvoice.value = response
            else {
                _detailInvoice.value = response
            }
        } catch (e: Exception) {
            // This branch also catches the NullPointerException thrown when token is null, because
            // !! throws inside the try.
            _detailInvoice.value = ResponseInvoice("Something Went Wrong", "Error")
        }

    }

    suspend fun needPdfUrl(
        user_id: String?,
        token: String?,
        invoiceId: String?,
        user_type: String?,
        ) {
        try {
            val server = ApiClient.getRetrofit()
            // A null token or invoiceId throws at !! and ends in the catch below, which publishes
            // ResponsePdfUrl("Error").
            val response = server.getPdfUrl(user_id,token!!,invoiceId!!,user_type)
            if (response.status == "success")
                _pdfUrl.value = response
            else {
                _pdfUrl.value = response
            }
        } catch (e: Exception) {
            _pdfUrl.value = ResponsePdfUrl("Error")
        }
    }



    suspend fun sendInvoiceMail(
        userId: String?,
        token: String?,
        user_type: String?,
        invoiceId : String?
    ) {
        try {
            val server = ApiClient.getRetrofit()
            // Here user_type is passed before invoiceId, and the reply reaches observers through
            // sendMail whatever its status.
            val response = server.sendMail(userId,token!!,user_type,invoiceId!!)
            if (response.status == "success")
                _sendMail.value = response
            else {
                _sendMail.value = response
            }
        } catch (e: Exception) {
            _sendMail.value = ResponseSendMail("Something Went Wrong", "Error")
        }
    }



}
