/*
 * Tests the update prompt MainActivity shows from a Remote Config JSON file, whose path is passed
 * through the emaid.remote_config system property. Each test signs in first. prompt() then writes
 * the config, builds MainActivity and returns the newly shown dialog containing "New Update", or
 * null.
 */
package com.dorverel.emaidcrewapp

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The update prompt from Remote Config (issue 6, PROJECT.md job 12). MainActivity starts only once
 * the home tabs (JobsFragment, its nav graph's start) are built.
 */
@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {
    @get:Rule
    val folder = TemporaryFolder()
    @get:Rule
    val stub = StubServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Waits until MainActivity has been started, so the session is stored before any prompt is
        // built.
        login("crew1", "crew123").also { waitFor { shadowOf(it).nextStartedActivity != null } }
    }

    @After
    fun tearDown() {
        // The property is JVM-wide, so clearing it keeps one test's config out of later tests.
        System.clearProperty("emaid.remote_config")
    }

    /** Publishes [config] (the app's versionCode is 18), starts MainActivity and returns the prompt it shows. */
    private fun prompt(config: String?): AlertDialog? {
        if (config != null) System.setProperty("emaid.remote_config", folder.newFile().apply { writeText(config) }.path)
        // Remembers the latest dialog so one shown before this call is never returned as the
        // prompt.
        val before = ShadowDialog.getLatestDialog()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs posted main-thread work so a prompt, if any, is on screen before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog().takeIf { it !== before && "New Update" in shownTexts(it.window!!.decorView) } as AlertDialog?
    }

    @Test
    fun aHigherPublishedVersionPromptsForTheUpdate() {
        // With no published config, no prompt appears.
        assertNull(prompt(null))

        // Registers an activity for the store intent so the update button's intent resolves.
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(store,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
        // Version 19 is above the app's 18, and the "normal" state offers a "later" button.
        val normal = prompt("""{"version_android": 19, "state_android": "normal"}""")!!
        assertEquals("later", normal.getButton(DialogInterface.BUTTON_NEGATIVE).text)
        normal.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The update button opens the store page for this package.
        assertEquals(store.data, shadowOf(app).nextStartedActivity.data)

        val critical = prompt("""{"version_android": 19, "state_android": "critical"}""")!!
        // With "critical" the later button is hidden, so the update cannot be dismissed.
        assertEquals(View.GONE, critical.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
    }
}
