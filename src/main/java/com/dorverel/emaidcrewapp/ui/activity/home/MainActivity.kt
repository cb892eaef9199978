/*
 * Hosts the app's main screen: a bottom navigation bar bound to a NavController, with a shared
 * toolbar whose title and icons are set per destination by one destination-changed listener.
 * onCreate forwards any launch message to Myservices, checks location access, then wires views,
 * clicks and LiveData observers. Each onResume refreshes the notification list, fetches remote
 * config for update prompts and rechecks location, so the foreground LocationService starts once
 * permission and location are both on. Notification and sync requests go through
 * MainActivityViewModel, and their results return through the observers set in onObserve. A
 * token_error result from either request clears the stored session, stops tracking, empties the
 * local database and restarts at LoginActivity.
 */
package com.dorverel.emaidcrewapp.ui.activity.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController

import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.ExitAppDialog
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.database.EmaidDatabase
import com.dorverel.emaidcrewapp.model.response.notification.NotificationListItem
import com.dorverel.emaidcrewapp.service.LocationService
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.utils.PermissionUtils
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.dorverel.emaidcrewapp.utils.notification.BaseActivity
import com.dorverel.emaidcrewapp.utils.notification.Myservices
import com.dorverel.emaidcrewapp.utils.notification.NotificationDioalogue
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.miguelcatalan.materialsearchview.MaterialSearchView

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implements ExitAppDialog.ExitClick so the exit dialog raised from onBackPressed can call back
 * into proceedExit.
 */
class MainActivity : BaseActivity() ,ExitAppDialog.ExitClick {

    /**
     * Refers to the SharedPref object; the session values read for requests and reset in
     * clearLogin all go through its properties.
     */
    private val prefs = SharedPref
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var navController: NavController
    private lateinit var txt_title: TextView
    private lateinit var img_notification: ImageView
    private lateinit var img_calender: ImageView
    private lateinit var img_sync: ImageView
    /**
     * Obtained from ViewModelProvider in onCreate, before onObserve attaches observers to its
     * LiveData.
     */
    private lateinit var mainActivityViewModel: MainActivityViewModel
    /**
     * Stays null until a token_error result assigns it, just before the tables are cleared.
     */
    var database: EmaidDatabase? = null
    /** Set by a denial, so the resume that follows the permission dialog does not ask again. */
    private var locationDenied = false

    companion object {
        /**
         * Request code sent with the location permission request and matched again in
         * onRequestPermissionsResult; results with any other code are ignored there.
         */
        private var REQUEST_LOCATION_CODE = 101
    }

    /**
     * Assigned in firebaseRemoteConfig before fetchConfig reads it, so fetchConfig must not run
     * first.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        // Light mode is forced before super.onCreate and setContentView, so the layout is inflated
        // with the day theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))
        mainActivityViewModel = ViewModelProvider(this).get(MainActivityViewModel::class.java)

        Log.d("Emaid crew test", "generateNotification: " + intent.extras.toString())
        Log.e("SHOW_OTHER_DATES", "SHOW_OTHER_DATES: "+prefs.show_other_dates.toString())


        if (intent.extras != null && intent.extras!!.getString("message") != null) {

            // This local named intent shadows the activity's own intent, which is why the extras
            // below are read through getIntent(). The heading extra is always the fixed text
            // Notification.
            val intent = Intent(this, Myservices::class.java)
            intent.putExtra("message", getIntent().extras!!.getString("message"))
            intent.putExtra("title", getIntent().extras!!.getString("title"))
            intent.putExtra("maid", getIntent().extras!!.getString("maid"))
            intent.putExtra("bookingTime", getIntent().extras!!.getString("bookingTime"))
            intent.putExtra("customer", getIntent().extras!!.getString("customer"))
            intent.putExtra("heading", "Notification")
            startService(intent)
        }

        // Runs before any view is bound; it only touches permissions, the location dialog and
        // LocationService.
        onLocation()



        // With no extras at all, intent.extras!! throws and the empty catch skips the dialog, so
        // only a launch whose page extra equals notification shows it.
        try {
            if (intent.extras!!.getString("page") == "notification") {
                NotificationDioalogue.synchrinoouserror(this, "Update Error", "Please Update Again")
            }
        }catch (Ex:Exception){

        }


        // Views and the NavController are bound before onDestination, because the listener it adds
        // is also called at once for the destination already current and writes to these fields.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        bottomNavigationView = findViewById(R.id.bottomNavigationView)
        txt_title = findViewById(R.id.txt_title)
        img_notification = findViewById(R.id.img_notification)
        img_calender = findViewById(R.id.img_calender)
        img_sync = findViewById(R.id.img_sync)
        bottomNavigationView.setupWithNavController(navController)
        onDestination()
        onclick()
        onObserve()
    }

    /**
     * Holds today's date in dd/MM/yyyy form, set once in onDestination and shown as the payment
     * screen title.
     */
    var newdate: String = " "

    /**
     * Overwritten with today's date in yyyy/MM/dd form each time setUpNotificationList runs.
     */
    var currentdate: String = " "

    private fun setUpNotificationList() {
        Log.e("NOTIFICATION", "setUpNotificationList: Working")
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")
        val date = Date()
        // The request date uses year/month/day order, unlike the day/month/year title built in
        // onDestination.
        currentdate = dateFormat.format(date)

        // Offline, no request is sent and the notification icon keeps its last image; the Snackbar
        // is anchored on outer_main.
        if (isConnectedToNetwork(this)) {
            getNotifications(
                    prefs.user_id.toString(),
                    currentdate,
                    prefs.user_type.toString(),
                    prefs.token
            )
        }else{
            Snackbar.make(findViewById<CoordinatorLayout>(R.id.outer_main),"Please connect to internet", Snackbar.LENGTH_LONG).show()
        }

    }

    /**
     * Only starts the request; the result arrives later through notificationlistStatus, observed
     * in onObserve.
     */
    private fun getNotifications(userId: String, currentdate: String, userType: String, token: String?) {
        mainActivityViewModel.getNotificationList(userId, currentdate, userType, token)
    }

    /**
     * Tracking starts only when fine location is granted and location is switched on. Otherwise
     * the user is asked for whichever one is missing, except that the resume right after a
     * denial does not ask for the permission again.
     */
    private fun onLocation() {
        if (PermissionUtils.isAccessFineLocationGranted(this)) {
            if (PermissionUtils.isLocationEnabled(this)) {
                serviceGps()
            } else {
                PermissionUtils.showGPSNotEnabledDialog(this)
            }
        } else {

            if (!locationDenied) PermissionUtils.requestAccessFineLocationPermission(
                    this,
                    REQUEST_LOCATION_CODE
            )
            // Only that one resume is skipped; a later one asks again.
            locationDenied = false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_LOCATION_CODE -> {
                // An empty result array is handled as a denial. On a grant with location switched
                // off the GPS dialog is shown; tracking itself starts when onLocation runs again
                // on the following resume.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!PermissionUtils.isLocationEnabled(this)) {
                        PermissionUtils.showGPSNotEnabledDialog(this)
                    }
                } else {
                    locationDenied = true
                    Toast.makeText(this, "Location Permission not granted", Toast.LENGTH_LONG)
                            .show()
                }
            }
        }
    }

    /**
     * Runs on first show and after every return, including after the permission dialog. All three
     * steps share one try, so an exception in an earlier step skips the later ones.
     */
    override fun onResume() {
        super.onResume()
        try {
            setUpNotificationList()

            firebaseRemoteConfig()
            onLocation()

        } catch (Ex: Exception) {

        }
    }

    /**
     * Hides the loader a pending sync may have left on screen; any exception from hiding it is
     * swallowed.
     */
    override fun onPause() {
        super.onPause()
        try {
            Loader.hideLoader()
        }catch (Ex:Exception){

        }
    }



    private fun onObserve() {

        // Every branch hides the loader shown by the sync tap, so the spinner ends on success, on
        // token error and on any other status.
        mainActivityViewModel.bookingsDetailsSyncStatus.observe(this, Observer {

            if (it.status == "success") {
                Loader.hideLoader()
                Toast.makeText(this, "Updated", Toast.LENGTH_SHORT).show()
            } else if(it.status=="token_error"){
                Loader.hideLoader()
                Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                // Order: session values cleared, tracking stopped, tables cleared in a GlobalScope
                // coroutine off the main thread, then LoginActivity started without waiting for
                // that coroutine. CLEAR_TASK with NEW_TASK drops the current task, so back cannot
                // return here.
                clearLogin()
                stopServiceTracker()
                database = EmaidDatabase.getDataseClient(this)
                GlobalScope.launch { database?.clearAllTables() }
                 val intent = Intent(this, LoginActivity::class.java)
                 intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                 startActivity(intent)
                 finish()
            }
            else {
                Loader.hideLoader()
                Toast.makeText(
                        this,
                        it.message,
                        Toast.LENGTH_SHORT
                ).show()
            }
        })

        // A status other than success or token_error only shows its message; the notification icon
        // is left as it was.
        mainActivityViewModel.notificationlistStatus.observe(this, Observer {

                if (it.status == "success") {

                    Log.e("NOTSUccess", "onObserve: maidStauts")
                    // The badge shows unread if any item has its read flag "0" (maid_read_status for
                    // crew, user type "0", else read_status). Every other value counts as read.
                    var unread_not = false


                    // An empty list leaves the notification icon unchanged rather than setting it
                    // to not_new.
                    if (it.notificationDetails!!.size == 0) {

                    } else {
                        Log.d("Notificationlist  1", "setNotificationView: " + it.notificationDetails)

                        for (data in it.notificationDetails) {
                            for (item in data?.notificationList!!) {
                                Log.d(
                                        "Notificationlist  2",
                                        "setNotificationView: " + item?.read_status
                                )

                                // For example, with user_type "1", an item whose read_status is
                                // "1" and maid_read_status is "0" counts as read, because only
                                // read_status is checked for that user type.
                                if ((if (prefs.user_type == "0") item?.maid_read_status else item?.read_status) == "0") {
                                    unread_not = true
                                }


                            }
                        }

                        // One unread item anywhere is enough; the loops never stop early, so every
                        // item is still logged.
                        if (unread_not) {

                            img_notification.setImageResource(R.drawable.unread_not)
                        } else {
                            img_notification.setImageResource(R.drawable.not_new)
                        }


                    }


            }

            else if (it.status == "token_error") {
                // Like the sync observer, this path clears the stored login, stops the location
                // service and wipes the local tables before going to login.
                Toast.makeText(
                        this,
                        it.message,
                        Toast.LENGTH_SHORT
                ).show()

                clearLogin()
                stopServiceTracker()
                database = EmaidDatabase.getDataseClient(this)
                GlobalScope.launch { database?.clearAllTables() }
                val intent = Intent(this, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                finish()

            } else {
                Toast.makeText(
                        this,
                        it.message,
                        Toast.LENGTH_SHORT
                ).show()

            }


        })
    }

    /**
     * Only logs the given item.
     */
    private fun setNotificationView(item: NotificationListItem) {

        Log.d("Notificationlist  1", "setNotificationView: " + item)
    }
    /**
     * Resets the stored session: user_id to 0 and every other listed value to an empty string.
     * Afterwards is_payment_hide no longer equals "yes", so the payment screen would show its
     * calendar icon again.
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
        prefs.is_maid_hide=""
        prefs.is_hide=""
        prefs.is_payment_hide=""

    }
    /**
     * Called from every onLocation that finds permission and location on, so each resume sends
     * another start command to the running service. The platform requires a service started this
     * way to call startForeground within a short time.
     */
    private fun serviceGps() {
        ContextCompat.startForegroundService(this, Intent(this, LocationService::class.java))
        Log.e("serv ", "start")
    }


    private fun onclick() {
        // Navigating here fires the destination listener, which hides the main toolbar and the
        // bottom bar for the notification screen.
        img_notification.setOnClickListener {
            findNavController(R.id.nav_host_fragment).navigate(R.id.navigation_notification)
        }
        // Routed through onBackPressed, so an open search is closed before any navigation or exit
        // dialog.
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            onBackPressed()
        }


        findViewById<ImageView>(R.id.img_search).setOnClickListener {
            findViewById<MaterialSearchView>(R.id.search_view).showSearch()

        }


        // The date is taken at each tap, so a sync sent from an activity left open past midnight
        // carries the new day; this local shadows the currentdate field.
        var dateFormat = SimpleDateFormat("yyyy/MM/dd")

        img_sync.setOnClickListener {
            var date = Date()
            var currentdate = dateFormat.format(date)
            // The loader is shown before the connectivity check; the offline branch hides it here,
            // otherwise a branch of the bookingsDetailsSyncStatus observer hides it.
            Loader.showLoader(this)

            if(isConnectedToNetwork(this)) {
                // Launched on the main dispatcher with the application context and the date taken
                // at this tap.
                GlobalScope.launch(Dispatchers.Main) {
                    mainActivityViewModel.fetDatFromServer(applicationContext,currentdate)

                }

            }else{
                Loader.hideLoader()
                Snackbar.make(findViewById<ConstraintLayout>(R.id.outermore),"Please connect to internet", Snackbar.LENGTH_LONG).show()

            }



        }
    }




    private fun onDestination() {
        // newdate is fixed when onCreate calls this, so the payment title keeps that day until the
        // activity is created again.
        var dateFormat = SimpleDateFormat("dd/MM/yyyy")

        var date = Date()

        newdate = dateFormat.format(date)

        // Each branch sets only the views it names; a view it leaves out keeps the state the
        // previous destination gave it, e.g. the else branch never sets layout_menu.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->

            when (destination.id) {

                R.id.navigation_jobs ->
                {
                    txt_title.text = "Bookings"

                    findViewById<ConstraintLayout>(R.id.toolbar_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layout_menu).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.layout_search).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_filter).visibility = View.VISIBLE
                    img_notification.visibility = View.VISIBLE
                    img_calender.visibility = View.GONE
                    img_sync.visibility = View.GONE
                    findViewById<CardView>(R.id.cv_bottomNavigationView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txt_zone).visibility = View.VISIBLE

                }

                R.id.navigation_payment -> {

                    txt_title.text = newdate


                    findViewById<ConstraintLayout>(R.id.toolbar_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layout_menu).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.layout_search).visibility = View.GONE
                    // Only the exact string yes hides the calendar; any other value shows it.
                    if (prefs.is_payment_hide.equals("yes")){
                        img_calender.visibility = View.GONE
                    }else{
                        img_calender.visibility = View.VISIBLE
                    }

                    img_notification.visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.img_filter).visibility = View.GONE
                    img_sync.visibility = View.GONE
                    findViewById<CardView>(R.id.cv_bottomNavigationView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txt_zone).visibility = View.GONE


                }


                R.id.navigation_report -> {

                        txt_title.text = "Booking Report"




                    findViewById<ConstraintLayout>(R.id.toolbar_layout).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.layout_search).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_menu).visibility = View.GONE
                    img_calender.visibility = View.GONE
                    findViewById<ImageView>(R.id.img_filter).visibility = View.GONE
                    img_notification.visibility = View.VISIBLE
                    img_sync.visibility = View.GONE
                    findViewById<CardView>(R.id.cv_bottomNavigationView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txt_zone).visibility = View.GONE


                }


                R.id.navigation_more -> {


                        txt_title.text = ""


                    findViewById<ConstraintLayout>(R.id.toolbar_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layout_menu).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.layout_search).visibility = View.GONE
                    img_calender.visibility = View.GONE
                    findViewById<ImageView>(R.id.img_filter).visibility = View.GONE
                    // INVISIBLE keeps the icon's space in the toolbar, while GONE elsewhere
                    // removes it from the layout.
                    img_notification.visibility = View.INVISIBLE
                    img_sync.visibility = View.VISIBLE
                    findViewById<CardView>(R.id.cv_bottomNavigationView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txt_zone).visibility = View.GONE
                }


                // Detail screens hide the main toolbar and bottom bar and show layout_search with
                // its own title in txt_moretitle; among them only maid attendance shows
                // img_search.
                R.id.navigation_notification -> {

                    findViewById<TextView>(R.id.txt_moretitle).text = "Notifications"
                    findViewById<ImageView>(R.id.img_search).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.toolbar_layout).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.layout_search).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.cv_bottomNavigationView).visibility = View.GONE
                    findViewById<TextView>(R.id.txt_zone).visibility = View.GONE


                }

                R.id.navigation_editprofile -> {

                    findViewById<TextView>(R.id.txt_moretitle).text = "Edit Profile"
                    findViewById<ConstraintLayout>(R.id.toolbar_layout).visibility = View.GONE
                    findViewById<ImageView>(R.id.img_search).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.layout_search).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.cv_bottomNavigationView).visibility = View.GONE
                    findViewById<TextView>(R.id.txt_zone).visibility = View.GONE


                }

                R.id.navigation_maidattendence -> {

                    findViewById<TextView>(R.id.txt_moretitle).text = "Maid Attendance"
                    findViewById<ImageView>(R.id.img_search).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.toolbar_layout).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.layout_search).visibility = View.VISIBLE
                    findViewById<CardView>(R.id.cv_bottomNavigationView).visibility = View.GONE
                    findViewById<TextView>(R.id.txt_zone).visibility = View.GONE


                }

                else -> {

                        // Any destination not matched above gets an empty title, hidden calendar,
                        // filter and sync icons, an invisible notification icon and a visible
                        // bottom bar.
                        txt_title.text = ""

                    findViewById<ConstraintLayout>(R.id.toolbar_layout).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.layout_search).visibility = View.GONE
                    img_calender.visibility = View.GONE
                    findViewById<ImageView>(R.id.img_filter).visibility = View.GONE
                    img_notification.visibility = View.INVISIBLE

                    img_sync.visibility = View.GONE
                    findViewById<CardView>(R.id.cv_bottomNavigationView).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.txt_zone).visibility = View.GONE


                }

            }

        }

    }


    /**
     * The toolbar's up action goes through the same back handling, so it can also close search or
     * raise the exit dialog.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        if (findViewById<MaterialSearchView>(R.id.search_view).isSearchOpen) {
            findViewById<MaterialSearchView>(R.id.search_view).closeSearch()
        } else {
            // Back on the bookings screen asks for confirmation through ExitAppDialog, which calls
            // proceedExit on confirm; every other destination gets the default back behaviour.
            if (findNavController(R.id.nav_host_fragment).currentDestination?.id == R.id.navigation_jobs ) {

                ExitAppDialog.showDialog(this, this)
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Only finishes this activity; it does not call stopServiceTracker.
     */
    override fun proceedExit() {
        finish()
    }

    /**
     * Stops LocationService; both token_error paths call it before the tables are cleared.
     */
    fun stopServiceTracker() {
        stopService(Intent(this, LocationService::class.java))
    }



    /**
     * Returns false when there is no ConnectivityManager or no active network; a network still
     * connecting counts as connected.
     */
    fun isConnectedToNetwork(context: Context): Boolean {
        var connected = false
        val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
        val netInfo = connectivityManager?.activeNetworkInfo
        if (netInfo != null) {
            connected = netInfo.isConnectedOrConnecting
        }
        return connected
    }

    /**
     * Called from every onResume. A minimum fetch interval of 0 lets each fetch go to the server
     * instead of reusing a cached result, and the defaults apply until a fetch activates server
     * values.
     */
    private fun firebaseRemoteConfig() {
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        val defaultMap = mutableMapOf<String, Any>()
        defaultMap["state_android"] = "normal"
        defaultMap["version_android"] = 0
        remoteConfig.setDefaultsAsync(defaultMap)
        fetchConfig()
    }

    /* for fetching all the config value and then apply it to activate */
    private fun fetchConfig() {
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(this) { task ->
                    if (task.isSuccessful) {
                        Log.e("result version", remoteConfig.getString("version_android").toString())
                        Log.e("result state", remoteConfig.getString("state_android").toString())
                        try {
                            // Worked example: with an installed versionCode of 12 and
                            // version_android "13", 12 < 13 prompts for an update, forced only
                            // when state_android is exactly critical. The default 0 never prompts,
                            // and a non-numeric value makes toInt throw, which the catch swallows
                            // without showing a dialog.
                            if (!remoteConfig.getString("version_android").equals("")){
                                if (applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionCode < remoteConfig.getString("version_android").toInt()) {
                                    if (remoteConfig.getString("state_android").equals("critical")) {
                                        onUpdateNeeded(true)
                                    }
                                    else {
                                        onUpdateNeeded(false)
                                    }
                                }
                            }
                        }catch (e:Exception){

                        }
                    }
                }
    }

    /* for showing the alert dialog when new update is available */
    private fun onUpdateNeeded(forceUpdate: Boolean) {
        // Not cancelable, so back and outside taps do not close it. A forced update has only the
        // update button; that tap still closes the dialog, but the next resume fetches again and
        // shows it while the installed version stays lower.
        val dialog = AlertDialog.Builder(this)
                .setTitle("New Update")
                .setCancelable(false)
                .setMessage(if (forceUpdate) "Please update Emaid Crew application to continue.." else "A new version is found on Play store, please update for better usage.")
                .setPositiveButton("update") { dialog, which ->
                    openAppOnPlayStore(this, applicationContext.packageName)
                }
        if (!forceUpdate) {
            dialog.setNegativeButton(
                    "later"
            ) { dialog, which ->
                dialog?.dismiss()
            }.create()
        }
        val updateDialog = dialog.create()
        updateDialog.show()
    }


    private fun openAppOnPlayStore(ctx: MainActivity, Package_Name: String?) {
        // A null package name falls back to the context's own package; the market scheme opens a
        // store app's details page for that package.
        val packageName = Package_Name ?: ctx.packageName
        Log.e("test", "package name = $packageName")
        openURI(
                ctx,
                Uri.parse("market://details?id=$packageName"),
                "Play Store not found in your device"
        )
    }

    private fun openURI(ctx: MainActivity, uri: Uri, error_msg: String?) {
        val marketPage = Intent(Intent.ACTION_VIEW, uri)
        marketPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // NEW_TASK starts the store in its own task, and NO_HISTORY keeps it out of the history
        // stack once the user leaves it.
        marketPage.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        val packageManager: PackageManager = ctx.packageManager
        // Checks that some activity can handle the intent before starting it, since startActivity
        // with no handler throws ActivityNotFoundException. With none found the error message is
        // shown as a toast, or nothing happens when it is null.
        val list = packageManager.queryIntentActivities(marketPage, 0)
        if (list.size > 0) {
            ctx.startActivity(marketPage)
        } else if (error_msg != null) {
            Toast.makeText(this, error_msg, Toast.LENGTH_SHORT).show()
        }
    }
}
