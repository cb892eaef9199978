/*
 * Receives Firebase Cloud Messaging callbacks and stores the registration token and any pushid
 * from the data payload through SharedPref. Messages that carry a notification part are turned
 * into an alert. generateNotification picks its path from BaseActivity.appInFront. In the
 * foreground it plays the default notification sound and starts Myservices with the message fields
 * as extras. In the background it posts a status-bar notification on the Notification channel that
 * opens MainActivity. Any exception in either path falls through to a second, nearly identical
 * status-bar post.
 */
package com.dorverel.emaidcrewapp.utils.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.model.response.fcm_payload.ResponseFcmPayload
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import org.json.JSONObject

class FirebaseNotificationService : FirebaseMessagingService() {
    var json: JSONObject? = null
    private val prefs = SharedPref


    override fun onNewToken(s: String) {
        super.onNewToken(s)
        Log.d("Firebase", "Token received")
        Log.d("Firebase Token", "clickListen - token received")

        // Each new token overwrites the stored one.
        prefs.firebasetoken = s

    }




    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d("Firebase", "Remote: " + remoteMessage)
        Log.d("Firebase", "From: " + remoteMessage.from)
        Log.d("Firebase", "PushId: " + remoteMessage.data["pushid"])
        Log.e(TAG, "Message data payload: " + remoteMessage.data)
        val data: Map<String, String> = remoteMessage.data
        if (data.isNotEmpty()) {
            Log.e(TAG, "Message data payload: " + remoteMessage.data)
            Log.e(TAG, "onMessageReceived: ")
            val payload = remoteMessage.data["payload"]
            // The payload entry holds JSON; only its pushid is used here. Gson gives null when
            // there is no payload entry.
            val resultResponseFcmPayload = Gson().fromJson(payload, ResponseFcmPayload::class.java)
            // Only a non-null pushid replaces the stored push_id; a payload without one leaves the
            // old value in place.
            if (resultResponseFcmPayload?.pushid != null) {
                val pushId = resultResponseFcmPayload.pushid
                Log.d("Firebase", "PushId: $pushId")
                prefs.push_id = pushId
            }


        }



        // Data-only messages end after the pushid step; an alert is built only when a notification
        // part is present.
        if (remoteMessage.notification != null) {
            Log.e(TAG, "Message Notification Body: " + remoteMessage.notification!!.body)
            Log.e(TAG, "Message Notification Maid: " + remoteMessage.data["maid"])
            Log.e(TAG, "Message Notification Customer: " + remoteMessage.data["customer"])
            Log.e(TAG, "Message Notification BookingTime: " + remoteMessage.data["bookingTime"])
            // A missing body is replaced by the title; a null title fails the !! and lands in the
            // catch, which logs it, so nothing is shown.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    generateNotification(this,
                        remoteMessage.notification!!.body ?: remoteMessage.notification!!.title!!,
                        remoteMessage.notification!!
                            .title!!,
                        remoteMessage.data["maid"],
                        remoteMessage.data["customer"],
                        remoteMessage.data["bookingTime"])
                }
            } catch (e: Exception) {
                Log.e(TAG, "onMessageReceived: ", e)
            }

        }
        Log.e(TAG, "Message Notification Body: " + remoteMessage.notification?.title)
    }

    /**
     * These three callbacks only delegate to the base class.
     */
    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onMessageSent(s: String) {
        super.onMessageSent(s)
    }

    override fun onSendError(s: String, e: Exception) {
        super.onSendError(s, e)
    }


    companion object {
        private val TAG = "Firebase"


        /**
         * maid, customer and bookingTime reach only the foreground path. The status-bar
         * notification shows message as its title and an empty text.
         */
        private fun generateNotification(context: Context,
            message: String,
            title: String,
            maid: String?,
            customer: String?,
            bookingTime: String?) {
            try {
                if (BaseActivity.appInFront) {

                    Log.d("Elitemaid 1", "generateNotification: " )
                    try{
                        // Kept in its own try so that a ringtone failure still lets the service
                        // start below.
                        playsound(context)
                    }
                    catch(e: IllegalArgumentException){
                        e.printStackTrace();
                    }

                    // The extra keys match the ones MyReceiver reads, and the non-null
                    // isNotification value is what selects its NotificationNew branch.
                    val intent = Intent(context, Myservices::class.java)
                    intent.putExtra("message", message)
                    intent.putExtra("title", title)
                    intent.putExtra("maid", maid)
                    intent.putExtra("customer", customer)
                    intent.putExtra("bookingTime", bookingTime)
                    intent.putExtra("heading", "Notification")
                    intent.putExtra("isNotification", "isNotification")

                    context.startService(intent)

                } else {
                    Log.d("Elitemaid 2", "generateNotification: " )
                    Log.d("appInBack ", "generateNotification: $message")
                    val calendar = Calendar.getInstance()
                    // kk is the hour from 1 to 24, so 13:05:09 gives "130509" and 00:05:09 gives
                    // "240509". The id repeats within the same second and at the same time each
                    // day, and a repeated id replaces the earlier notification. If parsing fails,
                    // the id stays 0.
                    val formatter = SimpleDateFormat("kkmmss")
                    val strTodayDate = formatter.format(calendar.time)
                    var notificationId = 0
                    try {
                        notificationId = strTodayDate.toInt()
                    } catch (e: Exception) {

                    }

                    val builder = NotificationCompat.Builder(context, "Notification")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(message)
                        .setContentText("")
                    builder.setAutoCancel(true)

                    val notificationIntent = Intent(context, MainActivity::class.java)
                    // SINGLE_TOP reuses MainActivity when it is already on top, delivering the
                    // page extra through onNewIntent instead of creating a new instance.
                    notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    notificationIntent.putExtra("page", "notification")
                    // TaskStackBuilder turns the intent list into a PendingIntent that starts the
                    // activities as a new task.
                    val stackBuilder = TaskStackBuilder.create(context)
                    stackBuilder.addNextIntent(notificationIntent)

                    // Request code 0 with FLAG_UPDATE_CURRENT means every post shares one
                    // PendingIntent whose extras are refreshed. A mutability flag such as
                    // FLAG_IMMUTABLE is required on Android 12 and later.
                    val resultPendingIntent = stackBuilder.getPendingIntent(0,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    builder.setContentIntent(resultPendingIntent)

                    val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    builder.setSound(uri)
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // From API 26 a notification posted to a channel that does not exist is not
                    // shown; creating an existing channel again does not change its importance.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notificationManager.createNotificationChannel(NotificationChannel("Notification", "Notification", NotificationManager.IMPORTANCE_DEFAULT))
                    notificationManager.notify(notificationId, builder.build())
                }
            } catch (e: Exception) {
                // Runs when anything above throws: the same notification is built again, differing
                // only in lacking the single-top flag.
                val calendar = Calendar.getInstance()
                val formatter = SimpleDateFormat("kkmmss")
                val strTodayDate = formatter.format(calendar.time)
                var notificationId = 0
                try {
                    notificationId = strTodayDate.toInt()
                } catch (e1: Exception) {

                }

                val builder = NotificationCompat.Builder(context, "Notification")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(message)
                    .setContentText("")
                builder.setAutoCancel(true)

                val notificationIntent = Intent(context, MainActivity::class.java)
                notificationIntent.putExtra("page", "notification")
                val stackBuilder = TaskStackBuilder.create(context)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    stackBuilder.addNextIntent(notificationIntent)
                }

                val resultPendingIntent = stackBuilder.getPendingIntent(0,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                builder.setContentIntent(resultPendingIntent)

                val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                builder.setSound(uri)
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) notificationManager.createNotificationChannel(NotificationChannel("Notification", "Notification", NotificationManager.IMPORTANCE_DEFAULT))
                notificationManager.notify(notificationId, builder.build())

            }
        }

        /**
         * getRingtone returns null when the URI cannot be resolved, hence the safe call. The
         * ringtone plays once and is not stopped here.
         */
        fun playsound(context: Context) {
            val notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val r = RingtoneManager.getRingtone(context, notification)
            r?.play()
        }
    }


}
