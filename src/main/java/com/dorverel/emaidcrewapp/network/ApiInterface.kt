/*
 * Declares the backend endpoints as Retrofit suspend functions, so each call must run inside a
 * coroutine. Each call returns its Gson-decoded response object, or throws on a transport failure
 * or a non-2xx HTTP status. All requests except the signature upload are form-encoded POSTs, and
 * most carry the caller's id, a maid/driver type flag and a token. Fields named with brackets,
 * such as booking_id[], send one form entry per list element. The service_start_stop path is
 * shared by the start, finish and cancel calls, which differ only in the status and, for cancel,
 * the reason fields they send.
 */
package com.dorverel.emaidcrewapp.network

import com.dorverel.emaidcrewapp.model.response.Invoice.ResponseInvoice
import com.dorverel.emaidcrewapp.model.response.PdfUrl.ResponsePdfUrl
import com.dorverel.emaidcrewapp.model.response.Signature.ResponseSignature
import com.dorverel.emaidcrewapp.model.response.bookings.ResponseBookings
import com.dorverel.emaidcrewapp.model.response.cancel.ResponseCancelService
import com.dorverel.emaidcrewapp.model.response.cancel_reasons.ResponseCancelReasons
import com.dorverel.emaidcrewapp.model.response.company_code.ResponseCompanyCode
import com.dorverel.emaidcrewapp.model.response.edit_profile.ResponseEditProfile
import com.dorverel.emaidcrewapp.model.response.finish.ResponseFinishService
import com.dorverel.emaidcrewapp.model.response.key.ResponseAddRemoveKey
import com.dorverel.emaidcrewapp.model.response.location.ResponseLocationUpdate
import com.dorverel.emaidcrewapp.model.response.login.ResponseLogin
import com.dorverel.emaidcrewapp.model.response.logout.ResponseLogout
import com.dorverel.emaidcrewapp.model.response.maidattendance.ResponseMaidAttendance
import com.dorverel.emaidcrewapp.model.response.maiddetails.ResponseMaidBookingDetailsList
import com.dorverel.emaidcrewapp.model.response.maiddetails.ResponseMaidDetailsList
import com.dorverel.emaidcrewapp.model.response.maidstatus.ResponseMaidStatusChange
import com.dorverel.emaidcrewapp.model.response.notification.ResponseNotification
import com.dorverel.emaidcrewapp.model.response.payment.ResponsePayment
import com.dorverel.emaidcrewapp.model.response.report.ResponseScheduleReport
import com.dorverel.emaidcrewapp.model.response.send_mail.ResponseSendMail
import com.dorverel.emaidcrewapp.model.response.start.ResponseStartService
import com.dorverel.emaidcrewapp.model.response.transfer.ResponseBookingTransfer
import com.dorverel.emaidcrewapp.model.response.transfer.ResponseTransferlist
import com.dorverel.emaidcrewapp.model.response.update_notification.ResponseUpdateNotification
import java.util.ArrayList
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Paths are relative and resolve against the base URL configured in ApiClient; a leading slash
 * would resolve from the host root instead. A nullable String parameter that is null, such as date
 * or status, is left out of the body rather than sent empty, and a null multipart part is omitted
 * the same way. The type flag goes out as maid_driver_stat in most methods but as
 * maid_driver_status in Login, getMaidDetailslist and getPaymentlist. getTransferlist and
 * getDriverList both decode into ResponseTransferlist. getFinishService allows null payment,
 * amount, receipt and notes, which getStartService requires.
 */
interface ApiInterface {

    //Company code
    @FormUrlEncoded
    @POST("company_live_new.php")
    suspend fun companyCode(@Field("company_code") companyCode : String): ResponseCompanyCode

    //Login service
    @FormUrlEncoded
    @POST("appLogin")
    suspend fun Login(@Field("username") username : String,
                      @Field("userpassword") userpassword : String,
                      @Field("maid_driver_status") maid_driver_status : String,
                      @Field("date") date : String,
                      @Field("device_regid") device_regid:String): ResponseLogin

    //Logout
    @FormUrlEncoded
    @POST("logout")
    suspend fun hitLogout(@Field("id") id : String,
                          @Field("maid_driver_stat") type : String,
                          @Field("token") token : String): ResponseLogout


    //getbookings
    @FormUrlEncoded
    @POST("getbookings_schedule")
    suspend fun getBookings(@Field("id") id : String,
                            @Field("maid_driver_stat") type : String,
                            @Field("date") date : String?,
                            @Field("token") token : String): ResponseBookings

    //getStart Service
    @FormUrlEncoded
    @POST("service_start_stop")
    suspend fun getStartService(@Field("id") id : String,
                                @Field("maid_driver_stat") type : String,
                                @Field("date") date : String?,
                                @Field("token") token : String,
                                @Field("booking_id[]") booking_id : ArrayList<String>,
                                @Field("status") status : String?,
                                @Field("payment") payment : String,
                                @Field("amount") amount : String,
                                @Field("receipt_no") receipt_no : String,
                                @Field("method") method : String,
                                @Field("outstanding_amount") outstanding_amount : String,
                                @Field("notes") notes : String): ResponseStartService

    //getFinishService
    @FormUrlEncoded
    @POST("service_start_stop")
    suspend fun getFinishService(@Field("id") id : String,
                                 @Field("maid_driver_stat") type : String,
                                 @Field("date") date : String?,
                                 @Field("token") token : String,
                                 @Field("booking_id[]") booking_id : ArrayList<String>,
                                 @Field("status") status : String?,
                                 @Field("payment") payment : String?,
                                 @Field("amount") amount : String?,
                                 @Field("receipt_no") receipt_no : String?,
                                 @Field("method") method : String,
                                 @Field("outstanding_amount") outstanding_amount : String,
                                 @Field("notes") notes : String?): ResponseFinishService

    //getInvoice
    @FormUrlEncoded
    @POST("create_invoice")
    suspend fun getInvoice(@Field("id") id : String?,
                           @Field("token") token : String,
                           @Field("service_date") service_date : String?,
                           @Field("maid_driver_stat") type : String?,
                           @Field("booking_id") booking_id : String?): ResponseInvoice

    //getEditProfile
    @FormUrlEncoded
    @POST("profile_edit")
    suspend fun getEditProfile(@Field("id") id : String,
                           @Field("maid_driver_stat") type : String,
                           @Field("date") date : String,
                           @Field("token") token : String,
                           @Field("name") name : String,
                           @Field("phone") phone : String,
                           @Field("email") email : String): ResponseEditProfile

    //getMaidStatus
    @FormUrlEncoded
    @POST("maid_in_out")
    suspend fun getMaidStatusChange(@Field("id") id : String,
                               @Field("maid_driver_stat") type : String,
                               @Field("date") date : String?,
                               @Field("token") token : String,
                               @Field("status") status : String,
                               @Field("maid_id") maid_id : String,
                               @Field("sl_no") slNo : String?): ResponseMaidStatusChange

    //getMaidDetails
    @FormUrlEncoded
    @POST("maid_details")
    suspend fun getMaidbookingsDetailslist(@Field("id") id : String,
                                    @Field("maid_driver_stat") type : String,
                                    @Field("date") date : String?,
                                    @Field("token") token : String,
                                    @Field("maid_id") maid_id : String,
                                    @Field("booking_id") booking_id : String?): ResponseMaidBookingDetailsList

    //getMaidDetailsList
    @FormUrlEncoded
    @POST("maid_details_list")
    suspend fun getMaidDetailslist(@Field("id") id : String?,
                                           @Field("maid_driver_status") type : String?,
                                           @Field("date") date : String?,
                                           @Field("token") token : String,
                                           @Field("booking_id") booking_id : String?): ResponseMaidDetailsList

    //get_Transferlist
    @FormUrlEncoded
    @POST("get_transfer_list")
    suspend fun getTransferlist(@Field("id") id : String?,
                          @Field("maid_driver_stat") type : String?,
                          @Field("date") date : String?,
                          @Field("token") token : String,
                          @Field("booking_id") booking_id : String?): ResponseTransferlist

    //get_DriverList
    @FormUrlEncoded
    @POST("get_driver_list")
    suspend fun getDriverList(@Field("id") id : String?,
                                @Field("maid_driver_stat") type : String?,
                                @Field("date") date : String?,
                                @Field("token") token : String,
                                @Field("booking_id") booking_id : String?): ResponseTransferlist


    //get_Notificationlist
    @FormUrlEncoded
    @POST("get_notifications")
    suspend fun getnotificationList(@Field("id") id : String,
                                    @Field("maid_driver_stat") type : String,
                                    @Field("date") date : String,
                                    @Field("token") token : String): ResponseNotification

    //update_checkStatus
    @FormUrlEncoded
    @POST("update_notification_status")
    suspend fun updateNotifications(@Field("id") id : String,
                                    @Field("token") token : String,
                                    @Field("maid_driver_stat") type : String,
                                    @Field("read_status") read_status : String,
                                    @Field("pushid") pushid : String): ResponseUpdateNotification

    //upload_signature
    @Multipart
    @POST("invoice_signature_update")
    suspend fun uploadSignature(@Part signature : MultipartBody.Part?,
                                @Part("id") id : RequestBody?,
                                @Part("token") token : RequestBody?,
                                @Part("invoice_id") invoice_id : RequestBody?,
                                @Part("maid_driver_stat") type : RequestBody?): ResponseSignature

    //update_location
    @FormUrlEncoded
    @POST("update_location")
    suspend fun getLocationUpdate(@Field("id") id : String,
                            @Field("maid_driver_stat") type : String,
                            @Field("date") date : String,
                            @Field("token") token : String,
                            @Field("latitude") latitude : String,
                            @Field("longitude") longitude : String): ResponseLocationUpdate


    //transfer_maid
    @FormUrlEncoded
    @POST("transfer_maid")
    suspend fun getBookingsTransfer(@Field("id") id : String?,
                            @Field("maid_driver_stat") type : String?,
                            @Field("date") date : String?,
                            @Field("token") token : String,
                            @Field("booking_id[]") booking_id : ArrayList<String>,
                            @Field("zone_id") zone_id : String?,
                            @Field("transfer_all") transfer_type : String?,
                            @Field("is_driver_based") is_driver_based : String?,
                            @Field("maid_id") maidId : String): ResponseBookingTransfer


    //get_paymentlist
    @FormUrlEncoded
    @POST("payment_list")
    suspend fun getPaymentlist(@Field("id") id : String,
                                           @Field("maid_driver_status") type : String,
                                           @Field("date") date : String,
                                           @Field("token") token : String): ResponsePayment

    //get_add_remove_key
    @FormUrlEncoded
    @POST("add_remove_key")
    suspend fun getAddRemoveKey(@Field("id") id : String,
                            @Field("maid_driver_stat") type : String,
                            @Field("token") token : String,
                            @Field("add_remove") add_remove : String?,
                            @Field("customer_id") customer_id : String): ResponseAddRemoveKey

    //get_schedule_report
    @FormUrlEncoded
    @POST("schedule_reports")
    suspend fun getScheduleReport(@Field("id") id : String,
                                               @Field("maid_driver_stat") type : String,
                                               @Field("date") date : String,
                                               @Field("token") token : String): ResponseScheduleReport

    //send mail
    @FormUrlEncoded
    @POST("sent_invoice_email")
    suspend fun sendMail(@Field("id") id : String?,
                         @Field("token") token : String,
                         @Field("maid_driver_stat") type : String?,
                         @Field("invoice_id") invoice_id : String): ResponseSendMail

    //get cancel reasons
    @FormUrlEncoded
    @POST("list_cancel_reasons")
    suspend fun cancelReasons(@Field("id") id : String?,
                         @Field("token") token : String,
                         @Field("maid_driver_stat") type : String
                            ): ResponseCancelReasons

    //cancel service
    @FormUrlEncoded
    @POST("service_start_stop")
    suspend fun getCancelService(@Field("id") id : String,
                                 @Field("maid_driver_stat") type : String,
                                 @Field("date") date : String?,
                                 @Field("token") token : String,
                                 @Field("booking_id[]") booking_id : ArrayList<String>,
                                 @Field("status") status : String?,
                                 @Field("payment") payment : String,
                                 @Field("amount") amount : String,
                                 @Field("receipt_no") receipt_no : String,
                                 @Field("method") method : String,
                                 @Field("outstanding_amount") outstanding_amount : String,
                                 @Field("notes") notes : String,
                                 @Field("reason_id") reason_id : String,
                                 @Field("reason_name") reason_name : String): ResponseCancelService

    //get pdf url
    @FormUrlEncoded
    @POST("invoice_pdf_generate")
    suspend fun getPdfUrl(@Field("id") id : String?,
                          @Field("token") token : String,
                          @Field("invoice_id") invoice_id : String,
                          @Field("maid_driver_stat") type : String?): ResponsePdfUrl

    //get attendance list
    @FormUrlEncoded
    @POST("maid_attendance_list")
    suspend fun getMaidAttendancelist(@Field("id") id : String,
                         @Field("maid_driver_stat") type : String,
                         @Field("date") date : String,
                         @Field("token") token : String
    ): ResponseMaidAttendance

}
