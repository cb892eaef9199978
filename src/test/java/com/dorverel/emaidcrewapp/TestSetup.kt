package com.dorverel.emaidcrewapp

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dorverel.emaidcrewapp.ui.activity.companycode.CompanyCodeActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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

fun submitCode(code: String): CompanyCodeActivity {
    val activity = Robolectric.buildActivity(CompanyCodeActivity::class.java).setup().get()
    activity.findViewById<EditText>(R.id.edt_companycode).setText(code)
    activity.findViewById<Button>(R.id.submitButton).performClick()
    return activity
}

/** Company code DEMO1, location granted and on, then the login form sent; the session is stored once MainActivity is started. */
fun login(user: String, password: String): LoginActivity {
    val app = RuntimeEnvironment.getApplication()
    submitCode("DEMO1").also { waitFor { shadowOf(it).nextStartedActivity != null } }
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        .setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    activity.findViewById<EditText>(R.id.txt_username).setText(user)
    activity.findViewById<EditText>(R.id.txt_password).setText(password)
    activity.findViewById<Button>(R.id.loginButton).performClick()
    // the location disclosure comes first; its OK goes on with the login
    ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.txt_ok).performClick()
    return activity
}
