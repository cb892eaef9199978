/*
 * Shows three non-cancelable dialogs whose button, once the device reports a network, refreshes
 * today's bookings from the server. The click shows the shared Loader, then launches a GlobalScope
 * coroutine from the network executor that calls updateBookings. On success that stores the
 * schedule, hides the loader and starts updateNotifications in a separate coroutine, which then
 * relaunches MainActivity as a fresh task. A "token_error" from either request clears the saved
 * session, stops LocationService, wipes every database table and opens LoginActivity. The user id,
 * type, token and push id all come from SharedPref, which these calls read and never write.
 */
package com.dorverel.emaidcrewapp.utils.notification

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.database.EmaidDatabase
import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.network.ApiClient
import com.dorverel.emaidcrewapp.network.ApiInterface
import com.dorverel.emaidcrewapp.service.AppExecutors
import com.dorverel.emaidcrewapp.service.LocationService
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As an object, its fields (database, sdf) are single instances shared by every dialog and
 * coroutine that uses it.
 */
object NotificationDioalogue {

    private val prefs = SharedPref

    private lateinit var parent: MainActivity
    /**
     * Set only on the token-error path, just before its tables are cleared.
     */
    var database: EmaidDatabase? = null

    val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH)
    /**
     * Formatted on each use, so every bookings request sends the current day, zero-padded and
     * slash-separated as year/month/day.
     */
    val currentDate: String get() = sdf.format(Date())
    var dialog1: Dialog? = null


    @SuppressLint("InflateParams")
    fun Notification(_context: Context, _strHeading:String, _strMessage:String,isNotification:String?,title:String,maid:String,customer:String,bookingTime:String) {
        val builder = AlertDialog.Builder(_context)
        val view = LayoutInflater.from(_context).inflate(R.layout.customerdialog_notiy, null)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCancelable(false)
        val strHeading1 = view.findViewById<View>(R.id.customeerror_heading) as TextView
        val strMessage1 = view.findViewById<View>(R.id.customeerror_message) as TextView
        val shift = view.findViewById<View>(R.id.shift) as TextView
        val area = view.findViewById<View>(R.id.area) as TextView
        val message = _strMessage.split(":").toTypedArray()
        val time = _strMessage.split(".")
        // Uppercasing uses the device locale, so the result can differ by language; under a
        // Turkish locale, for example, "i" becomes a dotted capital I.
        strHeading1.text=title.toString().uppercase(Locale.getDefault())
        strMessage1.text = maid
        shift.text = customer
        area.text = bookingTime



        val okButton = view.findViewById<View>(R.id.customeerror_btn) as TextView
        okButton.setOnClickListener(object : View.OnClickListener {
            // Marks onClick as needing API 26 or later.
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onClick(v: View) {
                // The loader is shown before the connectivity check, so the offline branch has to
                // hide it again.
                Loader.showLoader(_context)
                if (_context.isConnectedToNetwork()){
                    // The executor thread only starts the coroutine; with no dispatcher given,
                    // GlobalScope.launch runs updateBookings on Dispatchers.Default, away from the
                    // main thread.
                    AppExecutors.getInstance()?.networkIO()?.execute {
                        GlobalScope.launch {
                            try {
                                updateBookings(_context)

                            }
                            catch (io:Exception){
                                Log.e("throw","Notification Update: ")
                            }
                        }

                    }
                    // The dialog closes straight away, without waiting for the request, so later
                    // results reach the user only through toasts and activity launches.
                    dialog.dismiss()
                    }
                else{
                    Loader.hideLoader()
                    Toast.makeText(_context, "Please connect to internet", Toast.LENGTH_LONG).show()
                }

            }
        })
        dialog.show()
    }
    /**
     * Runs off the main thread, which is why each toast here is wrapped in
     * withContext(Dispatchers.Main). Every outcome hides the loader: success, token error, any
     * other status and any thrown exception.
     */
    suspend fun updateBookings(context: Context){
        try {
            val retrofit: ApiInterface = ApiClient.getRetrofit()
            val response = retrofit.getBookings(
                prefs.user_id.toString(),
                prefs.user_type.toString(),
                currentDate,
                prefs.token.toString()
            )
            // Status strings are matched exactly. Any value other than "success" or "token_error"
            // falls to the generic branch, which shows the server's message.
            when (response.status) {
                "success" -> {
                    // The schedule is stored before the loader is hidden, so the spinner stays up
                    // until the local data has been written.
                    BookingsRepository.insertData(context, response.schedule)
                    Loader.hideLoader()
                    // Mark the notification as read according to the user type
                    AppExecutors.getInstance()?.networkIO()?.execute {
                        GlobalScope.launch {
                        try {
                    // Only user types "0" and "1" trigger the request; for any other value,
                    // including a null type, nothing is sent.
                    when (prefs.user_type) {
                        "0" -> {
                            updateNotifications(context,"","1")
                        }
                        "1" -> {
                            updateNotifications(context,"1","")
                        }
                    }
                        }
                        catch (io:Exception){
                            Log.e("throw","Notification Update: ")
                        }
                    }

                    }
                   withContext(Dispatchers.Main) { Toast.makeText(context,"Notification Updated",Toast.LENGTH_SHORT).show() }
                    Log.d("Success", "onNotification: Notification Updated")
                }
                "token_error" -> {
                    Loader.hideLoader()
                    withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        response.message,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    }
                    // Clears the session first, so nothing that runs after this can reuse the
                    // rejected token.
                    clearLogin(context)
                    context.stopService(Intent(context, LocationService::class.java))
                    database = EmaidDatabase.getDataseClient(context)
                    // clearAllTables runs in a separate coroutine and is not awaited, so the login
                    // screen can open before the wipe finishes.
                    GlobalScope.launch { database?.clearAllTables() }
                    val intent = Intent(context, LoginActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    Log.d("Fail", "onNotification: Notification token ")

                }
                else -> {
                    Loader.hideLoader()

                    withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        response.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    }
                    Log.d("Fail", "onNotification: Notification Fail ")
                }
            }
        } catch (i: Exception) {
            Loader.hideLoader()
            Log.e("throw", "fetDatFromServer: Notification")
        }
    }
    /**
     * Sends the user id, token, user type, the literal "1" and the push id. A null token makes the
     * !! throw, which the catch below only logs.
     */
    suspend fun updateNotifications(context: Context,read_status:String,maid_read_status:String){
        try {
            val retrofit: ApiInterface = ApiClient.getRetrofit()
            val response = retrofit.updateNotifications(prefs.user_id.toString(),prefs.token!!,prefs.user_type.toString(),"1",prefs.push_id.toString())
            when (response.status) {
                "success" -> {
                    // Restarting MainActivity with a cleared task rebuilds the home screen, so it
                    // shows the bookings just stored.
                    val intent = Intent(context, MainActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    Log.d("Success", "onNotification: UpdateNotification")
                }
                "token_error" -> {

                    // This method never touches the loader, because updateBookings has already
                    // hidden it before launching this call.
                    withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        response.message,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    }
                    clearLogin(context)
                    context.stopService(Intent(context, LocationService::class.java))
                    database = EmaidDatabase.getDataseClient(context)
                    GlobalScope.launch { database?.clearAllTables() }
                    val intent = Intent(context, LoginActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                    Log.d("Fail", "onNotification: Notification token ")

                }
                else -> {

                    withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        response.message,
                        Toast.LENGTH_SHORT
                    ).show()
                    }
                    Log.d("Fail", "onNotification: Notification Fail ")
                }
            }
        } catch (i: Exception) {
            Log.e("throw", "fetDatFromServer: Notification")

        }
    }
    @SuppressLint("InflateParams")
    fun NotificationNew(_context: Context, _strHeading:String, _strMessage:String,notificationData:String?,title:String,maid:String,customer:String,bookingTime:String) {
        val builder = AlertDialog.Builder(_context)

        val view = LayoutInflater.from(_context).inflate(R.layout.notification_dialog, null)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCancelable(false)
        val strHeading1 = view.findViewById<View>(R.id.customeerror_heading) as TextView
        val strMessage1 = view.findViewById<View>(R.id.customeerror_message) as TextView
        val shift = view.findViewById<View>(R.id.shift) as TextView
        val area = view.findViewById<View>(R.id.area) as TextView

        // The colon-split parts of _strMessage are not shown; only title, maid, customer and
        // bookingTime reach the views.
        val message = _strMessage.split(":").toTypedArray()

        strHeading1.text=title.uppercase(Locale.getDefault())
        strMessage1.text = maid
        shift.text = customer
        area.text = bookingTime

        val okButton = view.findViewById<View>(R.id.customeerror_btn) as TextView




        okButton.setOnClickListener(object : View.OnClickListener {
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onClick(v: View) {
                Loader.showLoader(_context)
                if (_context.isConnectedToNetwork()){
                    AppExecutors.getInstance()?.networkIO()?.execute {
                        GlobalScope.launch {
                            try {
                                updateBookings(_context)

                            }
                            catch (io:Exception){
                                Log.e("throw","Notification Update: ")
                            }
                        }

                    }
                    dialog.dismiss()
                }
                else{
                    Loader.hideLoader()
                    Toast.makeText(_context, "Please connect to internet", Toast.LENGTH_LONG).show()
                }

            }
        })
        dialog.show()
    }

    private fun clearLogin(_context: Context) {
        prefs.clearSession(_context)
    }


    /**
     * Returns false when the connectivity service or the active network is missing. Otherwise it
     * returns isConnectedOrConnecting, so a network that is still connecting already counts as
     * online.
     */
    fun Context.isConnectedToNetwork(): Boolean {
        var result = false

            val cm =
                 getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?


            val networkInfo = cm?.activeNetworkInfo
            if (networkInfo != null) {
                result = networkInfo.isConnectedOrConnecting
            }



        return result
    }

    @SuppressLint("InflateParams")
    fun synchrinoouserror(_context: Activity, _strHeading:String, _strMessage:String) {
        val builder = AlertDialog.Builder(_context)


        val view = LayoutInflater.from(_context).inflate(R.layout.customdialogue_error, null)
        builder.setView(view)
        val dialog = builder.create()
        dialog.setCancelable(false)

        val strHeading1 = view.findViewById<View>(R.id.customeerror_heading) as TextView
        val strMessage1 = view.findViewById<View>(R.id.customeerror_message) as TextView
        // Trimming drops every leading and trailing character at or below a space, so tabs,
        // newlines and other control characters are removed along with ordinary spaces.
        strHeading1.text = _strHeading.trim { it <= ' ' }
        strMessage1.text = _strMessage.trim { it <= ' ' }
        val retryButton = view.findViewById<View>(R.id.customeerror_btn) as TextView




        retryButton.setOnClickListener(object : View.OnClickListener {
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onClick(v: View) {
                Loader.showLoader(_context)
                if (_context.isConnectedToNetwork()){
                    AppExecutors.getInstance()?.networkIO()?.execute {
                        GlobalScope.launch {
                            try {
                                updateBookings(_context)

                            }
                            catch (io:Exception){
                                Log.e("throw","Notification Update: ")
                            }
                        }

                    }
                    // As in the other dialogs, the dialog closes right after the refresh is
                    // queued. If the refresh fails, it does not reopen, and the failure is only
                    // logged or shown as a toast.
                    dialog.dismiss()
                }
                else{
                    Loader.hideLoader()
                    Toast.makeText(_context, "Please connect to internet", Toast.LENGTH_LONG).show()
                }

            }
        })

        dialog.show()

    }
}
