// Stand-in for net.khirr.library.foreground.Foreground (Android-Foreground-Detection), not served on Maven Central.
package net.khirr.library.foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts started activities; the app is in front while at least one is started.
 */
object Foreground : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun foreground()
        fun background()
    }

    private val listeners = mutableListOf<Listener>()
    private var started = 0

    val isForeground: Boolean get() = started > 0
    val isBackground: Boolean get() = started == 0

    fun init(application: Application) {
        started = 0
        application.registerActivityLifecycleCallbacks(this)
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) listeners.toList().forEach { it.foreground() }
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0) listeners.toList().forEach { it.background() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
