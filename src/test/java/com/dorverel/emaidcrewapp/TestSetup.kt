package com.dorverel.emaidcrewapp

import android.os.Looper
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.dorverel.emaidcrewapp.ui.activity.companycode.CompanyCodeActivity
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivityViewModel
import com.dorverel.emaidcrewapp.utils.SharedPref
import java.text.SimpleDateFormat
import java.util.Date
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

/** Company code DEMO1 on its screen, then the login view model's sign-in and sync; opens MainActivity. */
fun signIn(server: StubServer, user: String, password: String, type: String): MainActivity {
    System.setProperty("emaid.company_url", server.baseUrl())
    val code = Robolectric.buildActivity(CompanyCodeActivity::class.java).setup().get()
    code.findViewById<EditText>(R.id.edt_companycode).setText("DEMO1")
    code.findViewById<android.view.View>(R.id.submitButton).performClick()
    waitFor { !SharedPref.company_name.isNullOrEmpty() }
    login(user, password, type)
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
