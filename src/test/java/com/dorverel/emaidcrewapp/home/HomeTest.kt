/*
 * Robolectric tests drive a signed-in MainActivity against the stub server and check its tabs and
 * the screens reached from them. Each test clicks views, dialogs and bottom-navigation items, then
 * uses waitFor to poll until the UI, the Room tables, SharedPref or the started-activity queue
 * reaches the expected state. The private helpers read state from the activity held in main: view
 * text, visibility, list sizes, the nav destination, drawables and started activities. Every view
 * helper reads main, so a test must assign it, usually from signIn, before calling any of them.
 * The last test instead binds adapters directly, with no activity flow.
 */
package com.dorverel.emaidcrewapp.home

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.StubServerRule
import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.login
import com.dorverel.emaidcrewapp.model.response.maidattendance.MaidDetailsItem as AttendanceMaid
import com.dorverel.emaidcrewapp.model.response.payment.MaidDetailsItem as PaidMaid
import com.dorverel.emaidcrewapp.model.response.payment.PaymentListItem
import com.dorverel.emaidcrewapp.model.response.payment.ResponsePayment
import com.dorverel.emaidcrewapp.model.response.schedules.MaidDetails
import com.dorverel.emaidcrewapp.model.response.schedules.SceduleTimeingResponse
import com.dorverel.emaidcrewapp.model.response.schedules.ScheduleResponse
import com.dorverel.emaidcrewapp.service.LocationService
import com.dorverel.emaidcrewapp.session
import com.dorverel.emaidcrewapp.signIn
import com.dorverel.emaidcrewapp.ui.activity.companycode.CompanyCodeActivity
import com.dorverel.emaidcrewapp.ui.activity.detail.BookingDetailsActivity
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivityViewModel
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.ui.fragment.ui.jobs.BookingsAdapter
import com.dorverel.emaidcrewapp.ui.fragment.ui.jobs.JobsFragment
import com.dorverel.emaidcrewapp.ui.fragment.ui.jobs.MaidListAdapter
import com.dorverel.emaidcrewapp.ui.fragment.ui.jobs.TimeBookingsAdapter
import com.dorverel.emaidcrewapp.ui.fragment.ui.maid_attendence.MaidAttendenceAdapter
import com.dorverel.emaidcrewapp.ui.fragment.ui.payment.PaymentFragmentViewModel
import com.dorverel.emaidcrewapp.ui.fragment.ui.payment.PaymentListAdapter
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.dorverel.emaidcrewapp.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast

/** MainActivity's tabs and the screens the nav graph joins to them, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * The annotation goes on the getter so JUnit can find the rule, which gives each test its own
     * stub server.
     */
    @get:Rule
    val stub = StubServerRule()
    /**
     * This is a getter, so stub.server is read at each use and not when the test class is
     * constructed.
     */
    private val server get() = stub.server
    /**
     * Reading this before a test assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    private fun <T : View> v(id: Int): T = main.findViewById(id)
    private fun text(id: Int) = v<TextView>(id).text.toString()
    private fun shown(id: Int) = v<View>(id).visibility == View.VISIBLE
    /**
     * This counts 0 unless the list is shown and has laid out at least one child. A list that is
     * hidden behind an empty-state layout therefore reads 0, even if its adapter still holds 4
     * items.
     */
    private fun rows(id: Int) = v<RecyclerView>(id).takeIf { it.isShown && it.childCount > 0 }?.adapter?.itemCount ?: 0
    /**
     * This returns null when the nav controller has no destination. Tests compare it with
     * bottom-navigation item ids, so those item ids must equal the destination ids.
     */
    private fun at() = main.findNavController(R.id.nav_host_fragment).currentDestination?.id
    /**
     * This gives the resource id that Robolectric recorded for the drawable now set on the
     * ImageView.
     */
    private fun icon(id: Int) = shadowOf(v<ImageView>(id).drawable).createdFromResId
    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each call inside waitFor
     * looks at the next started activity.
     */
    private fun started() = shadowOf(main).nextStartedActivity?.component?.className
    /**
     * This is the nav host's first child fragment, which is the current destination. The !! throws
     * if the nav host is missing.
     */
    private fun fragment() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments[0]

    /** A holder with [positions] bound into it in turn, as a scrolled list recycles one row. */
    private fun <H : RecyclerView.ViewHolder> RecyclerView.Adapter<H>.row(context: Context, vararg positions: Int): H =
        createViewHolder(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }, 0)
            .also { holder -> positions.forEach { bindViewHolder(holder, it) } }

    /**
     * Setting selectedItemId has the same effect as tapping the item. Waiting for the destination
     * makes the next step run only after navigation has finished.
     */
    private fun tab(id: Int) {
        v<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = id
        waitFor { at() == id }
    }

    /** Picks the day [days] from today in the date picker that [iconId] opens. */
    private fun pickDay(iconId: Int, days: Int): String {
        // The click must open a DatePickerDialog, because getLatestDialog is cast to that type on
        // the next lines.
        v<View>(iconId).performClick()
        // The day comes from the real clock, and Calendar rolls it over: January 31 plus 1 gives
        // February 1.
        val day = Calendar.getInstance().apply { add(Calendar.DATE, days) }
        val picker = getLatestDialog() as DatePickerDialog
        // Calendar.MONTH is zero-based, which is the same base DatePickerDialog.updateDate
        // expects, so no offset is needed.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        picker.getButton(BUTTON_POSITIVE).performClick()
        // The date is returned in dd/MM/yyyy so callers can compare it with the title the screen
        // shows.
        return SimpleDateFormat("dd/MM/yyyy").format(day.time)
    }

    @Test
    fun jobsDatesAndSlotsFromRoomAndATapOpensTheBooking() {
        main = signIn("driver1", "driver123", "1")
        // The stub data gives today 4 time slots, and the wait lasts until they are loaded and
        // laid out.
        waitFor { rows(R.id.rv_bookingtimeing) == 4 }
        assertEquals(3, v<RecyclerView>(R.id.rv_bookingdates).adapter!!.itemCount)
        assertEquals("Today", text(R.id.txt_date))
        assertEquals("Downtown", text(R.id.txt_zone))
        // findViewById returns the first rv_bookings in the view hierarchy, so this card is the
        // first booking of the first slot.
        val card = v<RecyclerView>(R.id.rv_bookings).getChildAt(0)
        assertEquals("Peter Novak", card.findViewById<TextView>(R.id.tv_name).text)
        card.findViewById<View>(R.id.cv_booking).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(BookingDetailsActivity::class.java.name, next.component!!.className)
        // The detail screen receives the booking through the Booking_id extra.
        assertEquals("1001", next.getStringExtra("Booking_id"))
    }

    @Test
    fun statusFilterNarrowsTheSlotsAndNoneLeftShowsNoBookings() {
        main = signIn("crew1", "crew123", "0")
        waitFor { rows(R.id.rv_bookingtimeing) == 4 }
        v<View>(R.id.img_filter).performClick()
        val filter = getLatestDialog()
        // Each click toggles a checkbox in the open filter dialog. With pending bookings
        // unchecked, today's 4 slots drop to 3.
        filter.findViewById<View>(R.id.checkbox_conditions_pending).performClick()
        waitFor { rows(R.id.rv_bookingtimeing) == 3 }
        filter.findViewById<View>(R.id.checkbox_conditions_pending).performClick()
        filter.findViewById<View>(R.id.checkbox_conditions_Cancelled).performClick()
        // After this second pair of toggles, no slot matches, so the empty-state layout shows and
        // the list hides.
        waitFor { shown(R.id.l_nobookingsList) && !shown(R.id.rv_bookingtimeing) }
        filter.findViewById<View>(R.id.checkbox_condition_all).performClick()
        // Choosing all restores all 4 slots.
        waitFor { rows(R.id.rv_bookingtimeing) == 4 }
    }

    @Test
    fun pullToRefreshAndTheSyncIconFetchTheBookingsAgain() {
        main = signIn("driver1", "driver123", "1")
        waitFor { rows(R.id.rv_bookingtimeing) == 4 }
        val dao = BookingsRepository.database!!.dao
        // Room is emptied first, so the 3 dates found afterwards can only come from a fresh fetch.
        runBlocking { dao.deleteBookings() }
        // SwipeRefreshLayout keeps its listener in the private field mListener. Calling onRefresh
        // on it stands in for a swipe gesture, and this breaks if the library renames that field.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(v(R.id.swipeRefreshLayout)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { getTextOfLatestToast() == "Refreshed" }
        assertEquals(3, runBlocking { dao.getDates() }.size)
        tab(R.id.navigation_more)
        // Room is cleared again, so the sync icon on the More tab has to refill it on its own.
        runBlocking { dao.deleteBookings() }
        v<View>(R.id.img_sync).performClick()
        waitFor { getTextOfLatestToast() == "Updated" }
        assertEquals(3, runBlocking { dao.getDates() }.size)
    }

    @Test
    fun backOnJobsAsksThenExits() {
        main = signIn("crew1", "crew123", "0")
        // Back on the jobs tab opens a confirmation dialog, and confirming it finishes the
        // activity.
        main.onBackPressed()
        getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun paymentListAndTotalForTodayAPickedDayAndAnEmptyDay() {
        main = signIn("driver1", "driver123", "1")
        tab(R.id.navigation_payment)
        // Today's 4 payments from the stub add up to AED 100.0.
        waitFor { rows(R.id.rv_paymentlist) == 4 }
        assertEquals("AED 100.0", text(R.id.txt_paymenttotal))
        val tomorrow = pickDay(R.id.img_calender, 1)
        // Tomorrow has a single payment, its total is AED 0.0, and the title shows the picked
        // date.
        waitFor { rows(R.id.rv_paymentlist) == 1 }
        assertEquals(tomorrow, text(R.id.txt_title))
        assertEquals("AED 0.0", text(R.id.txt_paymenttotal))
        pickDay(R.id.img_calender, 5)
        // Five days ahead has no payments, so only the empty layout is checked.
        waitFor { shown(R.id.l_noPaymentsList) }
    }

    @Test
    fun reportForTodayAndAPickedDayWithPaymentsHiddenWhenTheCompanySaysSo() {
        main = signIn("driver1", "driver123", "1")
        tab(R.id.navigation_report)
        waitFor { text(R.id.txt_no_of_bookings) == "4" }
        // map(::text) reads the four views in this order: hours, billing, collected, cash in hand.
        assertEquals(listOf("10.0", "AED 100.0", "AED 100.0", "AED 100.0"), listOf(R.id.txt_no_of_hours,
            R.id.txt_billingamount_value, R.id.txt_totalcollected_value, R.id.txt_cashinhand_value).map(::text))
        assertTrue(shown(R.id.ll_paymentsection))
        val tomorrow = pickDay(R.id.img_datereport, 1)
        waitFor { text(R.id.txt_no_of_bookings) == "1" }
        assertEquals(tomorrow, text(R.id.txt_selecteddate))
        assertEquals("3.0", text(R.id.txt_no_of_hours))
        // Leaving the tab and coming back rebuilds the report view so it reads the flag again. The
        // wait below lets the reload finish before the hidden section is checked.
        SharedPref.is_payment_hide = "yes"
        tab(R.id.navigation_jobs)
        tab(R.id.navigation_report)
        waitFor { text(R.id.txt_no_of_bookings) == "4" }
        assertTrue(!shown(R.id.ll_paymentsection))
    }

    @Test
    fun tokenErrorOnATabLogsOutToLogin() {
        main = signIn("driver1", "driver123", "1")
        // With this token, the server answers with a token error. The app is then expected to
        // reset user_id to 0 and is_payment_hide to "" and to start LoginActivity.
        SharedPref.token = "expired"
        tab(R.id.navigation_report)
        waitFor { started() == LoginActivity::class.java.name }
        assertEquals(0, SharedPref.user_id)
        assertEquals("", SharedPref.is_payment_hide)
    }

    @Test
    fun moreShowsTheProfileAndItsRowsOpenTheirScreens() {
        main = signIn("driver1", "driver123", "1")
        tab(R.id.navigation_more)
        assertEquals("Omar Haddad", text(R.id.txt_username))
        assertEquals("driver1@bright.example", text(R.id.txt_useremail))
        assertEquals(R.drawable.ic_user_icon, icon(R.id.img_profile))
        // Each pair links a More row to the destination it opens. The back icon returns to More
        // before the next row, so every click starts from the More screen.
        for ((row, screen) in listOf(R.id.img_editprofile to R.id.navigation_editprofile,
                R.id.l_notificationsettings to R.id.navigation_notification,
                R.id.l_maidattendencesettings to R.id.navigation_maidattendence)) {
            v<View>(row).performClick()
            waitFor { at() == screen }
            v<View>(R.id.img_back).performClick()
            waitFor { at() == R.id.navigation_more }
        }
    }

    @Test
    fun logoutAsksThenEndsTheSessionOnTheServerAndOpensCompanyCode() {
        main = signIn("crew1", "crew123", "0")
        tab(R.id.navigation_more)
        // For crew1 signed in with "0", the maid attendance row is hidden.
        assertTrue(!shown(R.id.l_maidattendencesettings))
        // The token is kept before logout so it can be sent again afterwards.
        val token = SharedPref.token
        v<View>(R.id.l_logoutsettings).performClick()
        getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        waitFor { started() == CompanyCodeActivity::class.java.name }
        assertEquals("", SharedPref.token)
        // Posting straight to the stub's payment_list with the old token shows that the server
        // ended the session, and not only that local storage was cleared.
        val answer = (URL(server.baseUrl() + "payment_list").openConnection() as HttpURLConnection).run {
            doOutput = true
            outputStream.write("id=1&token=$token&date=2026-01-01".toByteArray())
            inputStream.readBytes().decodeToString()
        }
        // The response body is used as the failure message, so a wrong answer is printed.
        assertTrue(answer, answer.contains("token_error"))
    }

    @Test
    fun notificationsByDateTheBellAndReadingThemOnTheServer() {
        main = signIn("crew1", "crew123", "0")
        v<View>(R.id.img_notification).performClick()
        // The bell opens a list holding the 2 notifications from the stub.
        waitFor { rows(R.id.rv_notificationlist) == 2 }
        // While any notification is unread, the bell shows unread_not.
        assertEquals(R.drawable.unread_not, icon(R.id.img_notification))
        val row = { i: Int -> v<RecyclerView>(R.id.rv_notifications).getChildAt(i) }
        val title = { i: Int -> row(i).findViewById<TextView>(R.id.txt_notification_title) }
        assertEquals("Booking changed", title(0).text)
        // Each row opens a popup. Closing it marks that notification read, and its title turns
        // light gray.
        for (i in 0..1) {
            row(i).performClick()
            val popup = getLatestDialog()
            if (i == 0) assertEquals("Leela Nair", popup.findViewById<TextView>(R.id.customeerror_message).text)
            popup.findViewById<View>(R.id.customeerror_btn).performClick()
            waitFor { title(i).currentTextColor == Color.LTGRAY }
        }
        // When both notifications are read, the bell switches to not_new.
        assertEquals(R.drawable.not_new, icon(R.id.img_notification))
        // A new MainActivity fetches the list from the server again. Waiting for
        // notificationlistStatus before checking the icon shows that the read state is kept on the
        // server.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = ViewModelProvider(main).get(MainActivityViewModel::class.java)
        waitFor { home.notificationlistStatus.value != null }
        assertEquals(R.drawable.not_new, icon(R.id.img_notification))
    }

    @Test
    fun editedProfileReachesTheServerAndTheStoredProfile() {
        main = signIn("driver1", "driver123", "1")
        tab(R.id.navigation_more)
        v<View>(R.id.img_editprofile).performClick()
        waitFor { at() == R.id.navigation_editprofile }
        assertEquals("0507654321", text(R.id.txt_editphone))
        v<EditText>(R.id.txt_editfullname).setText("Omar H. Haddad")
        v<EditText>(R.id.txt_editphone).setText("0500000000")
        v<EditText>(R.id.txt_editmail).setText("omar@bright.example")
        v<View>(R.id.btn_save).performClick()
        waitFor { getTextOfLatestToast() == "Profile updated successfully" }
        assertEquals("Omar H. Haddad", SharedPref.user_name)
        // user_name is cleared and the user logs in again, so all three values must come from the
        // profile the server stored.
        SharedPref.user_name = ""
        login("driver1", "driver123", "1")
        assertEquals(listOf("Omar H. Haddad", "0500000000", "omar@bright.example"),
            listOf(SharedPref.user_name, SharedPref.phone, SharedPref.email))
    }

    @Test
    fun maidAttendanceTimeInAndOutAndSearchByName() {
        main = signIn("driver1", "driver123", "1")
        tab(R.id.navigation_more)
        v<View>(R.id.l_maidattendencesettings).performClick()
        waitFor { rows(R.id.rv_maidAttendence) == 4 }
        val button = { v<RecyclerView>(R.id.rv_maidAttendence).getChildAt(0).findViewById<TextView>(R.id.btn_maidstart) }
        // The trailing spaces are part of the button's exact text.
        assertEquals("Time In   ", button().text)
        button().performClick()
        waitFor { button().text == "Time Out" }
        assertEquals("Sita Rai is in", getTextOfLatestToast())
        button().performClick()
        waitFor { button().text == "Time In   " }
        v<View>(R.id.img_search).performClick()
        val query = v<ViewGroup>(R.id.search_view).getChildAt(0) as EditText
        query.setText("an")
        // "an" matches 2 of the 4 stub names.
        waitFor { rows(R.id.rv_maidAttendence) == 2 }
        query.setText("maria")
        // "maria" matches "Maria Santos", so the search ignores letter case.
        waitFor { rows(R.id.rv_maidAttendence) == 1 }
        button().performClick()
        waitFor { button().text == "Time Out" }
        assertEquals("Maria Santos is in", getTextOfLatestToast())
        button().performClick()
        waitFor { getTextOfLatestToast() == "Maria Santos is out" }
        assertEquals("Time In   ", button().text)
        // Back with the search open clears the query and stays on the attendance screen, with all
        // 4 rows showing again.
        main.onBackPressed()
        waitFor { rows(R.id.rv_maidAttendence) == 4 }
        assertEquals(R.id.navigation_maidattendence, at())
    }

    @Test
    fun otherDatesShowWhenTodayHasNoBookings() {
        main = signIn("crew1", "crew123", "0")
        waitFor { rows(R.id.rv_bookingtimeing) == 4 }
        // Room stores schedule_date as dd-MM-yyyy, so today has to be formatted that way for the
        // delete to match.
        val today = SimpleDateFormat("dd-MM-yyyy").format(Date())
        BookingsRepository.database!!.openHelper.writableDatabase
            .execSQL("DELETE FROM bookings_table WHERE schedule_date = ?", arrayOf(today))
        v<View>(R.id.img_filter).performClick()
        getLatestDialog().findViewById<View>(R.id.checkbox_condition_all).performClick()
        // Choosing all reloads the bookings from Room, and only the 2 remaining dates are listed.
        waitFor { v<RecyclerView>(R.id.rv_bookingdates).adapter!!.itemCount == 2 }
    }

    @Test
    fun anEmptyScheduleArrivingAfterTheJobsViewIsGoneIsDropped() {
        main = signIn("crew1", "crew123", "0")
        waitFor { rows(R.id.rv_bookingtimeing) == 4 }
        // The fragment is captured before leaving the tab, because after the switch fragment()
        // returns the payments fragment.
        val jobs = fragment() as JobsFragment
        tab(R.id.navigation_payment)
        // A null view means the fragment's view was destroyed while the fragment object still
        // exists.
        waitFor { jobs.view == null }
        // a device's main thread dies of an uncaught exception; here it is kept to be checked
        var crash: Throwable? = null
        // The handler is swapped so that an exception thrown on this thread is recorded. The
        // finally block restores it for later tests.
        val thread = Thread.currentThread()
        val before = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            // The stub has no schedule for this date, so the answer arrives empty, after the view
            // is gone.
            jobs.callBookingDate("01-01-2000", -1, arrayListOf(-1))
            waitFor { jobs.newbookinglist.isEmpty() }
        } finally {
            thread.uncaughtExceptionHandler = before
        }
        assertEquals(null, crash)
    }

    @Test
    fun tokenErrorOnTheBellEndsTheSessionAndEmptiesTheLocalTables() {
        main = signIn("driver1", "driver123", "1")
        val dao = BookingsRepository.database!!.dao
        // Room holds 3 dates before the session ends.
        assertEquals(3, runBlocking { dao.getDates() }.size)
        SharedPref.token = "expired"
        // The new activity requests the bell data with the expired token. The test then expects
        // LoginActivity to start, LocationService to stop and the tables to empty.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { started() == LoginActivity::class.java.name }
        assertEquals(0, SharedPref.user_id)
        assertEquals(LocationService::class.java.name, shadowOf(main).nextStoppedService.component!!.className)
        waitFor { runBlocking { dao.getDates() }.isEmpty() }
    }

    @Test
    fun aDeniedLocationIsNotAskedAgainOnTheResumeRightAfterButIsLater() {
        session("crew1", "crew123", "0")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = home.get()
        // setup() requests the location permission, and the test answers it with a denial.
        val asked = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        home.pause().resume()
        // On the first resume after the denial, no new request is made, so the last request is
        // still the same object.
        assertSame(asked, shadowOf(main).lastRequestedPermission)
        home.pause().resume()
        // The next resume asks again, which produces a new request object.
        assertNotSame(asked, shadowOf(main).lastRequestedPermission)
    }

    @Test
    fun aPaymentAnswerWithoutAListShowsNoPayments() {
        main = signIn("driver1", "driver123", "1")
        tab(R.id.navigation_payment)
        waitFor { rows(R.id.rv_paymentlist) == 4 }
        val payments = ViewModelProvider(fragment()).get(PaymentFragmentViewModel::class.java)
        (payments.paymentlistStatus as MutableLiveData).value = ResponsePayment(0.0, null, "Payment list", "success")
        waitFor { shown(R.id.l_noPaymentsList) && !shown(R.id.rv_paymentlist) }
    }

    @Test
    fun aRecycledRowShowsOnlyWhatItsOwnRowHas() {
        // This activity is used only as a Context for inflating and binding rows.
        val ctx = Robolectric.buildActivity(CompanyCodeActivity::class.java).setup().get()
        val visible = { row: RecyclerView.ViewHolder, id: Int -> row.itemView.findViewById<View>(id).visibility == View.VISIBLE }
        val booking = { paid: Int? -> ScheduleResponse(shift_start = "08:00", shift_end = "10:00", paymentStatus = paid) }
        // The row is bound to the booking with no payment status and then to the paid one. The
        // pay-status icon must show for the paid booking.
        assertTrue(visible(BookingsAdapter(ctx, listOf(booking(null), booking(1))) { _, _, _ -> }.row(ctx, 0, 1), R.id.img_paystatus))

        val slots = TimeBookingsAdapter(ctx, listOf(SceduleTimeingResponse("d", "08:00", 1, listOf(booking(1))),
            SceduleTimeingResponse("d", "09:00", 1, emptyList()))) { _, _, _ -> }
        // After being rebound from a slot with one booking to an empty slot, the nested list must
        // hold 0 items.
        assertEquals(0, slots.row(ctx, 0, 1).rv_bookings.adapter?.itemCount ?: 0)

        val maids = MaidListAdapter(ctx, listOf(MaidDetails(maid_name = "Sita Rai")))
        val maid = maids.row(ctx)
        // Binding a maid with no photo must replace the preset image with nomaidimage.
        maid.img_maid.setImageResource(R.drawable.ic_user_icon) // the photo of the maid the row showed before
        maids.bindViewHolder(maid, 0)
        assertEquals(R.drawable.nomaidimage, shadowOf(maid.img_maid.drawable).createdFromResId)

        // paid(n) builds a payment with n maids named M0, M1 and so on.
        val paid = { n: Int -> PaymentListItem(shiftStart = "08:00", shiftEnd = "10:00", maidDetails = List(n) { PaidMaid(maidName = "M$it") }) }
        val payments = PaymentListAdapter(ctx, listOf(paid(3), paid(4), paid(0)))
        val payment = payments.row(ctx, 0, 1)
        // After binding 3 maids and then 4, the remaining-count label is visible.
        assertTrue(visible(payment, R.id.txt_remaining))
        payments.bindViewHolder(payment, 2)
        // Rebinding the same row to a payment with 0 maids hides the first maid's name and photo.
        assertTrue(!visible(payment, R.id.txt_maid1) && !visible(payment, R.id.img_maid1))

        var sent = 0
        val attendance = AttendanceMaid(maidAttandence = "0", maidName = "Sita Rai", maid_image = "")
        val maidsIn = MaidAttendenceAdapter(ctx, listOf(attendance, attendance.copy(maidAttandence = "1"))) { _, status, _, _ -> sent = status }
        val first = maidsIn.row(ctx, 0)
        // Binding a second holder to the row whose status is "1" must not change what the first
        // row's click sends. Clicking the row with status "0" reports 1.
        maidsIn.row(ctx, 1)
        first.btn_maidstart.performClick()
        assertEquals(1, sent)
    }
}
