/*
 * Launches SplashActivity against an in-process stub server and follows each activity it starts by
 * building it with that intent, until a screen starts nothing. It then prints the text views of
 * that last screen.
 */
package com.dorverel.emaidcrewapp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorverel.emaidcrewapp.ui.activity.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The README's start command: does the host's part for SplashActivity, the launcher, against the
 * stub server, follows the activity it opens and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun run() {
        val server = StubServer.start(0)
        System.setProperty("emaid.company_url", server.baseUrl())
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Each pass consumes one recorded start from the current activity, so the loop stops at
        // the first screen that starts no other.
        while (true) {
            val next = shadowOf(activity).nextStartedActivity ?: break
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
        println("== ${activity.javaClass.simpleName} ==")
        show(activity.window.decorView)
        server.stop()
    }

    private fun show(view: View) {
        // Hidden views are skipped together with all their children.
        if (view.visibility != View.VISIBLE) return
        // Empty text falls back to the hint, so blank input fields still print their prompt.
        if (view is TextView) println("[${view.javaClass.simpleName}] ${view.text.ifEmpty { view.hint ?: "" }}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
