/*
 * Drives BookingDetailsActivity end to end against the stub server: details read from Room, call
 * and directions, maid attendance, start and stop, payment, cancel, transfer, the key menu, the
 * invoice with its PDF, the signature, status-dependent buttons and token errors. Each test signs
 * in through the login view model as crew or driver, then opens the activity with the extras
 * JobsFragment would pass. It clicks through the screen and polls with waitFor until Room, the
 * details nav destination or a dialog shows the change. row() reads the local copy of a booking,
 * while fromServer() first re-syncs Room so the check reflects what the server saved. Bookings
 * 1001, 1002, 1003 and 1005 are stub bookings in different states and on different dates.
 */
package com.dorverel.emaidcrewapp.details

import android.app.AlertDialog
import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.StubServerRule
import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.database.tables.BookingsTable
import com.dorverel.emaidcrewapp.session
import com.dorverel.emaidcrewapp.waitFor
import com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.BookingDetailsViewModel
import com.dorverel.emaidcrewapp.ui.activity.detail.BookingDetailsActivity
import com.dorverel.emaidcrewapp.ui.activity.pdfviewer.PdfViewerActivity
import com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.adapter.MaidOnBoardAdapter
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

/** Booking details (PROJECT.md jobs 13 to 20) against the stub server, opened as the Jobs tab opens it. */
@RunWith(RobolectricTestRunner::class)
class BookingDetailsTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val stub = StubServerRule()

    /**
     * Driver sessions use type "1" and crew sessions "0". Start, maid status and transfer tests
     * sign in as driver.
     */
    private fun signIn(driver: Boolean) =
        if (driver) session("driver1", "driver123", "1") else session("crew1", "crew123", "0")

    /**
     * The first Room row for the booking id, or null when none is stored.
     */
    private fun row(id: String) = runBlocking { BookingsRepository.NewCustomerDetailsFromDB(app, id) }!!.firstOrNull()

    /** The bookings fetched again into Room, so a row shows what the server holds. */
    private fun fromServer(id: String): BookingsTable? {
        // A new view model fetches today's bookings into Room. check() fails the test unless the
        // fetch reported success.
        val sync = BookingDetailsViewModel()
        runBlocking { sync.fetDatFromServer(app, SimpleDateFormat("yyyy/MM/dd").format(Date())) }
        check(sync.bookingsDetailsfetch.value?.status == "success")
        return row(id)
    }

    /** The extras JobsFragment puts on the booking tapped in its list. */
    private fun extras(id: String) = row(id)!!.let { b ->
        Intent(app, BookingDetailsActivity::class.java)
            .putExtra("Customer_Id", b.customer_id.toString())
            .putExtra("Booking_id", b.booking_id.toString())
            .putExtra("Schedule_date", b.schedule_date.toString())
            .putExtra("Service_status", b.service_status.toString())
            .putExtra("Shift_start_time", b.shift_start)
            .putExtra("Shift_end_time", b.shift_end)
            .putExtra("Customer_address", b.customerAddress)
    }

    private fun open(id: String): BookingDetailsActivity {
        // setup() takes the activity through create, start and resume.
        val a = Robolectric.buildActivity(BookingDetailsActivity::class.java, extras(id)).setup().get()
        // Details and maids load asynchronously. Wait until the customer name from the booking row
        // and at least one maid row are both shown.
        waitFor { a.text(R.id.txt_customername).isNotEmpty() && a.findViewById<RecyclerView>(R.id.rv_maidlistdetails).childCount > 0 }
        return a
    }

    private fun BookingDetailsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun BookingDetailsActivity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * The id of the current destination in the details fragment's nav graph, used to tell which
     * step the screen is on.
     */
    private fun BookingDetailsActivity.at() = findNavController(R.id.fragment_details).currentDestination!!.id

    /**
     * The newest AlertDialog still showing. ProgressDialog is an AlertDialog subclass, so it is
     * excluded explicitly. last() throws if no dialog is left.
     */
    private fun dialog(): AlertDialog =
        ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing && it !is ProgressDialog }

    private fun confirm() = dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /**
     * Attendance values for the maids matching this booking's customer, shift, date and address,
     * in Room order.
     */
    private fun maidAttendance(id: String) = row(id)!!.let { b ->
        runBlocking { BookingsRepository.NewMailListFromDB(app, b.customer_id.toString(), b.shift_start, b.shift_end, b.schedule_date, b.customerAddress) }!!
            .map { it.maid_attandence }
    }

    private fun maidDialog(a: BookingDetailsActivity): AlertDialog {
        // Tapping the first maid row opens her dialog, recognised by its maid-name view.
        a.findViewById<RecyclerView>(R.id.rv_maidlistdetails).getChildAt(0).performClick()
        waitFor { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.txt_maidname) != null } }
        return dialog()
    }

    /** Taps the first maid, then Maid In / Out in her dialog. */
    private fun toggleFirstMaid(a: BookingDetailsActivity) = maidDialog(a).also { it.findViewById<View>(R.id.btn_maidstatus_changer).performClick() }

    /** Driver: maid in, then start confirmed. */
    private fun start(id: String): BookingDetailsActivity {
        signIn(driver = true)
        val a = open(id)
        toggleFirstMaid(a)
        // Start is clicked on every poll because the confirmation only appears once the maid-in
        // has been saved. Until then a click shows no dialog.
        waitFor { a.click(R.id.btn_start); ShadowDialog.getLatestDialog() !is ProgressDialog && dialog().isShowing }
        confirm()
        // Status 1 in Room and a visible start time mark the booking as started.
        waitFor { row(id)!!.service_status == 1 && a.findViewById<View>(R.id.tv_start_time).visibility == View.VISIBLE }
        return a
    }

    private fun startAndStop(id: String): BookingDetailsActivity {
        val a = start(id)
        // Stop moves the nav graph to payment details once the looper has run.
        a.click(R.id.btn_stop)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_paymentdetails, a.at())
        return a
    }

    private fun popup(a: BookingDetailsActivity): PopupMenu {
        // Opens the options popup and returns the popup Robolectric recorded last.
        a.click(R.id.img_option)
        return ShadowPopupMenu.getLatestPopupMenu()
    }

    /**
     * Calls the popup's item listener directly with the chosen item, as a tap on it would.
     */
    private fun PopupMenu.choose(item: Int) = shadowOf(this).onMenuItemClickListener.onMenuItemClick(menu.findItem(item))

    @Test
    fun detailsFromRoomWithCallAndDirections() {
        signIn(driver = false)
        val a = open("1002")
        // These values come from the Room row synced at sign-in.
        assertEquals("John Carter", a.text(R.id.txt_customername))
        assertEquals("09:00 AM - 12:00 PM", a.text(R.id.txt_servicetime))
        assertEquals("AED 210", a.text(R.id.txt_serviceamount_value))
        // Booking 1002 has two maids.
        assertEquals(2, a.findViewById<RecyclerView>(R.id.rv_maidlistdetails).childCount)
        // Transfer is hidden in a crew session.
        assertEquals(View.GONE, a.findViewById<View>(R.id.btn_transfer).visibility)
        a.click(R.id.img_call)
        val dial = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0551112233", dial.dataString)
        // The directions intent carries the booking's coordinates and targets the maps package. A
        // matching activity is registered so the click resolves to it.
        val maps = Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=25.1972,55.2744")).setPackage("com.google.android.apps.maps")
        shadowOf(app.packageManager).addResolveInfoForIntent(maps, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.google.android.apps.maps"; name = "Maps" }
        })
        a.click(R.id.img_direction)
        assertEquals(maps.dataString, shadowOf(a).nextStartedActivity.dataString)
        // a recycled row still holding another maid's photo, bound to a maid with no image
        val maids = a.findViewById<RecyclerView>(R.id.rv_maidlistdetails)
        val holder = maids.findViewHolderForAdapterPosition(0) as MaidOnBoardAdapter.ViewHolder
        holder.img_maid.setImageResource(R.drawable.ic_circle_green)
        (maids.adapter as MaidOnBoardAdapter).onBindViewHolder(holder, 0)
        // Binding must set the placeholder itself rather than keep the recycled row's earlier
        // drawable.
        assertEquals(R.drawable.nomaidimage, shadowOf(holder.img_maid.drawable).createdFromResId)
    }

    @Test
    fun tapsWhileTheBookingRowIsNotLoaded() {
        signIn(driver = false)
        // no row has this booking id: the customer's maids load, the booking's details never do
        val a = Robolectric.buildActivity(BookingDetailsActivity::class.java, extras("1002").putExtra("Booking_id", "9999")).setup().get()
        // Only the maid list can appear here, so the wait does not include the customer name.
        waitFor { a.findViewById<RecyclerView>(R.id.rv_maidlistdetails).childCount > 0 }
        a.click(R.id.img_call)
        // Without a booking row, call and directions show a toast instead of starting an activity.
        assertEquals("Contact information not available", ShadowToast.getTextOfLatestToast())
        a.click(R.id.img_direction)
        assertEquals("Location information not available", ShadowToast.getTextOfLatestToast())
        a.click(R.id.btn_stop)
        shadowOf(Looper.getMainLooper()).idle()
        // Stop leaves the screen on the details destination when no booking is loaded.
        assertEquals(R.id.navigation_bookingdetails, a.at())
    }

    @Test
    fun maidDialogShowsNextSchedulesAndMarksMaidIn() {
        signIn(driver = true)
        val a = open("1002")
        a.click(R.id.btn_start)
        // With no maid marked in, start shows no confirmation.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it !is ProgressDialog })
        val d = toggleFirstMaid(a)
        assertEquals("Anna Cruz", d.findViewById<TextView>(R.id.txt_maidname).text.toString())
        // The maid dialog lists her two next schedules.
        assertEquals(2, d.findViewById<RecyclerView>(R.id.rv_timeSchedule).adapter!!.itemCount)
        // After the toggle, Room holds "1" for the first maid and "0" for the second.
        waitFor { maidAttendance("1002") == listOf("1", "0") }
        waitFor { a.click(R.id.btn_start); ShadowDialog.getLatestDialog() !is ProgressDialog && dialog().isShowing }
        assertEquals("Do you want to start this booking?", shadowOf(dialog()).message.toString())
    }

    @Test
    fun startChangesServerRoomAndScreen() {
        val a = start("1002")
        // The server also holds status 1 after the re-sync.
        assertEquals(1, fromServer("1002")!!.service_status)
        assertTrue(a.text(R.id.tv_start_time).isNotEmpty())
        a.click(R.id.btn_start)
        // Start on a booking that is already started shows no dialog.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it !is ProgressDialog })
    }

    @Test
    fun finishRecordsModeAmountReceiptAndNotes() {
        val a = startAndStop("1002")
        // The paid field is prefilled from the booking amount with two decimals: 210 becomes
        // "210.00".
        assertEquals("210.00", (a.findViewById<EditText>(R.id.txt_paid_value)).text.toString())
        // The card mode is chosen before the amount is overwritten with 150.
        a.click(R.id.l_card)
        a.findViewById<EditText>(R.id.txt_paid_value).setText("150")
        a.findViewById<EditText>(R.id.txt_receiptnumbervalue).setText("R-9")
        a.findViewById<EditText>(R.id.edit_notes).setText("Paid by card")
        a.click(R.id.btn_finishbooking)
        confirm()
        // Status 2 marks the booking finished, and the screen returns to the details destination.
        waitFor { row("1002")!!.service_status == 2 && a.at() == R.id.navigation_bookingdetails }
        val b = fromServer("1002")!!
        assertEquals(2, b.service_status)
        assertEquals(150.0, b.paidAmount!!, 0.0)
        // The server records the amount 150 and the mode "Card" chosen on screen.
        assertEquals("Card", b.mop)
    }

    @Test
    fun tokenErrorOnFinishEmptiesRoom() {
        val a = startAndStop("1002")
        SharedPref.token = "expired"
        a.click(R.id.l_cash)
        a.click(R.id.btn_finishbooking)
        confirm()
        // The rejected token finishes the activity and empties Room.
        waitFor { a.isFinishing && row("1002") == null }
        // user_id 0 shows the session was cleared as well.
        assertEquals(0, SharedPref.user_id)
    }

    @Test
    fun cancelWithAChosenReason() {
        val a = startAndStop("1002")
        a.click(R.id.btn_cancelservice)
        // The cancel sheet loads its reasons from the server; wait until all four rows are bound.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_reasonlist)?.childCount == 4 }
        val sheet = ShadowDialog.getLatestDialog()
        // Checks the second reason before cancelling.
        sheet.findViewById<RecyclerView>(R.id.rv_reasonlist).getChildAt(1).findViewById<CheckBox>(R.id.checkb_reason).performClick()
        sheet.findViewById<View>(R.id.btn_cancel).performClick()
        // Status 3 marks the booking cancelled, and the activity finishes.
        waitFor { row("1002")!!.service_status == 3 && a.isFinishing }
        assertEquals(3, fromServer("1002")!!.service_status)
    }

    @Test
    fun transferToAZoneSelectedOnly() {
        signIn(driver = true)
        val a = open("1003")
        a.click(R.id.btn_transfer)
        // A zone transfer lists two targets.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_transferSchedule)?.childCount == 2 }
        val d = dialog()
        assertEquals("Transfer Zone", d.findViewById<TextView>(R.id.transfer_title).text.toString())
        d.findViewById<RecyclerView>(R.id.rv_transferSchedule).getChildAt(0).performClick()
        d.findViewById<View>(R.id.transferButton).performClick()
        // A second dialog asks whether to move only the selected booking.
        dialog().findViewById<View>(R.id.btn_selectedonly).performClick()
        // The transferred booking leaves Room, and the activity finishes.
        waitFor { row("1003") == null && a.isFinishing }
        // After a re-sync the server no longer lists 1003 for this user either.
        assertEquals(null, fromServer("1003"))
    }

    @Test
    fun transferAllToADriver() {
        signIn(driver = true)
        // With is_driver_based "yes", the transfer list offers drivers instead of zones.
        SharedPref.is_driver_based = "yes"
        val a = open("1003")
        a.click(R.id.btn_transfer)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_transferSchedule)?.childCount == 1 }
        val d = dialog()
        assertEquals("Transfer Driver", d.findViewById<TextView>(R.id.transfer_title).text.toString())
        d.findViewById<RecyclerView>(R.id.rv_transferSchedule).getChildAt(0).performClick()
        d.findViewById<View>(R.id.transferButton).performClick()
        // Only 1003 moves; 1002 stays in Room.
        waitFor { row("1003") == null && row("1002") != null && a.isFinishing }
        assertEquals(null, fromServer("1003"))
    }

    @Test
    fun optionsMenuAddsAndRemovesKey() {
        signIn(driver = false)
        val a = open("1002")
        var menu = popup(a)
        // With no key held, only "add key" is offered.
        assertTrue(menu.menu.findItem(R.id.navigation_addkey).isVisible && !menu.menu.findItem(R.id.navigation_removekey).isVisible)
        menu.choose(R.id.navigation_addkey)
        confirm()
        // keyStatus "1" in Room and a visible key icon confirm the key was added.
        waitFor { row("1002")!!.keyStatus == "1" && a.findViewById<View>(R.id.img_key).visibility == View.VISIBLE }
        assertEquals("1", fromServer("1002")!!.keyStatus)
        menu = popup(a)
        assertTrue(menu.menu.findItem(R.id.navigation_removekey).isVisible)
        menu.choose(R.id.navigation_removekey)
        confirm()
        // Removing the key sets keyStatus "0" and hides the icon.
        waitFor { row("1002")!!.keyStatus == "0" && a.findViewById<View>(R.id.img_key).visibility == View.GONE }
        assertEquals("0", fromServer("1002")!!.keyStatus)
    }

    /**
     * Searches the view tree for a text view whose text equals t exactly.
     */
    private fun hasText(v: View, t: String): Boolean = (v is TextView && v.text.toString() == t) ||
        (v is android.view.ViewGroup && (0 until v.childCount).any { hasText(v.getChildAt(it), t) })

    private fun invoice(): BookingDetailsActivity {
        val a = startAndStop("1002")
        a.click(R.id.btn_invoice)
        // The invoice is reached from payment details. Wait for its two detail rows.
        waitFor { a.at() == R.id.detailInvoiceFragment && a.findViewById<RecyclerView>(R.id.rv_details).childCount == 2 }
        return a
    }

    /** What the platform's DownloadManager does with the last request: the file lands in Downloads. */
    private fun download(): File {
        // Does what DownloadManager would do with the newest request: fetch its URL and write the
        // bytes to Downloads under the request title plus ".pdf".
        val dm = shadowOf(app.getSystemService(DownloadManager::class.java))
        waitFor { dm.requestCount > 0 }
        // Request ids are probed from 0 up to requestCount, keeping those that exist. The last one
        // found is the newest request.
        val request = shadowOf((0L..dm.requestCount).mapNotNull { dm.getRequest(it) }.last())
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), request.title.toString() + ".pdf")
        file.parentFile!!.mkdirs()
        // Points external storage at the directory above Downloads, so the app's share path finds
        // the file written here.
        ShadowEnvironment.setExternalStorageDirectory(file.parentFile!!.parentFile!!.toPath())
        file.writeBytes(java.net.URL(request.uri.toString()).readBytes())
        return file
    }

    @Test
    fun invoiceShownMailedDownloadedSharedAndViewed() {
        val a = invoice()
        assertEquals("John Carter", a.text(R.id.txt_name))
        assertEquals("AED 220.50", a.text(R.id.txt_total_amount))
        assertEquals("Anna Cruz", a.findViewById<RecyclerView>(R.id.rv_crew_details).getChildAt(0).findViewById<TextView>(R.id.txt_crew_name).text)
        val pdf = download()
        // A PDF file starts with the four bytes "%PDF".
        assertEquals("%PDF", String(pdf.readBytes(), 0, 4))
        a.click(R.id.layout_downloadPdf)
        // This click ends in a toast saying the invoice was sent to the customer's mail.
        waitFor { ShadowToast.getTextOfLatestToast() == "Invoice INV-0001 sent to john.carter@mail.example" }
        a.click(R.id.layout_sharePdf)
        // Share starts a chooser, and the send intent is nested in its EXTRA_INTENT.
        val send = shadowOf(a).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        // The stream is a content URI from the app's file provider pointing at the downloaded
        // file's name.
        assertEquals("content://com.dorverel.emaidcrewapp.provider/downloads/" + pdf.name, send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        a.click(R.id.showPdf)
        assertEquals(PdfViewerActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        // Robolectric only records started activities, so the viewer is built by hand.
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java).setup().get()
        // the served PDF is fetched for PdfRenderer, which has no native side under Robolectric
        waitFor { File(viewer.cacheDir, "invoice.pdf").readBytes().contentEquals(pdf.readBytes()) }
    }

    @Test
    fun customerSignatureUploaded() {
        val a = invoice()
        a.click(R.id.btn_customer_sign)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.signatureFragment, a.at())
        val pad = a.findViewById<View>(R.id.signature_pad)
        // Down at 10, move to 80 and up at 90, each with y at half of x, draw one stroke on the
        // pad.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 90f)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0))
        }
        a.click(R.id.btn_save)
        // After saving, the screen is back on the invoice and the sign button is hidden.
        waitFor { a.at() == R.id.detailInvoiceFragment && a.findViewById<View>(R.id.btn_customer_sign)?.visibility == View.GONE }
        // The regenerated invoice PDF now records the customer signature.
        assertTrue(String(download().readBytes()).contains("Customer signature: signed"))
    }

    @Test
    fun buttonsFollowStatusAndDate() {
        signIn(driver = true)
        val done = open("1001")
        // Booking 1001 is already finished, so start, stop and transfer change nothing.
        for (id in listOf(R.id.btn_start, R.id.btn_stop, R.id.btn_transfer)) done.click(id)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_bookingdetails, done.at())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it !is ProgressDialog })
        val menu = popup(done)
        // A finished booking offers the invoice but not the key actions.
        assertTrue(menu.menu.findItem(R.id.navigation_invoice).isVisible && !menu.menu.findItem(R.id.navigation_addkey).isVisible)
        menu.choose(R.id.navigation_invoice)
        waitFor { done.at() == R.id.detailInvoiceFragment }
        // Booking 1005 is dated tomorrow, so its maid dialog hides the status button.
        val tomorrow = open("1005")
        maidDialog(tomorrow).let { assertEquals(View.GONE, it.findViewById<View>(R.id.btn_maidstatus_changer).visibility) }
        tomorrow.click(R.id.btn_transfer)
        tomorrow.click(R.id.btn_stop)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_bookingdetails, tomorrow.at())
        // Exactly one non-progress dialog is left showing.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && it !is ProgressDialog })
    }

    @Test
    fun tokenErrorSignsOut() {
        signIn(driver = true)
        val a = open("1003")
        SharedPref.token = "expired"
        a.click(R.id.btn_transfer)
        waitFor { a.isFinishing }
        val login = shadowOf(a).nextStartedActivity
        assertEquals("com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity", login.component!!.className)
        // LoginActivity starts in a new task that clears the old one, so no screen of the ended
        // session remains.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags)
        assertEquals(0, SharedPref.user_id)
    }

    @Test
    fun emptyListsAndMissingFields() {
        val a = start("1002")
        // A second HTTP server that answers every path with the same success JSON: empty transfer
        // and reason lists, maid details without an image or schedules, and a message. Port 0 lets
        // the system pick a free port.
        val empty = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        empty.createContext("/") { ex ->
            val body = """{"status":"success","message":"No invoice yet","transfer_list":[],"reasons":[],
                "maid_details":{"maid_name":"Anna Cruz","next_schedules":[]}}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        empty.start()
        // Redirects the app's following API calls to this server.
        SharedPref.baseurl = "http://127.0.0.1:${empty.address.port}/"
        try {
            a.click(R.id.btn_transfer)
            // An empty transfer list shows a message on screen and opens no dialog.
            waitFor { hasText(a.window.decorView, "Transfer List is empty") }
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it !is ProgressDialog })
            // maid details without an image: the dialog shows with the placeholder
            maidDialog(a).let { assertEquals("Anna Cruz", it.findViewById<TextView>(R.id.txt_maidname).text.toString()); it.dismiss() }
            a.click(R.id.btn_stop)
            shadowOf(Looper.getMainLooper()).idle()
            // an invoice answer without details only shows its message
            a.click(R.id.btn_invoice)
            waitFor { ShadowToast.getTextOfLatestToast() == "No invoice yet" }
            a.click(R.id.btn_cancelservice)
            // Without reasons, the sheet shows its no-reason text and hides the list.
            waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.txt_noreason)?.visibility == View.VISIBLE }
            assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById<View>(R.id.rv_reasonlist).visibility)
        } finally {
            // Stopped in finally, so the server is released even when an assertion fails.
            empty.stop(0)
        }
    }
}
