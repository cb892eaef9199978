/*
 * Checks the splash screen's routing. With no stored user details it opens CompanyCodeActivity,
 * and with user details present it opens MainActivity. freshApp before each test clears the
 * session and the cached view-model factory.
 */
package com.dorverel.emaidcrewapp

import com.dorverel.emaidcrewapp.ui.activity.companycode.CompanyCodeActivity
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.splash.SplashActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = freshApp()

    private fun startedBySplash(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Yields null when the started intent has no component.
        return shadowOf(splash).nextStartedActivity.component?.className
    }

    @Test
    fun withoutSessionOpensCompanyCode() {
        assertEquals(CompanyCodeActivity::class.java.name, startedBySplash())
    }

    @Test
    fun withSessionOpensMain() {
        // Only user_details is set; that alone makes the splash treat the user as signed in.
        SharedPref.user_details = """{"id":1,"name":"Crew"}"""
        assertEquals(MainActivity::class.java.name, startedBySplash())
    }
}
