package com.dorverel.emaidcrewapp.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.freshApp
import com.dorverel.emaidcrewapp.signIn
import com.dorverel.emaidcrewapp.ui.activity.detail.BookingDetailsActivity
import com.dorverel.emaidcrewapp.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class JobsTest {
    private val server = StubServer.start(0)

    @Before
    fun setUp() = freshApp()

    @After
    fun tearDown() = server.stop()

    private fun slots(main: View) = main.findViewById<RecyclerView>(R.id.rv_bookingtimeing)

    private fun slotCount(main: View): Int {
        val slots = slots(main)
        return if (slots.visibility == View.VISIBLE && slots.childCount > 0) slots.adapter!!.itemCount else 0
    }

    @Test
    fun datesAndSlotsFromRoomAndTapOpensDetails() {
        val main = signIn(server, "driver1", "driver123", "1")
        val root = main.window.decorView
        waitFor { slotCount(root) > 0 }
        val dates = main.findViewById<RecyclerView>(R.id.rv_bookingdates)
        assertEquals(3, dates.adapter!!.itemCount)
        assertEquals("Today", dates.getChildAt(0).findViewById<TextView>(R.id.txt_date).text)
        assertEquals("Downtown", main.findViewById<TextView>(R.id.txt_zone).text)
        assertEquals(4, slotCount(root))
        val card = slots(root).getChildAt(0).findViewById<RecyclerView>(R.id.rv_bookings).getChildAt(0)
        assertEquals("Peter Novak", card.findViewById<TextView>(R.id.tv_name).text)
        card.findViewById<View>(R.id.cv_booking).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(BookingDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("1001", next.getStringExtra("Booking_id"))
    }

    @Test
    fun statusFilterNarrowsSlotsAndEmptyShowsNoBookings() {
        val main = signIn(server, "crew1", "crew123", "0")
        val root = main.window.decorView
        waitFor { slotCount(root) == 4 }
        main.findViewById<View>(R.id.img_filter).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.checkbox_conditions_pending).performClick()
        waitFor { slotCount(root) == 3 }
        dialog.findViewById<View>(R.id.checkbox_conditions_pending).performClick()
        dialog.findViewById<View>(R.id.checkbox_conditions_Cancelled).performClick()
        waitFor { main.findViewById<View>(R.id.l_nobookingsList).visibility == View.VISIBLE }
        assertEquals(View.GONE, slots(root).visibility)
        dialog.findViewById<View>(R.id.checkbox_condition_all).performClick()
        waitFor { slotCount(root) == 4 }
    }

    @Test
    fun pullToRefreshAndSyncIconFetchBookingsAgain() {
        val main = signIn(server, "driver1", "driver123", "1")
        val root = main.window.decorView
        waitFor { slotCount(root) == 4 }
        val dao = BookingsRepository.database!!.dao
        runBlocking { dao.deleteBookings() }
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { ShadowToast.getTextOfLatestToast() == "Refreshed" }
        assertEquals(3, runBlocking { dao.getDates() }.size)

        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.navigation_more
        waitFor { main.findViewById<View>(R.id.img_sync).visibility == View.VISIBLE }
        runBlocking { dao.deleteBookings() }
        main.findViewById<View>(R.id.img_sync).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Updated" }
        assertEquals(3, runBlocking { dao.getDates() }.size)
    }

    @Test
    fun backOnJobsAsksThenExits() {
        val main = signIn(server, "crew1", "crew123", "0")
        main.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        assertTrue(main.isFinishing)
    }
}
