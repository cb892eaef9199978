/*
 * Shows one booking's details in a navigation host and adjusts the toolbar and header icons to
 * match the current screen. onCreate reads the booking fields from the launching intent and passes
 * them on as start arguments to the navigation graph. Each screen then receives the same booking
 * data. A destination listener shows or hides the call, directions and PDF controls for each
 * screen. Location permission and GPS state are checked at creation, again on each resume and
 * after the permission dialog answers; stopServiceTracker lets callers stop the LocationService.
 */
package com.dorverel.emaidcrewapp.ui.activity.detail

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.service.LocationService
import com.dorverel.emaidcrewapp.utils.PermissionUtils
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.dorverel.emaidcrewapp.utils.notification.BaseActivity

@Suppress("NAME_SHADOWING")
class BookingDetailsActivity : BaseActivity() {
    /**
     * Booking fields are assigned only from intent extras in onCreate; if the intent carries no
     * extras they stay uninitialized, and the first read of them throws.
     */
    lateinit var booking_date: String
    lateinit var service_status: String
    /**
     * The is_hide value decides whether the PDF controls appear on the invoice screen.
     */
    private val prefs = SharedPref
    lateinit var booking_id: String
    lateinit var customer_id: String
    lateinit var shift_starttime: String
    lateinit var shift_endtime: String
    var actionbar: ActionBar? = null
    private lateinit var navController: NavController
    lateinit var address: String

    companion object {
        /**
         * Tags the location permission request so onRequestPermissionsResult can recognise its
         * answer.
         */
        private var REQUEST_LOCATION_CODE = 101

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Forces light mode before super.onCreate so the activity is created with the day theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_details)
        setSupportActionBar(findViewById(R.id.toolbar))
        actionbar = supportActionBar
        actionbar?.setDisplayHomeAsUpEnabled(true)
        actionbar?.setDisplayShowHomeEnabled(true)

        //Retrieves the data (extras) sent from the previous activity.
        val data = intent
        val extras = data.extras
        if (extras != null) {
            // toString on a missing extra gives the text "null", not a Kotlin null, so an absent
            // "Booking_id" becomes the string "null" and is passed on as-is.
            customer_id = extras.getString("Customer_Id").toString()
            booking_id = extras.getString("Booking_id").toString()
            booking_date = extras.getString("Schedule_date").toString()
            service_status = extras.getString("Service_status").toString()
            shift_starttime = extras.getString("Shift_start_time").toString()
            shift_endtime = extras.getString("Shift_end_time").toString()
            address = extras.getString("Customer_address").toString()
        }


        // Runs the permission and GPS check before the navigation graph is built; onResume repeats
        // it right after creation.
        onLocation()

        //******* Initializes the NavController using the Navigation Component.******
        navController = findNavController(R.id.fragment_details)

        Log.d("Schedule_date", "onCreate: ${booking_date}")
        // Keys match those read from the intent, so fragments read the same names the launcher
        // used.
        val bundle = bundleOf(
            "Booking_id" to booking_id,
            "Schedule_date" to booking_date,
            "Service_status" to service_status,
            "Customer_Id" to customer_id,
            "Shift_start_time" to shift_starttime,
            "Shift_end_time" to shift_endtime,
            "Customer_address" to address
        )

        //******** Sets the navigation graph with the booking data as its start arguments **********************************
        navController.setGraph(R.navigation.nav_graph, bundle)

        // Registered after setGraph, so the listener fires at once for the start destination and
        // the toolbar is set up from the first frame.
        onDestination()
    }

    /**
     * Stops the LocationService; calling it when the service is not running does nothing.
     */
    fun stopServiceTracker() {
        stopService(Intent(this, LocationService::class.java))

    }


    //To control the appearance and behavior of the toolbar based on the current destination within the navigation graph.
    private fun onDestination() { // Ensuring consistent toolbar behavior and appearance based on the user's current location within the app.
        // Looks up the same nav host controller as the navController field.
        val navController = findNavController(R.id.fragment_details)

        //******** To listen for changes in the current destination.********
        navController.addOnDestinationChangedListener { controller, destination, bundle ->


            // Perform actions based on the new destination
            when (destination.id) {
                // The main details screen is the only one that shows the call and directions
                // controls.
                R.id.navigation_bookingdetails -> {
                    actionbar?.show()
                    actionbar?.title = "Booking Details"
                    findViewById<ImageView>(R.id.img_call).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layout_direction).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.showPdf).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_downloadPdf).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_sharePdf).visibility = View.GONE


                }

                R.id.navigation_paymentdetails -> {

                    actionbar?.show()
                    // For example, booking id 4521 gives the title "Booking ID: 4521".
                    actionbar?.title = "Booking ID: ${booking_id}"


                    findViewById<ImageView>(R.id.img_call).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_direction).visibility = View.GONE
                    findViewById<ImageView>(R.id.showPdf).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_downloadPdf).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_sharePdf).visibility = View.GONE
                }

                R.id.detailInvoiceFragment -> {
                    actionbar?.show()
                    actionbar?.title = "Detailed Invoice"

                    // Only the exact value "yes" hides the PDF view, download and share controls;
                    // any other value, including an unset one, shows them.
                    if (prefs.is_hide == "yes") {
                        findViewById<ImageView>(R.id.img_call).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_direction).visibility = View.GONE
                        findViewById<ImageView>(R.id.showPdf).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_downloadPdf).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_sharePdf).visibility = View.GONE
                    } else {
                        findViewById<ImageView>(R.id.img_call).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.layout_direction).visibility = View.GONE
                        findViewById<ImageView>(R.id.showPdf).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layout_downloadPdf).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.layout_sharePdf).visibility = View.VISIBLE
                    }
                }

                R.id.signatureFragment -> {
                    // The signature screen hides the whole toolbar, not just its icons.
                    actionbar?.hide()
                    findViewById<ImageView>(R.id.img_call).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_direction).visibility = View.GONE
                    findViewById<ImageView>(R.id.showPdf).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_downloadPdf).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_sharePdf).visibility = View.GONE
                }

                else -> {
                    actionbar?.show()
                    // A single space keeps the title empty instead of falling back to a default
                    // label.
                    actionbar?.title = " "

                    findViewById<ImageView>(R.id.img_call).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_direction).visibility = View.GONE
                    findViewById<ImageView>(R.id.showPdf).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_downloadPdf).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_sharePdf).visibility = View.GONE
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends the toolbar's up arrow through the same path as the system back button.
        onBackPressed()
        return true
    }


    private fun onLocation() {

        // When permission is missing it requests it; when permission is granted but location
        // services are off it shows the enable-GPS dialog; otherwise it does nothing.
        if (PermissionUtils.isAccessFineLocationGranted(this)) {

            // The check is false only when permission is granted but device location is switched
            // off.
            if (this?.let { PermissionUtils.isLocationEnabled(it) } == false) {

                this?.let {
                    PermissionUtils.showGPSNotEnabledDialog(it)
                }
            }

        } else {
            PermissionUtils.requestAccessFineLocationPermission(this, REQUEST_LOCATION_CODE)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Ignores results for any other request code.
        if (requestCode == REQUEST_LOCATION_CODE) {

            // Results can be empty when the request is interrupted, so the size is checked before
            // reading the first entry; only that first result is used.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Once permission is granted, location services must still be enabled, so the GPS
                // dialog follows if they are off.
                if (this?.let { PermissionUtils.isLocationEnabled(it) } == false) {
                    this?.let {
                        PermissionUtils.showGPSNotEnabledDialog(it)

                    }
                }

            } else {
                Toast.makeText(this, "Location Permission not granted", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checks again each time the activity returns to the foreground, so a permission or GPS
        // setting changed while away is picked up.
        onLocation()
    }

}
