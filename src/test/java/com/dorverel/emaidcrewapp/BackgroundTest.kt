/*
 * Robolectric tests for the app's background work, each run against a fresh stub server.
 * LocationService sends GPS fixes and reacts to a rejected token, the notification refresh empties
 * Room, and push messages are handled by three services. Most tests first sign in through the real
 * company-code and login screens, so SharedPref holds a session and Room holds bookings. They then
 * drive services through Robolectric's service controller, simulate fixes on the shadow
 * LocationManager, and poll with waitFor until the server, Room or the preferences show the
 * result. Setting SharedPref.token to "expired" before an action is how the token-error paths are
 * reached.
 */
package com.dorverel.emaidcrewapp

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.core.os.bundleOf
import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.network.ApiClient
import com.dorverel.emaidcrewapp.service.LocationService
import com.dorverel.emaidcrewapp.service.MyFirebaseMessagingService
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.dorverel.emaidcrewapp.utils.notification.FirebaseNotificationService
import com.dorverel.emaidcrewapp.utils.notification.Myservices
import com.dorverel.emaidcrewapp.utils.notification.NotificationDioalogue
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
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
import org.robolectric.shadows.ShadowToast

/** Location tracking and push messages (issue 6). */
@RunWith(RobolectricTestRunner::class)
class BackgroundTest {
    @get:Rule
    val stub = StubServerRule()
    /**
     * This is a getter rather than a stored value because StubServerRule.server is lateinit and
     * only set in before(). Reading it during construction would throw.
     */
    private val server get() = stub.server
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Waits for LoginActivity to start its next activity, so the session's user_id and token are
     * stored before the test goes on.
     */
    private fun signedIn(): LoginActivity =
        login("crew1", "crew123").also { waitFor { shadowOf(it).nextStartedActivity != null } }

    /** Started as MainActivity starts it once location is granted and on (login() sets both). */
    private fun locationService() = Robolectric.buildService(LocationService::class.java,
        Intent(app, LocationService::class.java)).create().startCommand(0, 1).get()

    /**
     * Pushes one fix (latitude 25.2, longitude 55.3) to the listeners registered on the shadow
     * LocationManager. Only a service that is already listening receives it, so locationService()
     * must run first.
     */
    private fun fix() = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.2; longitude = 55.3 })

    @Test
    fun locationFixReachesTheServer() {
        signedIn()
        locationService()
        fix()
        // The upload completes on a network thread, so poll until the server has recorded a
        // location for the signed-in user id.
        waitFor { server.lastLocation(SharedPref.user_id) != null }
        // The server keeps the coordinates as strings, so the fix is compared as "25.2" and
        // "55.3".
        assertEquals(listOf("25.2", "55.3"), server.lastLocation(SharedPref.user_id)!!.toList())
    }

    @Test
    fun tokenErrorStopsTheServiceAndClearsTheLogin() {
        signedIn()
        // The test expects the server to reject this token on the location upload that the next
        // fix triggers.
        SharedPref.token = "expired"
        val service = locationService()
        fix()
        // Polls until the service has called stopSelf in reaction to the rejected upload.
        waitFor { shadowOf(service).isStoppedBySelf }
        // An empty token shows that the stored login was cleared.
        assertEquals("", SharedPref.token)
    }

    @Test
    fun startedTwiceTheServiceListensOnceAndStopsListeningWhenDestroyed() {
        // This test starts the service without the login() helper, so it grants the location
        // permission itself.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        // A lambda, so each call reads the current number of GPS listeners.
        val requests = { shadowOf(app.getSystemService(LocationManager::class.java)).getLocationRequests(LocationManager.GPS_PROVIDER).size }
        // Start ids 1 and 2 model two starts of one service instance; only one listener may
        // result.
        val service = Robolectric.buildService(LocationService::class.java).create().startCommand(0, 1).startCommand(0, 2)
        assertEquals(1, requests())
        // destroy() runs onDestroy, after which no GPS request may remain registered.
        service.destroy()
        assertEquals(0, requests())
    }

    @Test
    fun tokenErrorOnTheNotificationRefreshEmptiesRoom() {
        signedIn()
        // Precondition: login synced at least one booking date. Without it, the later empty check
        // would prove nothing.
        assertTrue(runBlocking { BookingsRepository.getBookingDates(app) }!!.isNotEmpty())
        SharedPref.token = "expired"
        // updateBookings is launched off the test thread, so waitFor can keep running the main
        // looper while the refresh is in flight.
        GlobalScope.launch { NotificationDioalogue.updateBookings(app) }
        waitFor { runBlocking { BookingsRepository.getBookingDates(app) }!!.isEmpty() }
    }

    /** As FCM hands it to the app: notification title/body, data maid/customer/bookingTime and the payload push id. */
    private fun deliver() = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
        .onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "Booking changed",
            "gcm.n.body" to "The booking time was changed", "maid" to "Leela Nair", "customer" to "Fatima Khan",
            "bookingTime" to "01:00 PM - 04:00 PM", "payload" to """{"pushid":2}""")))

    @Test
    fun messageInFrontShowsTheDialogWhoseButtonMarksItRead() {
        signedIn()
        deliver()
        // The push id is read from the payload JSON, where pushid is 2.
        assertEquals(2, SharedPref.push_id)
        // Robolectric records started services without running them. The intent that
        // FirebaseNotificationService started is therefore run by hand as Myservices.
        Robolectric.buildService(Myservices::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The broadcast Myservices sends is restricted to this app's package.
        assertEquals(app.packageName, shadowOf(app).broadcastIntents.last().`package`)
        // The dialog is inflated asynchronously, so wait until its button exists. The title then
        // appears upper-cased.
        waitFor { ShadowDialog.getLatestDialog().findViewById<View>(R.id.customeerror_btn) != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(shownTexts(dialog.window!!.decorView).containsAll(listOf("BOOKING CHANGED", "Leela Nair", "Fatima Khan")))

        dialog.findViewById<View>(R.id.customeerror_btn).performClick()
        // Waits for both the read confirmation toast and the following start of MainActivity.
        waitFor { ShadowToast.getTextOfLatestToast() == "Notification Updated" && shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Reads the list back from the server with the session's user id and token. single() fails
        // if push id "2" appears zero times or more than once.
        val list = runBlocking { ApiClient.getRetrofit().getnotificationList(SharedPref.user_id.toString(), "0", "", SharedPref.token!!) }
        assertEquals("1", list.notificationDetails!!.flatMap { it!!.notificationList!! }.single { it.pushid == "2" }.maid_read_status)
    }

    @Test
    fun messageInBackgroundPostsANotificationThatOpensMain() {
        // The login screen is paused, so no activity is in front when the message arrives.
        Robolectric.buildActivity(LoginActivity::class.java).setup().pause()
        deliver()
        // single() requires exactly one posted notification.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // In this path the notification title carries the message body, not its title.
        assertEquals("The booking time was changed", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun myservicesRestartedWithoutAnIntentDoesNotCrash() {
        // A null intent is what the system passes on a sticky restart. The test passes if nothing
        // is thrown.
        Robolectric.buildService(Myservices::class.java).create().get().onStartCommand(null, 0, 1)
    }

    /**
     * A message with a title and one data field, but no body, bookingTime or payload.
     */
    private fun titleOnly() = RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "Booking changed", "maid" to "Leela Nair"))

    /**
     * The titles of every notification posted so far, in posting order.
     */
    private fun postedTitles() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        .map { it.extras.getString(Notification.EXTRA_TITLE) }

    @Test
    fun messageWithoutBodyOrPayloadIsStillPosted() {
        Robolectric.buildActivity(LoginActivity::class.java).setup().pause()
        // Without a body or payload, the title alone must still yield a notification.
        Robolectric.buildService(FirebaseNotificationService::class.java).create().get().onMessageReceived(titleOnly())
        assertEquals(listOf("Booking changed"), postedTitles())
    }

    @Test
    fun otherMessagingServicePostsEachMessageWithoutBody() {
        Robolectric.buildActivity(LoginActivity::class.java).setup().pause()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(titleOnly())
        Thread.sleep(1100) // the notification id is the time to the second
        service.onMessageReceived(titleOnly())
        // Two entries prove the second post received a new id and did not replace the first.
        assertEquals(listOf("Booking changed", "Booking changed"), postedTitles())
    }
}
