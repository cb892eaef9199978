/*
 * Uploads a signature image for an invoice as a multipart request and fetches the invoice's PDF
 * link. Each reply is published on its own LiveData, and an error response is published instead
 * when the call throws. The upload takes its fields already wrapped as RequestBody, so it has no
 * !! checks and passes nulls to the service as they are.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorverel.emaidcrewapp.model.response.PdfUrl.ResponsePdfUrl
import com.dorverel.emaidcrewapp.model.response.Signature.ResponseSignature
import com.dorverel.emaidcrewapp.network.ApiClient
import okhttp3.MultipartBody
import okhttp3.RequestBody

class SignatureViewModel : ViewModel() {


    private val _uploadSignature = MutableLiveData<ResponseSignature>()
    val uploadSignature: LiveData<ResponseSignature>
        get() = _uploadSignature


    private val _pdfUrl = MutableLiveData<ResponsePdfUrl>()
    val pdfUrl: LiveData<ResponsePdfUrl>
        get() = _pdfUrl


    suspend fun uploadSign(multipartBodyImage: MultipartBody.Part?,
                           user_id: RequestBody?,
                           token: RequestBody?,
                           user_type: RequestBody?,
                           invoiceId : RequestBody?) {
        try {
            val server = ApiClient.getRetrofit()
            // invoiceId is passed before user_type, the reverse of this method's parameter order.
            val response = server.uploadSignature(multipartBodyImage,user_id,token,invoiceId,user_type)
            if (response.status == "success")
                _uploadSignature.value = response
            else {
                _uploadSignature.value = response
            }
        } catch (e: Exception) {
            // Any exception from building the client, from the request or from parsing is turned
            // into this placeholder, so observers always receive a value.
            _uploadSignature.value = ResponseSignature("Error","Something Went Wrong")
        }
    }



    /**
     * Uses the same request as DetailInvoiceViewModel.needPdfUrl but publishes to this model's own
     * pdfUrl, so each screen observes only its own result.
     */
    suspend fun needPdfUrl(
        user_id: String?,
        token: String?,
        invoiceId: String?,
        user_type: String?,
    ) {
        try {
            val server = ApiClient.getRetrofit()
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
}
