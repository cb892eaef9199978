/*
 * Handles Firebase Cloud Messaging events. A new registration token is saved in SharedPref, and on
 * Android O and later a message with a notification payload is passed to `generateNotification`.
 * When `BaseActivity.appInFront` is true, that method plays the default ringtone and starts
 * Myservices with the text. Otherwise, or if that path throws, it posts a system notification on
 * the "Notification" channel, and tapping it opens MainActivity with `page=notification`.
 * Notification ids come from the time of day as kkmmss digits.
 */
package com.dorverel.emaidcrewapp.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.utils.NotificationUtils
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.dorverel.emaidcrewapp.utils.notification.BaseActivity
import com.dorverel.emaidcrewapp.utils.notification.Myservices
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import net.khirr.library.foreground.Foreground

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private var TAG: String = MyFirebaseMessagingService::class.java.simpleName
    private val prefs = SharedPref

    /**
     * Replaces the stored token each time Firebase issues a new one.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "Token received")
        Log.d("Firebase Token", "clickListen - token received")

        prefs.firebasetoken = token
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "message receive : " + remoteMessage.from)
        // Data payloads are only logged; whether anything is shown depends only on the
        // notification payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data : " + remoteMessage.data)
        }
        if (remoteMessage.notification != null) {
            // On versions below O this method shows nothing for the message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.d(TAG, "Message body : " + remoteMessage.notification!!.body)

                // A notification payload without a body shows its title instead.
                generateNotification(
                    this,
                    remoteMessage?.notification?.body ?: remoteMessage.notification?.title.orEmpty())
            }
        }
    }

    /**
     * Picks a route with `NotificationUtils.isAppIsInBackground`. In the foreground it plays the
     * ringtone and passes `body` to Myservices. In the background it plays NotificationUtils'
     * sound and posts a notification with `body` as its title.
     */
    private fun showNotificationsettings(
        context: Context,
        title: String,
        body: String,
        remoteMessage: String
    ) {
        if (!NotificationUtils.isAppIsInBackground(context)) {
            try {
                playsound(context)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            Log.d("Emaid crew 1", "generateNotification: ")
            val serviceIntent = Intent(context, Myservices::class.java)

            serviceIntent.putExtra("message", body)
            serviceIntent.putExtra("heading", "Notification")
            serviceIntent.putExtra("isNotification", "isNotification")
            context.startService(serviceIntent)
        } else if (NotificationUtils.isAppIsInBackground(context)) {
            Log.d("Emaid crew 2", "generateNotification: ")

            val ranNumberCalendar = Calendar.getInstance()
            // `kk` is the hour from 1 to 24, so 14:05:09 gives "140509" and id 140509. The same id
            // comes back at the same second of another day.
            val formatter = SimpleDateFormat("kkmmss")
            val backgroundString = formatter.format(ranNumberCalendar?.time)
            var NOTIFICATION_ID = 0
            try {
                // If parsing fails, the id stays 0.
                NOTIFICATION_ID = Integer.parseInt(backgroundString)

            } catch (e: Exception) {


            }

            NotificationUtils.playNotificationSound(context)
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("page", "notification")
            val pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(context, "Notification")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(body)
                .setContentText("")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())

        }
    }

    /**
     * Foreground state is only logged. The notification is posted in every case with a fixed
     * title, the message as text and id 0, so each call replaces the previous one.
     */
    private fun sendNotification(messageBody: String) {
        if (Foreground.isBackground) {
            Log.e("Notification Foreground", "Go to background+++++++=")
        } else if (Foreground.isForeground) {
            Log.e("Notification Foreground", "Go to foreground")
        }

        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Carries the message under the extra key "Notification" instead of "page", unlike the
        // other routes in this class.
        intent.putExtra("Notification", messageBody)
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, "Notification")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("Push Notification FCM")
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(0, notificationBuilder.build())
    }


    /**
     * These three overrides only call the base class.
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


    /**
     * An exception in either branch lands in the outer catch, which tries once more to post the
     * system notification with the same kkmmss id scheme.
     */
    private fun generateNotification(context: Context, message: String) {
        // If the notification has come if the app is in focus,
        // Then this code will generate the notification in the top of screen.
        try {
            if (BaseActivity.appInFront) {
                System.out.println("*****cccc**")
                try {
                    // An IllegalArgumentException from the sound is printed and Myservices is
                    // still started; any other exception goes to the outer catch.
                    playsound(context)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }

                val serviceIntent = Intent(context, Myservices::class.java)
                serviceIntent.putExtra("message", message)
                serviceIntent.putExtra("heading", "Notification")
                serviceIntent.putExtra("isNotification", "isNotification")

                // Myservices receives the `message`, `heading` and `isNotification` extras.
                context.startService(serviceIntent)

            } else {

                val ranNumberCalendar = Calendar.getInstance()
                val formatter = SimpleDateFormat("kkmmss")
                val backgroundString = formatter.format(ranNumberCalendar?.time)
                var NOTIFICATION_ID = 0
                try {
                    NOTIFICATION_ID = Integer.parseInt(backgroundString)

                } catch (e: Exception) {


                }

                // Uses this service as the Context; the only caller here passes `this`, so it
                // matches the `context` argument.
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("page", "notification")
                val pendingIntent =
                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

                val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                val notificationBuilder = NotificationCompat.Builder(this, "Notification")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(message)
                    .setContentText("")
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)

                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Ids differ per second, so notifications posted in different seconds stack.
                notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())
            }
        } catch (e: Exception) {
            // Repeats the background branch so that a failure on the foreground route still ends
            // in a system notification.
            val ranNumberCalendar = Calendar.getInstance()
            val formatter = SimpleDateFormat("kkmmss")
            val backgroundString = formatter.format(ranNumberCalendar?.time)
            var NOTIFICATION_ID = 0
            try {
                NOTIFICATION_ID = Integer.parseInt(backgroundString)

            } catch (e: Exception) {


            }

            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("page", "notification")
            val pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBuilder = NotificationCompat.Builder(this, "Notification")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(message)
                .setContentText("")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build())

        }
    }

    /**
     * Plays the default notification ringtone once, without posting any notification.
     */
    fun playsound(context: Context) {
        val notification =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val r = RingtoneManager.getRingtone(context, notification)
        r.play()

    }

}
