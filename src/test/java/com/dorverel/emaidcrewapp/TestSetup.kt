package com.dorverel.emaidcrewapp

import androidx.lifecycle.ViewModelProvider
import com.dorverel.emaidcrewapp.utils.SharedPref
import org.robolectric.RuntimeEnvironment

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
