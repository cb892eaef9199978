/*
 * Runs a service that listens for device location and, while the `add_location` preference is
 * "yes", stores each fix in SharedPref and uploads it with the user's id, type, token and current
 * day. `onCreate` makes a silent low-importance channel and calls `startForeground` on Android O
 * and later. `onStartCommand` registers one listener through LocationHelper, and `onDestroy`
 * removes it from LocationManager. Each upload goes to the AppExecutors network pool, which
 * launches a GlobalScope coroutine. A `token_error` reply wipes the stored login fields and stops
 * the service.
 */
package com.dorverel.emaidcrewapp.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.network.ApiClient
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LocationService : Service() {
    /**
     * Serves as the channel id and also as the channel's name and description.
     */
    private val NOTIFICATION_CHANNEL_ID = "my_notification_location"
    val TAG: String = LocationService::class.java.simpleName
    val prefs = SharedPref
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Formatted on each upload, so an upload carries the yyyy-MM-dd day it is sent on.
     */
    val currentdate: String get() = sdf.format(Date())


    lateinit var parent: MainActivity
    private var locationListener: LocationListener? = null
    override fun onCreate() {
        super.onCreate()
        // Set before the notification setup, so the flag is true even when the foreground start
        // below fails and is caught.
        isServiceStarted = true
        parent = MainActivity()
        val notificationBuilder =
            NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_main_logo)
                .setContentTitle("Location Tracking")
        // Any failure while setting up the channel or foreground state is logged, and the service
        // keeps running.
        try {
            // Below Android O no channel is created and `startForeground` is not called, so the
            // service runs without a notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                var description = NOTIFICATION_CHANNEL_ID
                val importance = NotificationManager.IMPORTANCE_LOW
                val notificationChannel =
                    NotificationChannel(NOTIFICATION_CHANNEL_ID, description, importance)
                notificationChannel.description = description
                // Null sound and attributes keep the channel silent.
                notificationChannel.setSound(null, null)
                notificationManager.createNotificationChannel(notificationChannel)
                // Id 5 identifies this foreground notification.
                startForeground(5, notificationBuilder.build())
            }
        } catch (e: Exception) {
            Log.e(TAG, "onCreate: foreground start failed", e)
        }
    }

    /**
     * The first start command registers the listener, which onDestroy removes. START_STICKY asks
     * the system to recreate the service after it is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        val timer = Timer()
        if (locationListener == null) locationListener = LocationHelper().startListeningUserLocation(
            this,
            object : MyLocationListener {
                override fun onLocationChanged(location: Location) {

                    // Stored before the `add_location` check, so `mLocation` holds the latest fix
                    // even while uploads are switched off.
                    mLocation = location
                    if (prefs?.add_location == "yes") {

                        if (mLocation != null) {
                            // Saved as strings; the request below reads the coordinates back from
                            // prefs, not from `location`.
                            prefs.latitude = mLocation?.latitude.toString()
                            prefs.longitude = mLocation?.longitude.toString()
                            Log.d(
                                TAG,
                                "onLocationChanged: Latitude " + location.latitude + " , Longitude " + location.longitude
                            )
                            // If the singleton or executor is null, the safe calls skip the upload
                            // without any log.
                            val executor = AppExecutors.instance?.networkIO()
                            executor?.execute {
                                // The pool thread only launches the coroutine and returns at once;
                                // the request itself runs on GlobalScope's default dispatcher.
                                GlobalScope.launch {
                                    try {
                                        // A null token makes `prefs.token!!` throw, and the catch
                                        // below logs that the same way as a network failure.
                                        val retrofit = ApiClient.getRetrofit()

                                        //******* API Request
                                        val resp = retrofit.getLocationUpdate(
                                            prefs.user_id.toString(),
                                            prefs.user_type.toString(),
                                            currentdate, prefs.token!!,
                                            prefs.latitude.toString(),
                                            prefs.longitude.toString()
                                        )

                                        // Three outcomes by status: `success` is logged,
                                        // `token_error` signs the user out and stops the service,
                                        // and any other status is only logged.
                                        if (resp.status == "success") {
                                            Log.d("Success", "onLocationChanged: Location Updated")
                                        } else if (resp.status == "token_error") {
                                            clearLogin()
                                            stopSelf()
                                        } else {
                                            Log.d("TAG", "onLocationChanged: Location Update Failed")
                                        }
                                    } catch (e: Exception) {
                                        Log.e("throw", "location Update: ")
                                    }
                                }

                            }


                        }

                    }

                }
            })
        return START_STICKY
    }


    override fun onDestroy() {
        super.onDestroy()
        // If no start command ever ran, `locationListener` is null and there is nothing to
        // unregister.
        isServiceStarted = false
        locationListener?.let { (getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
    }

    /**
     * The service is started, not bound, so binding gets no interface.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    /**
     * Resets each stored login and profile field to empty, with `user_id` set to 0; `add_location`
     * and `firebasetoken` keep their values.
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

    companion object {
        /**
         * `isServiceStarted` is true between `onCreate` and `onDestroy`; `mLocation` keeps the
         * last fix. Both live in the companion for the whole process.
         */
        var isServiceStarted = false
        var mLocation: Location? = null

    }
}
