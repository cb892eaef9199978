/*
 * Launch screen that routes on the login status from SplashActivityViewModel. Logged-in users go
 * to MainActivity and others to CompanyCodeActivity. The splash then finishes either way, so Back
 * does not return to it.
 */
package com.dorverel.emaidcrewapp.ui.activity.splash

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorverel.emaidcrewapp.ui.activity.companycode.CompanyCodeActivity
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity

class SplashActivity : AppCompatActivity() {
    private lateinit var splashActivityViewModel: SplashActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        splashActivityViewModel = ViewModelProvider(this).get(SplashActivityViewModel::class.java)
        // The route runs only once the view model publishes a value. The observer is tied to this
        // activity, so it stops after finish() destroys it.
        splashActivityViewModel.loginStatus.observe(this, Observer {
            if (it) {
                // Notification data a tray tap brought along goes on to MainActivity.
                val intent = Intent(this, MainActivity::class.java)
                getIntent().extras?.let { extras -> intent.putExtras(extras) }
                startActivity(intent)
            } else {
                startActivity(Intent(this, CompanyCodeActivity::class.java))
            }
            finish()
        })
    }
}
