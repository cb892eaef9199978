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
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivityViewModel
import com.dorverel.emaidcrewapp.utils.SharedPref
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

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

/** A fresh app and, for each test, the stub server started in-process with the app's company url pointed at it. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        freshApp()
        server = StubServer.start(0)
        System.setProperty("emaid.company_url", server.baseUrl())
    }

    override fun after() = server.stop()
}

/** Runs the main looper until [done] holds; network answers arrive on OkHttp threads. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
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

/** Company code DEMO1 on its screen, then the login view model's sign-in and sync. */
fun session(user: String, password: String, type: String) {
    submitCode("DEMO1")
    waitFor { !SharedPref.company_name.isNullOrEmpty() }
    login(user, password, type)
}

/** A [session], then MainActivity opened. */
fun signIn(user: String, password: String, type: String): MainActivity {
    session(user, password, type)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

/** LoginActivity's view model: the session is stored and the bookings synced into Room. */
fun login(user: String, password: String, type: String) {
    val app = RuntimeEnvironment.getApplication()
    val login = LoginActivityViewModel(app)
    login.doLogin(app, user, password, type, SimpleDateFormat("yyyy/MM/dd").format(Date()), null)
    waitFor { login.loginStatus.value != null }
    check(login.loginStatus.value == "success") { login.loginStatus.value!! }
}
