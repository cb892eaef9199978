/*
 * Covers the company-code screen, the login form, booking sync into Room and the splash screen's
 * routing, each against a fresh stub server from StubServerRule. "DEMO1" is the code the stub
 * accepts, and crew1/crew123 the valid crew login.
 */
package com.dorverel.emaidcrewapp

import android.widget.EditText
import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.model.response.bookings.Schedule
import com.dorverel.emaidcrewapp.model.response.bookings.ScheduleItem
import com.dorverel.emaidcrewapp.ui.activity.companycode.CompanyCodeActivity
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.ui.activity.splash.SplashActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule
    val stub = StubServerRule()
    private val server get() = stub.server
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun companyCode() {
        // An empty code fails on the screen itself, so the message is searched for among the texts
        // in the view tree.
        val empty = submitCode("")
        waitFor { "Please enter company code" in shownTexts(empty.window.decorView) }

        submitCode("NOPE")
        // The toast follows a network answer, so wait for any toast before checking its text.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid company code", ShadowToast.getTextOfLatestToast())

        val good = submitCode("DEMO1")
        waitFor { shadowOf(good).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(good).nextStartedActivity.component!!.className)
        // A valid code stores the server's base URL, which later API calls use. It also stores the
        // add_location setting the server returned.
        assertEquals(server.baseUrl(), SharedPref.baseurl)
        assertEquals("yes", SharedPref.add_location)
    }

    @Test
    fun wrongPasswordClearsTheFields() {
        val activity = login("crew1", "wrong")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast())
        // After a failed login both fields are emptied, not only the password.
        assertEquals("", activity.findViewById<EditText>(R.id.txt_username).text.toString())
        assertEquals("", activity.findViewById<EditText>(R.id.txt_password).text.toString())
    }

    @Test
    fun crewLoginSyncsBookingsAndStartsWithTheSession() {
        val activity = login("crew1", "crew123")
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // "0" is the crew user type, matching the type the crew helpers pass elsewhere.
        assertEquals("0", SharedPref.user_type)
        assertTrue(SharedPref.token!!.isNotEmpty())
        assertTrue(runBlocking { BookingsRepository.getBookingDates(app) }!!.isNotEmpty())

        // A new SplashActivity goes straight to MainActivity, which shows the session persisted in
        // SharedPref.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun syncKeepsABookingWithoutMaidList() {
        // A Schedule carrying only a booking id and no maid list must still be stored. Its date is
        // then the single date in Room.
        runBlocking { BookingsRepository.insertData(app, listOf(ScheduleItem(Schedule(bookingId = "7"), "7", "01/01/2030"))) }
        assertEquals(listOf("01/01/2030"), runBlocking { BookingsRepository.getBookingDates(app) })
    }

    @Test
    fun backArrowReturnsToCompanyCode() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The back arrow starts CompanyCodeActivity rather than merely finishing the login screen.
        activity.findViewById<android.view.View>(R.id.img_back).performClick()
        assertEquals(CompanyCodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
