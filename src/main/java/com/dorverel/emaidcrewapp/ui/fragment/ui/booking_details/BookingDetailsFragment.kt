/*
 * Shows one booking's customer, schedule, payment and maid details, and drives the start, stop,
 * transfer, maid-attendance and key actions for it. onViewCreated reads the booking identity from
 * the fragment arguments and sets button visibility from the SharedPref user type and hide flags.
 * It then launches the local database load, whose first row detailsViewSet paints and uses to set
 * the three *ButtonDisabled flags that the click handlers check. Network actions run through
 * BookingDetailsViewModel in GlobalScope coroutines, and their results come back only through the
 * LiveData observers registered in observeList, which repaint, open dialogs or go back. Every
 * observer treats a "token_error" status the same way: it clears the login fields and the database
 * tables and restarts at LoginActivity in a fresh task.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.database.EmaidDatabase
import com.dorverel.emaidcrewapp.database.tables.BookingsTable
import com.dorverel.emaidcrewapp.database.tables.MaidTable
import com.dorverel.emaidcrewapp.model.response.Invoice.DataDetails
import com.dorverel.emaidcrewapp.model.response.maiddetails.MaidDetails
import com.dorverel.emaidcrewapp.model.response.maiddetails.ResponseMaidBookingDetailsList
import com.dorverel.emaidcrewapp.model.response.transfer.TransferListItem
import com.dorverel.emaidcrewapp.ui.activity.detail.BookingDetailsActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.adapter.MaidOnBoardAdapter
import com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.adapter.TimeScheduleAdapter
import com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.adapter.TransferAdapter
import com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.invoice.DetailInvoiceFragment
import com.dorverel.emaidcrewapp.ui.fragment.ui.jobs.JobsViewModel
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Fragment showing one booking with its customer, payment, maid and transfer controls. The
 * *ButtonDisabled flags: true means the stop and transfer taps are ignored,
 * and each is paired with the grey bg_button_off background.
 */
class BookingDetailsFragment : Fragment() {
    /**
     * Alias for the SharedPref object rather than a snapshot, so every read of user_type, is_hide
     * and the other flags sees the current stored value, including the blanks that clearLogin
     * writes.
     */
    val prefs = SharedPref
    /**
     * Used only by callCurrentDate and insertCurrentDate, to check the stored list of booking
     * dates for today and to add today when it is missing.
     */
    private lateinit var jobsViewModel: JobsViewModel
    private lateinit var rvTimeSchedule: RecyclerView
    /**
     * Reassigned each time a transfer dialog is built, so after several dialogs it points at the
     * RecyclerView of the most recent one.
     */
    private lateinit var rv_transferSchedule: RecyclerView
    private lateinit var rv_maidlistdetails: RecyclerView
    private lateinit var txt_title: TextView
    /**
     * Set by the cast in onViewCreated, so hosting this fragment in any activity other than
     * BookingDetailsActivity throws ClassCastException there. It is used to reach img_option in
     * the activity layout and to call stopServiceTracker.
     */
    lateinit var parent: BookingDetailsActivity
    lateinit var bookingssViewModel: BookingDetailsViewModel
    /**
     * Comes from the "Booking_id" argument through toString(), so a missing argument gives the
     * text "null" rather than a failure.
     */
    lateinit var booking_id: String
    /**
     * Expected in dd-MM-yyyy form. maidDetailsDialog compares it with today's date in that
     * pattern, and MaidClick parses it with that pattern.
     */
    lateinit var booking_date: String
    var count: Int? = 0
    var customer_id: String? = null
    lateinit var timeScheduleAdapter: TimeScheduleAdapter
    lateinit var transferAdapter: TransferAdapter
    lateinit var maidOnBoardAdapter: MaidOnBoardAdapter
    /**
     * Starts at "-1", is replaced by the "Service_status" argument (null if absent), and is then
     * overwritten with "0" to "3" by detailsViewSet. Any other stored status leaves the previous
     * value.
     */
    var service_status: String? = "-1"
    /**
     * Becomes 1 only when a maid status change succeeds with attendance "1"; every other
     * attendance value sets it to 0. detailsViewSet enables the start button for service status 0
     * only while this is 1.
     */
    var maidActive: Int = 0
    lateinit var shift_starttime: String
    lateinit var shift_endtime: String
    lateinit var customer_address: String
    /**
     * Assigned only when an invoice response succeeds with details, so reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var details: DataDetails
    /**
     * Both selections are reset to "" whenever a transfer dialog opens and are filled by the
     * adapter's item callback. The zone dialog's confirm button requires both to be non-empty.
     */
    var selected_driver: String = ""
    var selected_zone: String = ""
    /**
     * Mirrors the booking row's keyStatus ("1" gives true, "0" gives false) and is updated by a
     * successful key status response.
     */
    var key_status: Boolean = false
    /**
     * Request code matched in onRequestPermissionsResult to retry the dial after a permission
     * grant.
     */
    val REQ_CODE_CALL = 100
    /**
     * Not private, unlike the stop and transfer flags, so code outside this class can read it.
     * detailsViewSet sets all three flags together with their backgrounds.
     */
    var startButtonDisabled = false
    private var stopButtonDisabled = false
    private var transferButtonDisabled = false
    /**
     * Fetched only inside the "token_error" branches, right before its tables are cleared.
     */
    var database: EmaidDatabase? = null
    /**
     * Read by the stop button to collect each maid's booking id; when it is null, the list handed
     * to the payment screen is empty.
     */
    var maidarraylist: ArrayList<MaidTable>? = null
    var schedulesFromDb: ArrayList<BookingsTable>? = ArrayList()
    var transferlist: List<TransferListItem>? = emptyList()
    /**
     * Holds the rows loaded for booking_id. Element 0 feeds the stop, directions and call
     * handlers, which all check for an empty list before reading it.
     */
    var customerDetailsFromDb: List<BookingsTable>? = emptyList()
    /**
     * Time captured when the service is started, sent with the start request.
     */
    var starttime: String = " "
    /**
     * Shared by startService and the stop handler; each clears and refills it from the current
     * maid list, so the most recent caller's contents win.
     */
    var booking_list: ArrayList<String>? = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_booking_details, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes both view models to this fragment, not the activity, so
        // they are not shared with other fragments of BookingDetailsActivity.
        bookingssViewModel = ViewModelProvider(this).get(BookingDetailsViewModel::class.java)
        jobsViewModel = ViewModelProvider(this).get(JobsViewModel::class.java)
        parent = activity as BookingDetailsActivity
        // reset runs before observeList registers any observer on this view model.
        bookingssViewModel.reset()
        // Each argument goes through toString(), so a missing key becomes the text "null". The
        // exception is Service_status, which stays null.
        booking_date = arguments?.getString("Schedule_date").toString()
        booking_id = arguments?.getString("Booking_id").toString()
        requireView().findViewById<TextView>(R.id.txt_bookingidvalue).text = booking_id
        service_status = arguments?.getString("Service_status")
        customer_id = arguments?.getString("Customer_Id").toString()
        shift_starttime = arguments?.getString("Shift_start_time").toString()
        shift_endtime = arguments?.getString("Shift_end_time").toString()
        customer_address = arguments?.getString("Customer_address").toString()
        rv_maidlistdetails = view.findViewById(R.id.rv_maidlistdetails)

        // User type "0" hides the transfer button and "1" shows it; any other value keeps the
        // layout default.
        when (prefs.user_type) {
            "0" -> {
                requireView().findViewById<LinearLayout>(R.id.btn_transfer).visibility = View.GONE
            }
            "1" -> {
                requireView().findViewById<LinearLayout>(R.id.btn_transfer).visibility = View.VISIBLE
            }
        }
        // The first matching branch wins. is_maid_hide applies only to user type "0" and is_hide
        // only to "1". Only the two hide branches remove the invoice button; the others leave it
        // as the layout has it and show start and stop.
        if (prefs.is_maid_hide == "yes" && prefs.user_type == "0") {
            requireView().findViewById<LinearLayout>(R.id.btn_start).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.btn_stop).visibility = View.INVISIBLE
            requireView().findViewById<Button>(R.id.btn_invoice).visibility = View.GONE


        } else if (prefs.is_hide == "yes" && prefs.user_type == "1") {
            requireView().findViewById<LinearLayout>(R.id.btn_start).visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.btn_stop).visibility = View.INVISIBLE
            requireView().findViewById<Button>(R.id.btn_invoice).visibility = View.GONE
        } else if (prefs.is_hide == "no" && prefs.user_type == "1") {
            requireView().findViewById<LinearLayout>(R.id.btn_start).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.btn_stop).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.btn_start).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.btn_stop).visibility = View.VISIBLE
        }
        // Both loaders launch on Dispatchers.Main from the main thread, so their bodies are posted
        // and run after onViewCreated returns. observeList and onClick are therefore registered
        // before any data arrives.
        onCustomerViewset()
        onCustomerDetails()
        observeList()
        onClick()
    }

    /**
     * The try only covers starting the coroutine; an exception thrown inside customerViewsetJob
     * happens later in the coroutine and is not caught here.
     */
    private fun onCustomerViewset() {
        try {
            GlobalScope.launch(Dispatchers.Main) {
                customerViewsetJob(this@BookingDetailsFragment)
            }
        } catch (e: Exception) {
            Log.d("Main Exception", "onCustomerViewset: ${e.localizedMessage} , ${e.message}")
        }
    }

    /**
     * Loads the rows stored for booking_id through the view model and paints them with
     * detailsViewSet. Exceptions from the query or from painting are caught and dropped, so the
     * screen keeps whatever it showed before. The loader is hidden on every path that does not
     * throw.
     */
    fun onCustomerDetails() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val customerDetails = bookingssViewModel.NewCustomerDetailsFromDB(
                    requireContext(),
                    booking_id
                )
                // A null or empty result leaves customerDetailsFromDb and the screen as they were.
                if (customerDetails != null && customerDetails.size != 0) {
                    customerDetailsFromDb = ArrayList()
                    (customerDetailsFromDb as ArrayList<BookingsTable>).clear()
                    // The field now refers to the list returned by the view model itself.
                    customerDetailsFromDb = customerDetails
                    if (customerDetailsFromDb!!.isNotEmpty()) {
                        Loader.hideLoader()
                        detailsViewSet(customerDetailsFromDb!!)
                    } else {
                        Loader.hideLoader()
                    }
                }
                // Runs whether or not any row was found, so the loader shown by onResume or an
                // action is also dismissed when the booking has no stored rows.
                Loader.hideLoader()

            } catch (e: Exception) {
            }
        }
    }

    /**
     * Paints one booking from its first row and stores the whole list as schedulesFromDb. Button
     * states are decided in two layers. The service_status branch sets each flag and background
     * first, and the date check at the end then turns all three off for any booking not dated
     * today. For example, status 0 with maidActive 1 on today's date leaves start green, stop off
     * and transfer purple. The same booking dated yesterday ends with all three off.
     */
    private fun detailsViewSet(
        customerdetails: List<BookingsTable>
    ) {
        // Same dd-MM-yyyy pattern as schedule_date, which the final check compares it with as
        // plain text.
        val currentDate: String = SimpleDateFormat("dd-MM-yyyy").format(Date())

        customer_id = customerdetails[0].customer_id.toString()
        when (customerdetails[0].service_status) {

            // Status 0: start follows maidActive, stop is off, transfer is on, and no times or
            // invoice button are shown. A maidActive value other than 0 or 1 leaves the start flag
            // unchanged.
            0 -> {
                service_status = "0"
                if (maidActive == 1) {
                    startButtonDisabled = false
                    requireView().findViewById<LinearLayout>(R.id.btn_start)
                        .setBackgroundResource(R.drawable.bg_green)
                } else if (maidActive == 0) {
                    startButtonDisabled = true
                    requireView().findViewById<LinearLayout>(R.id.btn_start)
                        .setBackgroundResource(R.drawable.bg_button_off)
                }
                stopButtonDisabled = true
                requireView().findViewById<LinearLayout>(R.id.btn_stop)
                    .setBackgroundResource(R.drawable.bg_button_off)
                transferButtonDisabled = false
                requireView().findViewById<LinearLayout>(R.id.btn_transfer)
                    .setBackgroundResource(R.drawable.bg_purple)
                requireView().findViewById<TextView>(R.id.txt_starttime).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txt_stoptime).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btn_invoice).visibility = View.GONE
                // img_option lives in the activity layout, so it is reached through parent rather
                // than requireView().
                parent.findViewById<ImageView>(R.id.img_option).visibility = View.VISIBLE

            }
            // Status 1: only stop and transfer are enabled, and the recorded start time is shown
            // unless a hide flag applies.
            1 -> {
                service_status = "1"
                startButtonDisabled = true
                requireView().findViewById<LinearLayout>(R.id.btn_start)
                    .setBackgroundResource(R.drawable.bg_button_off)
                stopButtonDisabled = false
                requireView().findViewById<LinearLayout>(R.id.btn_stop)
                    .setBackgroundResource(R.drawable.bg_red)
                transferButtonDisabled = false
                requireView().findViewById<LinearLayout>(R.id.btn_transfer)
                    .setBackgroundResource(R.drawable.bg_purple)
                // The stored start time is in "hh:mm:ss a" form, e.g. "02:05:09 PM" becomes "02:05
                // PM". Any other form throws ParseException, and a null start time throws too. The
                // exception ends painting here and is dropped by onCustomerDetails.
                val input = SimpleDateFormat("hh:mm:ss a").parse(customerdetails[0].starttime)
                val outputFormat = SimpleDateFormat("hh:mm a").format(input)
                // Same priority order as the visibility chain in onViewCreated: the hide branches
                // remove the txt_ labels, and the other branches fill the tv_ fields.
                if (prefs.is_maid_hide == "yes" && prefs.user_type == "0") {
                    requireView().findViewById<TextView>(R.id.txt_stoptime).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txt_starttime).visibility =
                        View.GONE
                } else if (prefs.is_hide == "yes" && prefs.user_type == "1") {
                    requireView().findViewById<TextView>(R.id.txt_stoptime).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txt_starttime).visibility =
                        View.GONE
                } else if (prefs.is_hide == "no" && prefs.user_type == "1") {
                    requireView().findViewById<TextView>(R.id.tv_start_time).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_start_time).text =
                        outputFormat.toString()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_start_time).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_start_time).text =
                        outputFormat.toString()
                }

                // The options icon is hidden only while status is 1 or 3 (and for unknown
                // statuses); statuses 0 and 2 show it.
                parent.findViewById<ImageView>(R.id.img_option).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btn_invoice).visibility = View.GONE
            }
            // Status 2: all three buttons are disabled and both the start and end times are shown
            // unless a hide flag applies. Both stored times must parse as "hh:mm:ss a".
            2 -> {
                service_status = "2"
                startButtonDisabled = true
                requireView().findViewById<LinearLayout>(R.id.btn_start)
                    .setBackgroundResource(R.drawable.bg_button_off)
                stopButtonDisabled = true
                requireView().findViewById<LinearLayout>(R.id.btn_stop)
                    .setBackgroundResource(R.drawable.bg_button_off)
                transferButtonDisabled = true
                requireView().findViewById<LinearLayout>(R.id.btn_transfer)
                    .setBackgroundResource(R.drawable.bg_button_off)
                val input = SimpleDateFormat("hh:mm:ss a").parse(customerdetails[0].starttime)
                val outputFormat: String = SimpleDateFormat("hh:mm a").format(input)
                val endinput = SimpleDateFormat("hh:mm:ss a").parse(customerdetails[0].endtime)
                val endOutputFormat: String = SimpleDateFormat("hh:mm a").format(endinput)
                if (prefs.is_maid_hide == "yes" && prefs.user_type == "0") {
                    requireView().findViewById<TextView>(R.id.txt_starttime).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txt_stoptime).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btn_invoice).visibility = View.GONE
                } else if (prefs.is_hide == "yes" && prefs.user_type == "1") {
                    requireView().findViewById<TextView>(R.id.txt_starttime).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.txt_stoptime).visibility = View.GONE
                    requireView().findViewById<Button>(R.id.btn_invoice).visibility = View.GONE
                } else if (prefs.is_hide == "no" && prefs.user_type == "1") {
                    requireView().findViewById<TextView>(R.id.tv_stop_time).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_stop_time).text =
                        endOutputFormat.toString()
                    requireView().findViewById<TextView>(R.id.tv_start_time).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_start_time).text =
                        outputFormat.toString()
                } else {
                    requireView().findViewById<TextView>(R.id.tv_stop_time).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_stop_time).text =
                        endOutputFormat.toString()
                    requireView().findViewById<TextView>(R.id.tv_start_time).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_start_time).text =
                        outputFormat.toString()
                }
                parent.findViewById<ImageView>(R.id.img_option).visibility = View.VISIBLE
            }
            // Status 3: every button is disabled and no times, invoice button or options icon are
            // shown.
            3 -> {
                service_status = "3"
                startButtonDisabled = true
                requireView().findViewById<LinearLayout>(R.id.btn_start)
                    .setBackgroundResource(R.drawable.bg_button_off)
                stopButtonDisabled = true
                requireView().findViewById<LinearLayout>(R.id.btn_stop)
                    .setBackgroundResource(R.drawable.bg_button_off)
                transferButtonDisabled = true
                requireView().findViewById<LinearLayout>(R.id.btn_transfer)
                    .setBackgroundResource(R.drawable.bg_button_off)
                requireView().findViewById<TextView>(R.id.txt_starttime).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txt_stoptime).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btn_invoice).visibility = View.GONE
                parent.findViewById<ImageView>(R.id.img_option).visibility = View.GONE

            }
            else -> {

                // Any other status disables everything like status 3 but leaves service_status at
                // its previous value.
                startButtonDisabled = true
                requireView().findViewById<LinearLayout>(R.id.btn_start)
                    .setBackgroundResource(R.drawable.bg_button_off)
                stopButtonDisabled = true
                requireView().findViewById<LinearLayout>(R.id.btn_stop)
                    .setBackgroundResource(R.drawable.bg_button_off)
                transferButtonDisabled = true
                requireView().findViewById<LinearLayout>(R.id.btn_transfer)
                    .setBackgroundResource(R.drawable.bg_button_off)

                requireView().findViewById<TextView>(R.id.txt_starttime).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txt_stoptime).visibility = View.GONE
                requireView().findViewById<Button>(R.id.btn_invoice).visibility = View.GONE
                parent.findViewById<ImageView>(R.id.img_option).visibility = View.GONE


            }
        }
        // istransfer 1 shows the transfer marker. INVISIBLE rather than GONE keeps its space in
        // the layout, so nothing shifts between bookings.
        when (customerdetails[0].istransfer) {
            0 -> {
                requireView().findViewById<ImageView>(R.id.img_transfer_detail).visibility = View.INVISIBLE

            }
            1 -> {
                requireView().findViewById<ImageView>(R.id.img_transfer_detail).visibility = View.VISIBLE
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.img_transfer_detail).visibility = View.INVISIBLE
            }
        }



        // The username line is shown only for one company_name value. Its text is still set below
        // in every case, so only visibility depends on the company.
        if (SharedPref.company_name == "Urban Cleaning"){
            requireView().findViewById<TextView>(R.id.txt_username).visibility = View.VISIBLE
        } else{
            requireView().findViewById<TextView>(R.id.txt_username).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.txt_customername).text =
            customerdetails[0].customer_name
        requireView().findViewById<TextView>(R.id.txt_username).text =
            customerdetails[0].username
        requireView().findViewById<TextView>(R.id.txt_customertype).text =
            customerdetails[0].customerType
        requireView().findViewById<TextView>(R.id.txt_area).text =
            customerdetails[0].area
        requireView().findViewById<TextView>(R.id.txt_zone).text =
            customerdetails[0].zone
        requireView().findViewById<TextView>(R.id.txt_customeraddress).text =
            customerdetails[0].customerAddress
        requireView().findViewById<TextView>(R.id.txt_notes).text =
            customerdetails[0].customernotes
        requireView().findViewById<TextView>(R.id.txt_extranotes).text =
            customerdetails[0].bookingNote

        // Shift times are stored as 24-hour "HH:mm" and shown as 12-hour, e.g. "14:30" becomes
        // "02:30 PM". A value that does not parse throws, and the exception is dropped by
        // onCustomerDetails.
        val inputPattern = "HH:mm"
        val outputPattern = "hh:mm a"
        var inputFormat = SimpleDateFormat(inputPattern)
        var output_date: Date?
        var outputFormat = SimpleDateFormat(outputPattern)

        output_date = inputFormat.parse(customerdetails[0].shift_start)
        val output_starttime = outputFormat.format(output_date)

        inputFormat = SimpleDateFormat(inputPattern)
        outputFormat = SimpleDateFormat(outputPattern)
        output_date = inputFormat.parse(customerdetails[0].shift_end)
        val output_endtime = outputFormat.format(output_date)

        // Produces a range such as "08:00 AM - 12:00 PM".
        requireView().findViewById<TextView>(R.id.txt_servicetime).text =
            "$output_starttime - $output_endtime"

        requireView().findViewById<TextView>(R.id.txt_housecleaning).text =
            customerdetails[0].servicetype

        // Only "yes" and "no" change the icon; any other value, including null as "null", keeps
        // its current visibility.
        when (customerdetails[0].cleaning_material.toString()) {
            "no" -> {
                requireView().findViewById<ImageView>(R.id.img_materialtool).visibility =
                    View.GONE
            }
            "yes" -> {
                requireView().findViewById<ImageView>(R.id.img_materialtool).visibility =
                    View.VISIBLE
            }
        }
        // Only "0" and "1" change the vacuum icon; other values keep its current visibility.
        when (customerdetails[0].vaccum_cleaner.toString()) {
            "0" -> {
                requireView().findViewById<ImageView>(R.id.img_vaccumtool).visibility = View.GONE
            }
            "1" -> {
                requireView().findViewById<ImageView>(R.id.img_vaccumtool).visibility =
                    View.VISIBLE
            }
        }
        // keyStatus goes through toString, so a null value becomes "null", matches neither branch
        // and leaves key_status and the key icon unchanged.
        if (customerdetails[0].keyStatus.toString() == "0") {
            key_status = false
            requireView().findViewById<ImageView>(R.id.img_key).visibility = View.GONE
        } else if (customerdetails[0].keyStatus?.toString() == "1") {
            key_status = true
            requireView().findViewById<ImageView>(R.id.img_key).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.txt_extra).text =
            customerdetails[0].extraService

        // Booking type codes map to fixed labels; an unknown or null code clears the label.
        val booking_type = customerdetails[0].booking_type
        when (booking_type) {
            "WE" -> {
                requireView().findViewById<TextView>(R.id.txt_bookingtype).text = "Weekly Booking"
            }
            "OD" -> {
                requireView().findViewById<TextView>(R.id.txt_bookingtype).text = "One Day Booking"
            }
            "BI"->{
                requireView().findViewById<TextView>(R.id.txt_bookingtype).text = "Biweekly Booking"
            }
            else -> {
                requireView().findViewById<TextView>(R.id.txt_bookingtype).text = ""
            }
        }
        // Payment status 0, 1 and 2 pick the icon; any other value hides the icon but keeps its
        // space.
        when (customerdetails[0].paymentStatus) {
            0 -> {
              requireView().findViewById<ImageView>(R.id.img_paystatus_detail).setImageResource(R.drawable.new_notpaid)
            }
            1 -> {
                requireView().findViewById<ImageView>(R.id.img_paystatus_detail).setImageResource(R.drawable.new_paid)
            }
            2 -> {
                requireView().findViewById<ImageView>(R.id.img_paystatus_detail).setImageResource(R.drawable.new_online)
            }
            else ->{
                requireView().findViewById<ImageView>(R.id.img_paystatus_detail).visibility = View.INVISIBLE
            }
        }
        // With is_payment_hide set to "yes", all three amounts read "AED 0.00" regardless of the
        // row. Otherwise each value is appended to "AED " as it stands, so a null field shows "AED
        // null".
        if (prefs.is_payment_hide == "yes") {
            requireView().findViewById<TextView>(R.id.txt_serviceamount_value).text = "AED 0.00"
            requireView().findViewById<TextView>(R.id.txt_paidamount_value).text = "AED 0.00"
            requireView().findViewById<TextView>(R.id.txt_balance_value).text = "AED 0.00"

        } else {
            requireView().findViewById<TextView>(R.id.txt_serviceamount_value).text =
                "AED ${customerdetails[0].serviceFee}"
            requireView().findViewById<TextView>(R.id.txt_paidamount_value).text =
                "AED ${customerdetails[0].paidAmount}"
            requireView().findViewById<TextView>(R.id.txt_balance_value).text =
                "AED ${customerdetails[0].balance}"

        }
        // The cast requires the view model to return an ArrayList; any other List type throws
        // ClassCastException here.
        schedulesFromDb = customerdetails as ArrayList<BookingsTable>?
        val d1: String = currentDate.toString()
        // Read from customerDetailsFromDb, which onCustomerDetails has already set to the same
        // list passed in as customerdetails.
        val d2: String? = customerDetailsFromDb?.get(0)?.schedule_date

        // Bookings not scheduled for today cannot be started, stopped or transferred
        if (d1 != d2) {
            Log.e("Booking date", "onViewSet: date True")
            startButtonDisabled = true
            requireView().findViewById<LinearLayout>(R.id.btn_start)
                .setBackgroundResource(R.drawable.bg_button_off)
            stopButtonDisabled = true
            requireView().findViewById<LinearLayout>(R.id.btn_stop)
                .setBackgroundResource(R.drawable.bg_button_off)
            transferButtonDisabled = true
            requireView().findViewById<LinearLayout>(R.id.btn_transfer)
                .setBackgroundResource(R.drawable.bg_button_off)
        }
    }


    /**
     * Builds the horizontal maid strip. Tapping a maid passes its MaidTable to MaidClick; the
     * adapter callback's other two arguments are ignored.
     */
    fun maidViewSet(maidlist: List<MaidTable>) {

        maidOnBoardAdapter = MaidOnBoardAdapter(
            requireContext(),
            maidlist
        ) { maidtable, _, _ ->
            MaidClick(maidtable)
        }
        rv_maidlistdetails.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        rv_maidlistdetails.adapter = maidOnBoardAdapter

    }

    /**
     * Registers every result observer with viewLifecycleOwner, so they stop when this view is
     * destroyed and are registered again on each onViewCreated. The "token_error" branches share
     * one sequence: clearLogin, clear the database tables in a background coroutine, then start
     * LoginActivity. Some of those branches also call stopServiceTracker first.
     */
    private fun observeList() {
        bookingssViewModel.transferlistStatus.observe(
            viewLifecycleOwner,
            Observer { transferlist ->
                transferlist?.let {
                    // On success, an empty list shows a snackbar; otherwise the list is stored and
                    // the zone transfer dialog opens. A null transferList is not equal to 0, so it
                    // takes the else branch.
                    when (transferlist.status) {
                        "success" -> {
                            Loader.hideLoader()
                            if (transferlist.transferList?.size == 0) {
                                Snackbar.make(
                                    requireView().findViewById<ConstraintLayout>(R.id.outerdetails),
                                    "Transfer List is empty",
                                    Snackbar.LENGTH_LONG
                                )
                                    .show()
                            } else {
                                this@BookingDetailsFragment.transferlist =
                                    transferlist.transferList
                                transferdailog()

                            }
                        }
                        "token_error" -> {
                            Loader.hideLoader()
                            Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                            clearLogin()
                            database = EmaidDatabase.getDataseClient(requireContext())
                            // GlobalScope.launch without a dispatcher runs clearAllTables on
                            // Dispatchers.Default, off the main thread, while startActivity
                            // continues immediately.
                            GlobalScope.launch { database?.clearAllTables() }
                            val intent = Intent(requireContext(), LoginActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK removes every activity from the
                            // task, so back from the login screen cannot return here.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            activity?.finish()

                        }
                        else -> {
                            Loader.hideLoader()
                            Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        // Same flow as the zone list observer, but it hides the loader for every emission and
        // opens the driver transfer dialog instead.
        bookingssViewModel.DriverTransferlistStatus.observe(
            viewLifecycleOwner,
            Observer { transferlist ->
                Loader.hideLoader()
                transferlist?.let {
                    when (transferlist.status) {
                        "success" -> {
                            if (transferlist.transferList?.size == 0) {
                                Snackbar.make(
                                    requireView().findViewById<ConstraintLayout>(R.id.outerdetails),
                                    "Transfer List is empty",
                                    Snackbar.LENGTH_LONG
                                )
                                    .show()
                            } else {
                                this@BookingDetailsFragment.transferlist =
                                    transferlist.transferList
                                driverTransferDialog()

                            }
                        }
                        "token_error" -> {
                            Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                            clearLogin()
                            database = EmaidDatabase.getDataseClient(requireContext())
                            GlobalScope.launch { database?.clearAllTables() }
                            val intent = Intent(requireContext(), LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            activity?.finish()

                        }
                        else -> {
                            Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        // On success, transferAll "1" shows the loader and refreshes today's bookings from the
        // server. transferAll "0" makes sure today is in the stored dates and goes back. Any other
        // value only shows the toast.
        bookingssViewModel.transferStatus.observe(viewLifecycleOwner, Observer { transfer ->
            transfer?.let {
                when (transfer.status) {
                    "success" -> {
                        Loader.hideLoader()
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        when (transfer.transferAll) {
                            "1" -> {
                                Loader.showLoader(requireContext())
                                fetDatFromServer(requireContext())
                            }
                            "0" -> {
                                // callCurrentDate only launches a coroutine, so its own date check
                                // and possible back press run after the onBackPressed on the next
                                // line.
                                callCurrentDate()
                                activity?.onBackPressed()
                            }
                        }

                    }
                    "token_error" -> {
                        Loader.hideLoader()
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        clearLogin()
                        // Unlike the transfer list observers, this branch stops the activity's
                        // service tracker before the session is cleared.
                        parent.stopServiceTracker()
                        database = EmaidDatabase.getDataseClient(requireContext())
                        GlobalScope.launch { database?.clearAllTables() }
                        val intent = Intent(requireContext(), LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        activity?.finish()

                    }
                    else -> {
                        Loader.hideLoader()
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        // On success, onResume is called directly to show the loader and relaunch the screen
        // refresh, rather than waiting for a lifecycle event.
        bookingssViewModel.startServiceStatus.observe(viewLifecycleOwner, Observer { service ->
            service?.let {
                when (service.status) {
                    "success" -> {
                        Loader.hideLoader()
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        onResume()
                    }
                    "token_error" -> {
                        Loader.hideLoader()
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        clearLogin()
                        parent.stopServiceTracker()
                        database = EmaidDatabase.getDataseClient(requireContext())
                        GlobalScope.launch { database?.clearAllTables() }
                        val intent = Intent(requireContext(), LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        activity?.finish()

                    }
                    else -> {
                        Loader.hideLoader()
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        // Success opens the maid details dialog with the whole response; the dialog reads
        // maidDetails from it.
        bookingssViewModel.maidBookingsStatus.observe(
            viewLifecycleOwner,
            Observer { maidBookingsStatus ->
                maidBookingsStatus?.let {
                    when (it.status) {
                        "success" -> {
                            Loader.hideLoader()
                            maidDetailsDialog(maidBookingsStatus)
                        }
                        "token_error" -> {
                            Loader.hideLoader()
                            clearLogin()
                            parent.stopServiceTracker()
                            database = EmaidDatabase.getDataseClient(requireContext())
                            GlobalScope.launch { database?.clearAllTables() }
                            val intent = Intent(requireContext(), LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        }
                        else -> {
                            Loader.hideLoader()
                            Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        // The attendance value maps to maidActive, which is 1 only for "1". For example, "2" and
        // any unknown value both give 0. maidActive is read by detailsViewSet the next time it
        // paints. The loader is hidden both before and after the refresh is launched.
        bookingssViewModel.maidStatusChange.observe(
            viewLifecycleOwner,
            Observer { maid_status ->
                maid_status?.let {
                    when (maid_status.status) {
                        "success" -> {
                            Loader.hideLoader()
                            when (maid_status.maidDetails?.maidAttandence) {
                                "0" -> {
                                    maidActive = 0
                                }
                                "1" -> {
                                    maidActive = 1
                                }
                                "2" -> {
                                    maidActive = 0
                                }
                                else -> {
                                    maidActive = 0
                                }
                            }
                            onCustomerViewset()
                            Loader.hideLoader()
                            Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        }
                        "token_error" -> {
                            Loader.hideLoader()
                            Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                            clearLogin()
                            parent.stopServiceTracker()
                            database = EmaidDatabase.getDataseClient(requireContext())
                            GlobalScope.launch { database?.clearAllTables() }
                            val intent = Intent(requireContext(), LoginActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivity(intent)
                            activity?.finish()

                        }
                        else -> {
                            Loader.hideLoader()
                            Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
        // The loader is hidden for every emission. On success with details, those details are
        // stored, the shared pdfUrl on DetailInvoiceFragment is reset before navigating, and the
        // details are passed as a Serializable under "details".
        bookingssViewModel.detailInvoice.observe(viewLifecycleOwner, Observer { invoice ->
            Loader.hideLoader()
            invoice?.let {
                when (it.status) {
                    "success" -> {
                        invoice.details?.let {
                            details = it
                            val bundle = Bundle()
                            DetailInvoiceFragment.pdfUrl = ""
                            bundle.putSerializable("details", it)
                            findNavController().navigate(R.id.detailInvoiceFragment, bundle)
                        }

                        // Here it refers to the invoice response again, since the inner let has
                        // closed, so the toast shows the response message.
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    }
                    "token_error" -> {
                        Loader.hideLoader()
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        clearLogin()
                        database = EmaidDatabase.getDataseClient(requireContext())
                        GlobalScope.launch { database?.clearAllTables() }
                        val intent = Intent(requireContext(), LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        activity?.finish()

                    }
                    else -> {
                        Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        // A null response fails all three status checks and only hides the loader. On success,
        // key_status follows key_statuss "1" or "0", and onResume reloads the screen.
        bookingssViewModel.keyStatusChange.observe(viewLifecycleOwner, Observer { key ->
            Loader.hideLoader()
            if (key?.status == "success") {
                when (key.key_statuss) {
                    "1" -> {
                        key_status = true
                    }
                    "0" -> {
                        key_status = false
                    }
                }
                onResume()
                Toast.makeText(requireContext(), key.message, Toast.LENGTH_SHORT).show()
            } else if (key?.status == "token_error") {
                Toast.makeText(requireContext(), key.message, Toast.LENGTH_SHORT).show()
                clearLogin()
                database = EmaidDatabase.getDataseClient(requireContext())
                GlobalScope.launch { database?.clearAllTables() }
                val intent = Intent(requireContext(), LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                activity?.finish()

            } else if (key?.status == "error") {
                Toast.makeText(requireContext(), key.message, Toast.LENGTH_SHORT).show()
            }

        })
        // bookings is read without a null check. Success records today's date and goes back; any
        // status other than "token_error" also goes back, without a toast.
        bookingssViewModel.bookingsDetailsfetch.observe(viewLifecycleOwner, Observer { bookings ->
            Loader.hideLoader()
            when (bookings.status) {
                "success" -> {
                    Loader.hideLoader()
                    callCurrentDate()
                    activity?.onBackPressed()
                }
                "token_error" -> {
                    Loader.hideLoader()
                    Toast.makeText(requireContext(), bookings.message, Toast.LENGTH_SHORT).show()
                    clearLogin()
                    parent.stopServiceTracker()
                    database = EmaidDatabase.getDataseClient(requireContext())
                    GlobalScope.launch { database?.clearAllTables() }
                    val intent = Intent(requireContext(), LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    activity?.finish()

                }
                else -> {
                    Loader.hideLoader()
                    activity?.onBackPressed()
                }
            }

        })
    }

    /**
     * Inside this method, requireContext() resolves to the fragment's method, because the Context
     * parameter of the same name cannot be called. The parameter is what the view model receives.
     * The date is sent as "yyyy/MM/dd".
     */
    private fun fetDatFromServer(requireContext: Context) {
        Toast.makeText(requireContext(), "Refreshing ,Please wait....", Toast.LENGTH_SHORT).show()
        val date =
            SimpleDateFormat("yyyy/MM/dd").format(Date())

        if (requireContext().isConnectedToNetwork()) {
            GlobalScope.launch(Dispatchers.Main) {
                bookingssViewModel.fetDatFromServer(
                    requireContext,
                    date
                )
            }
        } else {
            // Offline, the loader shown by the caller is hidden and the screen goes back after the
            // snackbar is posted.
            Loader.hideLoader()
            Snackbar.make(
                requireView().findViewById<ConstraintLayout>(R.id.outerdetails),
                "Please connect to internet & refresh ",
                Snackbar.LENGTH_LONG
            )
                .show()
            activity?.onBackPressed()
        }

    }

    /**
     * Leaves this screen only when today's date, as "dd-MM-yyyy", is already in the stored booking
     * dates. When it is missing, it is inserted and no back press happens in that path. Any
     * exception also goes back.
     */
    private fun callCurrentDate() {
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        val currentDate = sdf.format(Date())
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val date = jobsViewModel.getBookingDates(requireContext())
                val filteredList =
                    date?.filter { it == currentDate }
                // A null date list makes !! throw NullPointerException, which the catch turns into
                // a back press.
                if (filteredList?.isEmpty()!!) {
                    insertCurrentDate(currentDate)
                } else {
                    activity?.onBackPressed()

                }
            } catch (e: Exception) {
                Log.e("callDateData", "Exception: ${e.message}")
                activity?.onBackPressed()
            }
        }

    }

    /**
     * Runs on Dispatchers.Default without waiting for completion; nothing here observes whether
     * the insert succeeded.
     */
    private fun insertCurrentDate(currentDate: String) {
        GlobalScope.launch {
            jobsViewModel.insertDate(currentDate)
        }
    }

    /**
     * Opens the driver transfer dialog from the current transferlist, in a two-column grid.
     * Tapping an item records only its tabletId, so selected_zone stays "". Closing the dialog
     * relaunches the screen refresh. The confirm button is handled by TransferDialogClickListener
     * with this fragment and the dialog.
     */
    private fun driverTransferDialog() {
        selected_driver = ""
        selected_zone = ""
        if (transferlist?.size == 0) {
            Snackbar.make(
                requireView().findViewById<ConstraintLayout>(R.id.outerdetails),
                "Transfer List is empty",
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            val builder = AlertDialog.Builder(requireContext())
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_transfer, null, false)
            builder.setView(view)
            val transferalertDialog = builder.create()
            rv_transferSchedule = view.findViewById(R.id.rv_transferSchedule)
            txt_title = view.findViewById(R.id.transfer_title)
            txt_title.text = "Transfer Driver"
            transferAdapter = TransferAdapter(requireContext(), transferlist) {
                // A null item gives the text "null", which is non-empty.
                selected_driver = it?.tabletId.toString()
            }
            rv_transferSchedule.layoutManager = GridLayoutManager(requireContext(), 2)
            rv_transferSchedule.adapter = transferAdapter
            val img_closetransfer = view.findViewById<ImageView>(R.id.img_closetransfer)
            img_closetransfer.setOnClickListener {
                onCustomerViewset()
                transferalertDialog.dismiss()
            }
            val transferbtn = view.findViewById<Button>(R.id.transferButton)
            transferbtn.setOnClickListener(TransferDialogClickListener(this, transferalertDialog))
            transferalertDialog.show()
        }
    }

    /**
     * Builds the maid dialog from one maidBookingsStatus response. The toggle button is shown only
     * to user type "1", and only when booking_date equals today in dd-MM-yyyy. status is the
     * attendance value to request next. Attendance "0" or "2" gives 1 ("Maid In"), "1" gives 2
     * ("Maid Out"), and anything else leaves 0 with the layout's own label.
     */
    @SuppressLint("ResourceAsColor", "SimpleDateFormat")
    private fun maidDetailsDialog(maidBookingsStatus: ResponseMaidBookingDetailsList?) {
        val date = SimpleDateFormat("dd-MM-yyyy").format(Date())
        var status = 0
        val builder = AlertDialog.Builder(requireContext())
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_maiddetails, null, false)
        builder.setView(view)
        rvTimeSchedule = view.findViewById(R.id.rv_timeSchedule)
        val l_noSchedule = view.findViewById<LinearLayout>(R.id.l_noSchedule)
        val txt_maidname = view.findViewById<TextView>(R.id.txt_maidname)
        val btn_maidstatus_changer = view.findViewById<TextView>(R.id.btn_maidstatus_changer)
        val txt_remainingtime_value = view.findViewById<TextView>(R.id.txt_remainingtime_value)
        val img = view.findViewById<ImageView>(R.id.img_maid)

        val alertDialog = builder.create()
        when (prefs.user_type) {
            "0" -> {
                btn_maidstatus_changer.visibility = View.GONE
            }
            "1" -> {
                btn_maidstatus_changer.visibility = View.VISIBLE
                if (date != booking_date) {
                    btn_maidstatus_changer.visibility = View.GONE
                } else {
                    btn_maidstatus_changer.visibility = View.VISIBLE
                }
            }
        }
        // The `!!` throws NullPointerException if the response is null. A missing or empty image
        // falls back to the placeholder.
        if (maidBookingsStatus!!.maidDetails?.maidImage?.isNotEmpty() == true) {
            Glide.with(requireContext()).load(maidBookingsStatus.maidDetails?.maidImage)
                .placeholder(R.drawable.nomaidimage)
                .error(R.drawable.nomaidimage)
                .into(img)
        } else {
            img.setImageResource(R.drawable.nomaidimage)
        }
        txt_maidname.text = maidBookingsStatus?.maidDetails?.maidName
        Log.d("TAG", "maidDetailsDialog 1: " + maidBookingsStatus.maidDetails?.maidAttendance)


        when (maidBookingsStatus.maidDetails?.maidAttendance) {

            "0" -> {
                status = 1
                btn_maidstatus_changer.text = "Maid In  "
                btn_maidstatus_changer.setBackgroundResource(R.drawable.bg_green)
            }
            "1" -> {
                status = 2
                btn_maidstatus_changer.text = "Maid Out"
                btn_maidstatus_changer.setBackgroundResource(R.drawable.bg_red)

            }
            "2" -> {
                status = 1
                btn_maidstatus_changer.text = "Maid In  "
                btn_maidstatus_changer.setBackgroundResource(R.drawable.bg_green)
            }
        }
        Log.d("TAG", "maidDetailsDialog 2: $status")
        // A zero-size schedule list shows the empty panel. A null list is not equal to 0, so it
        // goes to the adapter branch.
        if (maidBookingsStatus.maidDetails?.nextSchedules?.size == 0) {
            rvTimeSchedule.visibility = View.GONE
            l_noSchedule.visibility = View.VISIBLE
        } else {
            rvTimeSchedule.visibility = View.VISIBLE
            l_noSchedule.visibility = View.GONE
            timeScheduleAdapter = TimeScheduleAdapter(maidBookingsStatus.maidDetails?.nextSchedules)
            rvTimeSchedule.layoutManager = LinearLayoutManager(requireContext())
            rvTimeSchedule.adapter = timeScheduleAdapter

        }

        val img_close = view.findViewById<ImageView>(R.id.img_close)
        img_close.setOnClickListener {
            alertDialog.dismiss()
        }
        // Sends the status chosen when the dialog was built and closes the dialog at once; the
        // result arrives in the maidStatusChange observer.
        btn_maidstatus_changer.setOnClickListener {
            maidStatuschange(maidBookingsStatus.maidDetails, status)
            alertDialog.dismiss()
        }
        alertDialog.show()

    }

    /**
     * Sends the attendance change for one maid with today's date as "yyyy/MM/dd" and an empty last
     * argument. The loader is shown only when online. A null maidDetails sends a null maid id.
     */
    private fun maidStatuschange(maidDetails: MaidDetails?, status: Int) {
        if (requireContext().isConnectedToNetwork()) {
            val date =
                SimpleDateFormat("yyyy/MM/dd").format(Date())
            Loader.showLoader(requireContext())
            GlobalScope.launch(Dispatchers.Main) {
                bookingssViewModel.getMaidStatusChange(
                    requireContext(),
                    prefs.user_id,
                    prefs.user_type,
                    date,
                    prefs.token,
                    status,
                    maidDetails?.maidId,
                    ""
                )
            }
        } else {
            Snackbar.make(
                requireView().findViewById<ConstraintLayout>(R.id.outerdetails),
                "Please connect to internet",
                Snackbar.LENGTH_LONG
            )
                .show()
        }
    }

    /**
     * Every resume, including the direct calls from the start and key observers, shows the loader
     * and relaunches the view job. onPause hides it again.
     */
    override fun onResume() {
        super.onResume()
        Loader.showLoader(requireContext())
        Log.d("TAG", "onResume: ")
        onCustomerViewset()
    }

    /**
     * Requests the zone transfer list with today's date as "yyyy-MM-dd", unlike the "yyyy/MM/dd"
     * used by the start and maid status calls. The result arrives in the transferlistStatus
     * observer.
     */
    private fun transferListFetch() {
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date())
        GlobalScope.launch(Dispatchers.Main) {
            bookingssViewModel.getTransferlist(
                prefs.user_id.toString(),
                prefs.user_type.toString(),
                date,
                prefs.token,
                booking_id
            )
        }
    }

    /**
     * Wires every button. img_direction and img_call are found through requireActivity because
     * they live in the activity layout, not this fragment's view.
     */
    private fun onClick() {
        requireActivity().findViewById<ImageView>(R.id.img_direction).setOnClickListener {
            var uri: Uri? = null
            // If the booking row is not loaded (or none was found) or either coordinate is empty,
            // no map is opened.
            if (customerDetailsFromDb.isNullOrEmpty() || customerDetailsFromDb?.get(0)?.customerLatitude?.isEmpty() == true || customerDetailsFromDb?.get(
                    0
                )?.customerLongitude?.isEmpty() == true
            ) {
                Toast.makeText(
                    requireContext(),
                    "Location information not available",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (customerDetailsFromDb?.get(0)?.customerLatitude?.isEmpty() == true) {
                    uri = Uri.parse(
                        "google.navigation:q=${customerDetailsFromDb?.get(
                            0
                        )?.area}, ${customerDetailsFromDb?.get(0)?.customerAddress}"
                    )
                } else {
                    // Navigation target built from the stored coordinates as "lat,lng".
                    uri = Uri.parse(
                        "google.navigation:q=${customerDetailsFromDb?.get(
                            0
                        )?.customerLatitude},${customerDetailsFromDb?.get(0)?.customerLongitude}"
                    )
                }
                val mapIntent = Intent(Intent.ACTION_VIEW, uri)
                // setPackage limits the intent to the maps app. When no installed activity
                // resolves it, a toast is shown instead of starting anything.
                mapIntent.setPackage("com.google.android.apps.maps")
                if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(mapIntent)
                } else {
                    Toast.makeText(
                        requireContext(),
                        "Google Maps not available, Please install from play store.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
        requireActivity().findViewById<ImageView>(R.id.img_call).setOnClickListener {
            makePhoneCall()
        }

        parent.findViewById<ImageView>(R.id.img_option).setOnClickListener(
            OptionsClickListener(
                this
            )
        )
        requireView().findViewById<LinearLayout>(R.id.btn_start).setOnClickListener(StartBookingClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.btn_stop)
            .setOnClickListener {
                // Hands every maid's booking id, plus the fields of the first row, to the payment
                // screen. Null fields arrive as the text "null". Nothing happens until that row is
                // loaded.
                if (!stopButtonDisabled && !customerDetailsFromDb.isNullOrEmpty()) {
                    booking_list?.clear()
                    maidarraylist?.forEach {
                        booking_list?.add(it.booking_id.toString())
                    }
                    val bundle = Bundle()
                    bundle.putString("Booking_id", booking_id)
                    bundle.putSerializable("Booking_id List", booking_list)
                    bundle.putString("Customer_id", customerDetailsFromDb?.get(0)?.customer_id.toString())
                    bundle.putString("Service_amount", customerDetailsFromDb?.get(0)?.serviceFee.toString())
                    bundle.putString("Service_status", customerDetailsFromDb?.get(0)?.service_status.toString())
                    bundle.putString("Total", customerDetailsFromDb?.get(0)?.total.toString())
                    bundle.putString("Outstanding_Balance", customerDetailsFromDb?.get(0)?.outstandingBalance.toString())
                    bundle.putString("Payment_status", customerDetailsFromDb?.get(0)?.paymentStatus.toString())
                    bundle.putString("MOP", customerDetailsFromDb?.get(0)?.mop.toString())
                    bundle.putString("Paid_amount", customerDetailsFromDb?.get(0)?.paidAmount.toString())
                    bundle.putString("booking_date",booking_date)
                    findNavController().navigate(R.id.action_bookingdetails_to_paymentdetails, bundle)
                }
            }

        // The loader is shown before the connectivity check and hidden again when offline.
        // is_driver_based set to "yes" selects the driver list; any other value selects the zone
        // list. Each result opens its dialog through its observer.
        requireView().findViewById<LinearLayout>(R.id.btn_transfer)
            .setOnClickListener {
                if (!transferButtonDisabled) {
                    Loader.showLoader(requireContext())
                    if (requireContext().isConnectedToNetwork()) {
                        if (prefs.is_driver_based == "yes") {
                            driverTransferListFetch()
                        } else {
                            transferListFetch()
                        }
                    } else {
                        Loader.hideLoader()
                        Snackbar.make(
                            requireView().findViewById<ConstraintLayout>(R.id.outerdetails),
                            "Please connect to internet",
                            Snackbar.LENGTH_LONG
                        )
                            .show()
                    }
                }
            }
        requireView().findViewById<Button>(R.id.btn_invoice)
            .setOnClickListener(NoOpClickListener)

    }

    /**
     * Same arguments as transferListFetch, sent to the driver list request; its result arrives in
     * the DriverTransferlistStatus observer.
     */
    private fun driverTransferListFetch() {
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date())
        GlobalScope.launch(Dispatchers.Main) {
            bookingssViewModel.getDriverTransferList(
                prefs.user_id.toString(),
                prefs.user_type.toString(),
                date,
                prefs.token,
                booking_id
            )
        }
    }

    /**
     * Starts the service for every booking in the given maid list. The parameter shadows the
     * maidarraylist field, so the ids come from the argument. It sends "1" with the captured start
     * time and this booking_id, and the result arrives in the startServiceStatus observer.
     */
    @SuppressLint("SimpleDateFormat")
    fun startService(maidarraylist: List<MaidTable>?) {
        // "hh:mm:ss a", the form detailsViewSet parses a stored start time in: 14:05:09 gives
        // "02:05:09 PM".
        starttime = SimpleDateFormat("hh:mm:ss a").format(Date())
        booking_list?.clear()
        maidarraylist?.forEach {
            booking_list?.add(it.booking_id.toString())
        }
        Log.d("Start Button", "startService: " + booking_list)
        val date = SimpleDateFormat("yyyy/MM/dd").format(Date())
        Loader.showLoader(requireContext())
        GlobalScope.launch(Dispatchers.Main) {
            bookingssViewModel.getStartService(
                requireContext(),
                prefs.user_id,
                prefs.user_type,
                date,
                prefs.token,
                booking_list!!,
                "1",
                starttime,
                booking_id
            )
        }
    }

    /**
     * Opens the zone transfer dialog. Each tap records both tabletId and zoneId, and confirm
     * proceeds only when both are non-empty; it then opens the confirmation dialog and closes this
     * one. Closing without confirming relaunches the screen refresh.
     */
    @SuppressLint("SetTextI18n")
    private fun transferdailog() {
        selected_driver = ""
        selected_zone = ""
        if (transferlist?.size == 0) {
            Snackbar.make(
                requireView().findViewById<ConstraintLayout>(R.id.outerdetails),
                "Transfer List is empty",
                Snackbar.LENGTH_LONG
            ).show()
        } else {
            val builder = AlertDialog.Builder(requireContext())
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.dialog_transfer, null, false)
            builder.setView(view)
            val transferalertDialog = builder.create()
            rv_transferSchedule = view.findViewById(R.id.rv_transferSchedule)
            txt_title = view.findViewById(R.id.transfer_title)
            txt_title.text = "Transfer Zone"
            transferAdapter = TransferAdapter(requireContext(), transferlist) {
                selected_driver = it?.tabletId.toString()
                selected_zone = it?.zoneId.toString()
            }
            rv_transferSchedule.layoutManager = GridLayoutManager(requireContext(), 2)
            rv_transferSchedule.adapter = transferAdapter
            val img_closetransfer = view.findViewById<ImageView>(R.id.img_closetransfer)
            img_closetransfer.setOnClickListener {
                onCustomerViewset()
                transferalertDialog.dismiss()
            }
            val transferbtn = view.findViewById<Button>(R.id.transferButton)
            transferbtn.setOnClickListener {
                Log.d("TAG", "transferdailog: $selected_driver , $selected_zone")

                if (selected_driver.isNotEmpty() && selected_zone.isNotEmpty()) {
                    transferConfirmationDialog(selected_driver, selected_zone)
                    transferalertDialog.dismiss()
                } else {
                    Toast.makeText(requireContext(), "   Please select zone   ", Toast.LENGTH_LONG)
                        .show()
                }
            }
            transferalertDialog.show()
        }
    }

    /**
     * selectedDriver is only logged here; both choice listeners receive selectedZone and the
     * dialog so they can dismiss it. Closing it relaunches the screen refresh.
     */
    private fun transferConfirmationDialog(selectedDriver: String, selectedZone: String) {
        Log.d("TAG", "transferConfirmationDialog: $selectedDriver$selectedZone")
        val builder =
            AlertDialog.Builder(requireContext())
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_transfer_confirmation, null, false)
        builder.setView(view)
        val transferalertDialog = builder.create()

        val btn_transfeall = view.findViewById<TextView>(R.id.btn_transferall)
        val btn_selectedonly = view.findViewById<TextView>(R.id.btn_selectedonly)
        val img_closeselection = view.findViewById<ImageView>(R.id.img_closeselection)

        img_closeselection.setOnClickListener {
            onCustomerViewset()
            transferalertDialog.dismiss()
        }
        btn_transfeall.setOnClickListener(
            TransferAllClickListener(
                this,
                selectedZone,
                transferalertDialog
            )
        )
        btn_selectedonly .setOnClickListener(
            TransferSelectedOnlyClickListener(
                this,
                selectedZone,
                transferalertDialog
            )
        )
        transferalertDialog.show()
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
     */
    private fun makePhoneCall() {
        // With no number (or no booking row loaded yet), a toast is shown and the empty string
        // stops the dial below.
        val mobileNumber: String = if (customerDetailsFromDb?.firstOrNull()?.customerMobile.isNullOrEmpty()) {
            Toast.makeText(
                requireContext(),
                "Contact information not available",
                Toast.LENGTH_SHORT
            ).show()
            ""
        } else {
            customerDetailsFromDb?.get(0)?.customerMobile.toString()
        }
        if (mobileNumber.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_DIAL)
            // The number is read again from the row, giving the same text as mobileNumber.
            intent.data = Uri.parse("tel:" + customerDetailsFromDb?.get(0)?.customerMobile.toString())
            startActivity(intent)
        }
    }

    /**
     * When the REQ_CODE_CALL request is granted, it retries makePhoneCall. The size check guards
     * the read of grantResults[0] when the result array is empty.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            REQ_CODE_CALL -> {
                if (grantResults.isNotEmpty() && grantResults.get(0) == PackageManager.PERMISSION_GRANTED) {
                    makePhoneCall()
                }
            }
        }
    }

    /**
     * Requests one maid's bookings for the day of this booking. booking_date must be in dd-MM-yyyy
     * form and is reformatted to yyyy-MM-dd. Any other text, including "null" from a missing
     * argument, makes parse throw before any request. The result opens maidDetailsDialog through
     * the maidBookingsStatus observer.
     */
    @SuppressLint("SimpleDateFormat")
    private fun MaidClick(maidtable: MaidTable) {
        if (requireContext().isConnectedToNetwork()) {
            val date =
                SimpleDateFormat("yyyy/MM/dd").format(Date())
            val inputFormat = SimpleDateFormat("dd-MM-yyyy")
            val date_booking = inputFormat.parse("$booking_date")
            val outputFormat = SimpleDateFormat("yyyy-MM-dd")
            val formattedDate = outputFormat.format(date_booking)
            Loader.showLoader(requireContext())
            GlobalScope.launch(Dispatchers.Main) {
                bookingssViewModel.getMaidbookingsDetailslist(
                    requireContext(),
                    prefs.user_id,
                    prefs.user_type,
                    formattedDate,
                    prefs.token,
                    maidtable.maid_id,
                    booking_id
                )
            }
        } else {
            Snackbar.make(
                requireView().findViewById<ConstraintLayout>(R.id.outerdetails),
                "Please connect to internet",
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Blanks the session fields and sets user_id to 0. Fields such as company_name and
     * is_driver_based are not touched here.
     */
    private fun clearLogin() {
        prefs.user_details = ""
        prefs.user_id = 0
        prefs.user_name = ""
        prefs.user_type = ""
        prefs.token = ""
        prefs.image = ""
        prefs.phone = ""
        prefs.email = ""
        prefs.latitude = ""
        prefs.longitude = ""
        prefs.user_zone = ""
        prefs.is_maid_hide = ""
        prefs.is_hide = ""
        prefs.is_payment_hide = ""
    }

    /**
     * Any exception from hiding the loader is ignored, so pausing never fails on it.
     */
    override fun onPause() {
        super.onPause()
        try {
            Loader.hideLoader()
        } catch (e: Exception) {

        }
    }

    @JvmName("isConnected") fun isConnectedToNetwork(context: Context) = context.isConnectedToNetwork()

    /**
     * Returns true when the active network is connected or still connecting. A missing
     * ConnectivityManager or no active network gives false.
     */
    fun Context.isConnectedToNetwork(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

}
