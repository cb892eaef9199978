/*
 * Reports whether the app is in the background by scanning the running processes that
 * ActivityManager lists. It also plays the default notification sound through RingtoneManager.
 * Both helpers keep no state and need only a Context.
 */
package com.dorverel.emaidcrewapp.utils

import android.app.ActivityManager
import android.content.Context
import android.media.RingtoneManager

object NotificationUtils {

    /**
     * True unless a foreground process of this app lists its package.
     */
    fun isAppIsInBackground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list counts as background. The app counts as in front only when one
        // foreground-importance process includes this package.
        val processes = activityManager.runningAppProcesses ?: return true
        return processes.none {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                    it.pkgList?.contains(context.packageName) == true
        }
    }

    fun playNotificationSound(context: Context) {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        RingtoneManager.getRingtone(context, uri)?.play()
    }
}
