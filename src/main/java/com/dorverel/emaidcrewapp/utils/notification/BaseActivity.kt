/*
 * Base for activities that keeps the screen on and records in the shared appInFront flag whether
 * one of them is in the foreground. It also listens for the local MY_ACTION broadcast, but only
 * while the activity is resumed. onResume registers MyReceiver and onPause unregisters it, so the
 * two calls stay paired. MyReceiver passes the broadcast's notification extras to
 * NotificationDioalogue. FirebaseNotificationService reads appInFront to choose between its
 * foreground and status-bar paths.
 */
package com.dorverel.emaidcrewapp.utils.notification

import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDex

open class BaseActivity: AppCompatActivity() {
    /**
     * One receiver per activity instance; the same object must be passed to both register and
     * unregister.
     */
    var myReceiver = MyReceiver()

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        MultiDex.install(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        appInFront = true
        Log.d("TAG", "onCreate: appInFront  ->" )
    }


    private fun isTablets(baseActivity: BaseActivity): Boolean {
        // Masks the size bits of screenLayout, so large and xlarge screens pass; a normal screen
        // (size 2 against LARGE 3) gives false.
        return (baseActivity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    override fun onResume() {
        super.onResume()
        ServiceStart()
        appInFront = true
    }

    override fun onPause() {
        super.onPause()
        appInFront = false
        Log.d("TAG", "onCreate: appInFront   <-" )

        GlobalManager.getdata().setCurrentActivity("")

        // Undoes the registration that ServiceStart made in onResume; unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        unregisterReceiver(myReceiver)
    }

    fun ServiceStart() {
        Log.e("TAG", "ServiceStart: ")
        val intentFilter = IntentFilter()
        intentFilter.addAction("MY_ACTION")
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts sent from this app.
        ContextCompat.registerReceiver(this, myReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy() {
        super.onDestroy()
        AlertDialog.Builder(this)
    }

    class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                val bundle = intent.extras
                Log.d("TAG", "onReceive: "+bundle!!.getString("isNotification"))
                // A non-null isNotification selects NotificationNew, otherwise Notification. A
                // missing extra becomes the text "null" through toString(). An intent with no
                // extras makes bundle!! throw, and the empty catch swallows it, so nothing is
                // shown.
                if (bundle!!.getString("isNotification") != null) {
                    Log.e("Broadcast", "Maid : " + bundle.getString("maid") + " ")
                    Log.e("Broadcast", "Customer : " + bundle.getString("customer") + " ")
                    Log.e("Broadcast", "bookingTime : " + bundle.getString("bookingTime") + " ")

                NotificationDioalogue.NotificationNew(context, bundle.getString("heading")
                        .toString(), bundle.getString("message").toString(), bundle.getString("isNotification"),
                        bundle.getString("title").toString(),
                    bundle.getString("maid").toString(),bundle.getString("customer").toString(),bundle.getString("bookingTime").toString())

                } else {
                    NotificationDioalogue.Notification(context, bundle.getString("heading")
                        .toString(), bundle.getString("message").toString(), bundle.getString("isNotification"),
                        bundle.getString("title").toString(),bundle.getString("maid").toString(),
                        bundle.getString("customer").toString(),bundle.getString("bookingTime").toString())
                }
            } catch (e: Exception) {

            }
        }
    }

    companion object {
        var dialog1: Dialog? = null
        /**
         * Set by BaseActivity in onCreate, onResume and onPause, and read by
         * FirebaseNotificationService.
         */
        var appInFront: Boolean = false
    }
}
