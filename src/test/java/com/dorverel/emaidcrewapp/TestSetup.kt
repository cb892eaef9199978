package com.dorverel.emaidcrewapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dorverel.emaidcrewapp.utils.SharedPref
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each Robolectric test gets a new Application, but lifecycle 2.3 keeps the first one in a static
 * factory, whose view models would then read the previous test's preferences; so it is dropped,
 * and the session starts empty.
 */
fun freshApp() {
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
        .apply { isAccessible = true }.set(null, null)
    SharedPref.clearSession(RuntimeEnvironment.getApplication())
}

/** Runs the main looper until [done] holds: network results come back on OkHttp's threads. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The texts that a view tree shows, Snackbars included. */
fun shownTexts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}
