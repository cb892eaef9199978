package com.dorverel.emaidcrewapp.home

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.freshApp
import com.dorverel.emaidcrewapp.login
import com.dorverel.emaidcrewapp.signIn
import com.dorverel.emaidcrewapp.ui.activity.companycode.CompanyCodeActivity
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivityViewModel
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.dorverel.emaidcrewapp.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    private val server = StubServer.start(0)
    private lateinit var main: MainActivity

    @Before
    fun setUp() = freshApp()

    @After
    fun tearDown() = server.stop()

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()
    private fun shown(id: Int) = main.findViewById<View>(id)?.visibility == View.VISIBLE
    private fun rows(id: Int) = main.findViewById<RecyclerView>(id)?.takeIf { it.isShown }?.adapter?.itemCount ?: -1
    private fun at() = main.findNavController(R.id.nav_host_fragment).currentDestination?.id

    private fun tab(id: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id
        waitFor { at() == id }
    }

    /** Picks a day from now in the DatePickerDialog the calendar icon opens. */
    private fun pickDay(iconId: Int, days: Int): String {
        main.findViewById<View>(iconId).performClick()
        val day = Calendar.getInstance().apply { add(Calendar.DATE, days) }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        return SimpleDateFormat("dd/MM/yyyy").format(day.time)
    }

    @Test
    fun paymentListAndTotalForTodayAPickedDayAndAnEmptyDay() {
        main = signIn(server, "driver1", "driver123", "1")
        tab(R.id.navigation_payment)
        waitFor { rows(R.id.rv_paymentlist) == 4 }
        assertEquals("AED 100.0", text(R.id.txt_paymenttotal))
        val tomorrow = pickDay(R.id.img_calender, 1)
        waitFor { rows(R.id.rv_paymentlist) == 1 }
        assertEquals(tomorrow, text(R.id.txt_title))
        assertEquals("AED 0.0", text(R.id.txt_paymenttotal))
        pickDay(R.id.img_calender, 5)
        waitFor { shown(R.id.l_noPaymentsList) }
    }

    @Test
    fun reportFiguresForTodayAndAPickedDayPaymentsHiddenByCompany() {
        main = signIn(server, "driver1", "driver123", "1")
        tab(R.id.navigation_report)
        waitFor { text(R.id.txt_no_of_bookings) == "4" }
        assertEquals("10.0", text(R.id.txt_no_of_hours))
        assertEquals("AED 100.0", text(R.id.txt_billingamount_value))
        assertEquals("AED 100.0", text(R.id.txt_totalcollected_value))
        assertEquals("AED 100.0", text(R.id.txt_cashinhand_value))
        assertTrue(shown(R.id.ll_paymentsection))
        val tomorrow = pickDay(R.id.img_datereport, 1)
        waitFor { text(R.id.txt_no_of_bookings) == "1" }
        assertEquals(tomorrow, text(R.id.txt_selecteddate))
        assertEquals("3.0", text(R.id.txt_no_of_hours))
        SharedPref.is_payment_hide = "yes"
        tab(R.id.navigation_jobs)
        tab(R.id.navigation_report)
        waitFor { text(R.id.txt_no_of_bookings) == "4" }
        assertTrue(!shown(R.id.ll_paymentsection))
    }

    @Test
    fun tokenErrorOnATabLogsOutToLogin() {
        main = signIn(server, "driver1", "driver123", "1")
        SharedPref.token = "expired"
        tab(R.id.navigation_report)
        waitFor { shadowOf(main).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
        assertEquals(0, SharedPref.user_id)
        assertEquals("", SharedPref.is_payment_hide)
        assertTrue(main.isFinishing)
    }

    @Test
    fun moreShowsProfileAndItsRowsOpenTheirScreens() {
        main = signIn(server, "driver1", "driver123", "1")
        tab(R.id.navigation_more)
        assertEquals("Omar Haddad", text(R.id.txt_username))
        assertEquals("driver1@bright.example", text(R.id.txt_useremail))
        assertEquals(R.drawable.ic_user_icon, shadowOf(main.findViewById<ImageView>(R.id.img_profile).drawable).createdFromResId)
        for ((row, screen) in listOf(R.id.img_editprofile to R.id.navigation_editprofile,
                R.id.l_notificationsettings to R.id.navigation_notification,
                R.id.l_maidattendencesettings to R.id.navigation_maidattendence)) {
            main.findViewById<View>(row).performClick()
            waitFor { at() == screen }
            main.findViewById<View>(R.id.img_back).performClick()
            waitFor { at() == R.id.navigation_more }
        }
    }

    @Test
    fun logoutAsksThenEndsTheSessionOnTheServerAndOpensCompanyCode() {
        main = signIn(server, "crew1", "crew123", "0")
        tab(R.id.navigation_more)
        assertTrue(!shown(R.id.l_maidattendencesettings))
        val token = SharedPref.token
        main.findViewById<View>(R.id.l_logoutsettings).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        waitFor { shadowOf(main).nextStartedActivity?.component?.className == CompanyCodeActivity::class.java.name }
        assertEquals("", SharedPref.token)
        val answer = (URL(server.baseUrl() + "payment_list").openConnection() as HttpURLConnection).run {
            doOutput = true
            outputStream.write("id=1&token=$token&date=2026-01-01".toByteArray())
            inputStream.readBytes().decodeToString()
        }
        assertTrue(answer, answer.contains("token_error"))
    }

    @Test
    fun notificationsByDateBellAndReadingThemOnTheServer() {
        main = signIn(server, "crew1", "crew123", "0")
        main.findViewById<View>(R.id.img_notification).performClick()
        waitFor { rows(R.id.rv_notificationlist) == 2 }
        val bell = { shadowOf(main.findViewById<ImageView>(R.id.img_notification).drawable).createdFromResId }
        assertEquals(R.drawable.unread_not, bell())
        val row = { i: Int -> main.findViewById<RecyclerView>(R.id.rv_notificationlist).getChildAt(0)
            .findViewById<RecyclerView>(R.id.rv_notifications).getChildAt(i) }
        assertEquals("Booking changed", row(0).findViewById<TextView>(R.id.txt_notification_title).text)
        for (i in 0..1) {
            row(i).findViewById<View>(R.id.cl_notification).performClick()
            val popup = ShadowDialog.getLatestDialog()
            if (i == 0) assertEquals("Leela Nair", popup.findViewById<TextView>(R.id.customeerror_message).text)
            popup.findViewById<View>(R.id.customeerror_btn).performClick()
            waitFor { row(i).findViewById<TextView>(R.id.txt_notification_title).currentTextColor == Color.LTGRAY }
        }
        assertEquals(R.drawable.not_new, bell())
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = ViewModelProvider(main).get(MainActivityViewModel::class.java)
        waitFor { home.notificationlistStatus.value != null }
        assertEquals(R.drawable.not_new, bell())
    }

    @Test
    fun editedProfileReachesTheServerAndTheStoredProfile() {
        main = signIn(server, "driver1", "driver123", "1")
        tab(R.id.navigation_more)
        main.findViewById<View>(R.id.img_editprofile).performClick()
        waitFor { at() == R.id.navigation_editprofile }
        assertEquals("0507654321", text(R.id.txt_editphone))
        main.findViewById<EditText>(R.id.txt_editfullname).setText("Omar H. Haddad")
        main.findViewById<EditText>(R.id.txt_editphone).setText("0500000000")
        main.findViewById<EditText>(R.id.txt_editmail).setText("omar@bright.example")
        main.findViewById<View>(R.id.btn_save).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Profile updated successfully" }
        assertEquals("Omar H. Haddad", SharedPref.user_name)
        SharedPref.user_name = ""
        login("driver1", "driver123", "1")
        assertEquals("Omar H. Haddad", SharedPref.user_name)
        assertEquals("0500000000", SharedPref.phone)
        assertEquals("omar@bright.example", SharedPref.email)
    }

    @Test
    fun maidAttendanceTimeInAndOutAndSearchByName() {
        main = signIn(server, "driver1", "driver123", "1")
        tab(R.id.navigation_more)
        main.findViewById<View>(R.id.l_maidattendencesettings).performClick()
        waitFor { rows(R.id.rv_maidAttendence) == 4 }
        val button = { main.findViewById<RecyclerView>(R.id.rv_maidAttendence).getChildAt(0).findViewById<TextView>(R.id.btn_maidstart) }
        assertEquals("Time In   ", button().text)
        button().performClick()
        waitFor { button().text == "Time Out" }
        assertEquals("Sita Rai is in", ShadowToast.getTextOfLatestToast())
        button().performClick()
        waitFor { button().text == "Time In   " }
        main.findViewById<View>(R.id.img_search).performClick()
        val search = main.findViewById<ViewGroup>(R.id.search_view)
        (search.getChildAt(0) as EditText).setText("an")
        waitFor { rows(R.id.rv_maidAttendence) == 2 }
        main.onBackPressed()
        waitFor { rows(R.id.rv_maidAttendence) == 4 }
        assertEquals(R.id.navigation_maidattendence, at())
    }
}
