/*
 * Sets up app-wide services when the process starts: the SharedPref helper receives the
 * application, then Firebase and foreground tracking start. The App itself and an anonymous object
 * are both registered as foreground listeners, and both only log transitions. MultiDex is
 * installed in attachBaseContext, which runs before onCreate.
 */
package com.dorverel.emaidcrewapp

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.multidex.MultiDex
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.google.firebase.FirebaseApp
import net.khirr.library.foreground.Foreground

class App : Application(), Foreground.Listener {
    private val prefs = SharedPref

    override fun onCreate() {
        super.onCreate()
        // Runs first in onCreate, so SharedPref has the application before Firebase and Foreground
        // are set up.
        prefs.with(this)
        FirebaseApp.initializeApp(this)
        Foreground.init(this)
        Foreground.addListener(this)

        // This is a second listener beside the App itself, so each transition is logged twice
        // under different tags.
        val foregroundListener = object : Foreground.Listener {
            override fun background() {
                Log.e("Listener Foreground", "Go to background")
            }
            override fun foreground() {
                Log.e("Listener Foreground", "Go to foreground")
            }
        }

        Foreground.addListener(foregroundListener)

    }

    override fun background() {
        Log.e("Foreground", "Go to background")

    }

    override fun foreground() {
        Log.e("Foreground", "Go to foreground")

    }

    /**
     * The platform calls this before onCreate, so MultiDex is in place before any code in onCreate
     * runs.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }


}
