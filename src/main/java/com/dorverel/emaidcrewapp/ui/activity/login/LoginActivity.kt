/*
 * Runs the login screen. The user enters a username and password and picks a crew or driver role.
 * The code then checks location permission, GPS, that both fields are filled and that a network is
 * up, and sends the credentials, the current date and the stored messaging token to
 * LoginActivityViewModel.doLogin. The result comes back through loginStatus. A value of "success"
 * opens MainActivity; any other string is shown as a toast and clears the form and the stored user
 * fields. The first login press goes through a location disclosure dialog, and popup_validation
 * records when that step has been passed.
 */
package com.dorverel.emaidcrewapp.ui.activity.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.ui.activity.companycode.CompanyCodeActivity
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.utils.PermissionUtils
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.dorverel.emaidcrewapp.utils.notification.BaseActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.messaging.FirebaseMessaging

import java.text.SimpleDateFormat
import java.util.Date

class LoginActivity : BaseActivity() {

    lateinit var context: Context
    lateinit var crew_click: TextView
    lateinit var driver_click: TextView
    lateinit var outerlogin: ConstraintLayout
    lateinit var loginButton: Button
    lateinit var username: TextInputEditText
    lateinit var userpassword: TextInputEditText
    lateinit var backPress: ImageView
    private lateinit var loginviewModel: LoginActivityViewModel
    private val prefs = SharedPref
    /**
     * currentDate is formatted once, when the activity object is built, as yyyy-MM-dd using the
     * device's default time zone. Every login from this instance sends that same string.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    val currentDate = sdf.format(Date())
    /**
     * Sent to doLogin as the string "0" or "1". It starts at 0 until a role tab is tapped.
     */
    var usertype: Int = 0
    /**
     * It stays 0 until the dialog's OK button passes isValidLogin, and then becomes 1. No other
     * value is ever assigned.
     */
    var popup_validation: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate and setContentView so the layout inflates in light
        // mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        loginviewModel = ViewModelProvider(this).get(LoginActivityViewModel::class.java)
        context = this

        Log.e("Test", "Base: " + prefs.baseurl)
        // initView must run before clickListen and observeLoggedIn, because both of them use the
        // lateinit views it assigns.
        initView()
        clickListen()
        observeLoggedIn()


    }

    override fun onResume() {
        super.onResume()

        // The token is fetched only when none is stored. If the fetch fails, the code logs it and
        // leaves the preference unchanged, so the next onResume tries again. A login started
        // before a fetch succeeds sends whatever value is stored at that moment.
        if (prefs.firebasetoken.isNullOrEmpty()) {
             FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->

                 if (!task.isSuccessful) {
                     Log.w(
                         "TAG  ",
                         "Fetching FCM registration token failed",
                         task.exception
                     )
                     return@OnCompleteListener
                 }

                 // Get new FCM registration token
                 val token = task.result

                 prefs.firebasetoken = token
                   Log.e("newToken", "newToken  $token")

              })



        }
    }

    private fun observeLoggedIn() {
         // The observer is tied to this activity's lifecycle. Any value other than "success" is
         // treated as an error message and shown as-is in the toast.
         loginviewModel.loginStatus.observe(this, Observer {

             if (it == "success") {
                 Loader.hideLoader()
                 val intent = Intent(applicationContext, MainActivity::class.java)
                 // NEW_TASK together with CLEAR_TASK drops this screen from the back stack, so
                 // Back from MainActivity does not return to login.
                 intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                 startActivity(intent)
             } else {
                 Loader.hideLoader()
                 Toast.makeText(this, it,Toast.LENGTH_SHORT).show()
                 username.setText(Editable.Factory.getInstance().newEditable(""))
                 userpassword.setText(Editable.Factory.getInstance().newEditable(""))
                 username.requestFocus()
                 // This wipes every stored user field after a failed attempt. user_id is set to 0
                 // and the rest become empty strings.
                 prefs.user_details = ""
                 prefs.user_id = 0
                 prefs.user_name = ""
                 prefs.user_type = ""
                 prefs.token = ""
                 prefs.image = ""
                 prefs.phone = ""
                 prefs.email = ""
                 prefs.latitude = ""
                 prefs.longitude = ""
                 prefs.user_zone = ""

             }
         })
     }

    private fun initView() {
        outerlogin = findViewById(R.id.outerlogin)
        crew_click = findViewById(R.id.crew_click)
        driver_click = findViewById(R.id.driver_click)
        username = findViewById(R.id.txt_username)
        userpassword = findViewById(R.id.txt_password)
        loginButton = findViewById(R.id.loginButton)
        backPress = findViewById(R.id.img_back)

    }


    private fun clickListen() {
        // Each tab sets usertype and swaps the styling. The chosen side gets the purple curved
        // background with white text. The other side gets the square background with colorPrimary
        // text.
        crew_click.setOnClickListener {
            usertype = 0  //C- ROLE = 0 and D - ROLE = 1
            crew_click.setBackgroundResource(com.dorverel.emaidcrewapp.R.drawable.bg_purple_left_curve)
            crew_click.setTextColor(Color.WHITE)
            driver_click.setBackgroundResource(com.dorverel.emaidcrewapp.R.drawable.bg_square_rightcurve)
            driver_click.setTextColor(resources.getColor(com.dorverel.emaidcrewapp.R.color.colorPrimary))
        }

        driver_click.setOnClickListener {
            usertype = 1   //C- ROLE = 0  and D - ROLE = 1
            crew_click.setBackgroundResource(com.dorverel.emaidcrewapp.R.drawable.bg_square_leftcurve)
            crew_click.setTextColor(resources.getColor(com.dorverel.emaidcrewapp.R.color.colorPrimary))
            driver_click.setBackgroundResource(com.dorverel.emaidcrewapp.R.drawable.bg_purple_right_curve)
            driver_click.setTextColor(Color.WHITE)
        }
        loginButton.setOnClickListener {
            Log.d("Login Firebase Token", "clickListen: " + prefs.firebasetoken)
            // With popup_validation 0, the inner call is not reached because the dialog is shown
            // instead. With 1, the dialog is skipped.
            if (popup_validation == 0) {
                if (showLocationWithDisclosure()) {
                validation_exepctions()
                }
            } else if (popup_validation == 1) {
                validation_exepctions()
            }
        }

        // Back returns to CompanyCodeActivity as a fresh task.
        backPress.setOnClickListener {
            val intent = Intent(applicationContext, CompanyCodeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    /**
     * If isValidLogin fails, it has already shown its own message and no loader appears. The
     * loader is shown before the network check and hidden only when there is no network. Otherwise
     * it stays up until the loginStatus observer hides it.
     */
    private fun validation_exepctions() {
        if (isValidLogin()) {
            Loader.showLoader(context)

             if (isConnectedToNetwork(context)) {

                 val setUserName = username.text.toString()
                 val setPassword = userpassword.text.toString()
                 val setUsertype = usertype.toString()


                 getDataLogin(setUserName, setPassword, setUsertype, currentDate)

             } else {
                 Loader.hideLoader()
                 Snackbar.make(outerlogin,"Please connect to internet", Snackbar.LENGTH_LONG).show()
             }

        }
    }

    // Always returns false; the login continues from the dialog's OK button
    private fun showLocationWithDisclosure(): Boolean {
        // A new dialog is built on every press. Cancel only dismisses it and leaves
        // popup_validation at 0, so the next press shows the dialog again.
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.locationaccess_popup, null)
        builder.setView(dialogView)

        val dialog = builder.create()

        val txt_cancel = dialogView.findViewById<TextView>(R.id.txt_cancel)
        txt_cancel.setOnClickListener {
            dialog.dismiss()
        }

        val txt_ok = dialogView.findViewById<TextView>(R.id.txt_ok)
        txt_ok.setOnClickListener {

            // This repeats the validation_exepctions steps inline. popup_validation becomes 1 once
            // validation passes, even if the network check then fails, so later presses skip the
            // dialog.
            if (isValidLogin()) {
                dialog.dismiss()
                popup_validation = 1
                Loader.showLoader(this)
                if (isConnectedToNetwork(this)) {
                  val setUserName = username.text.toString()
                  val setPassword = userpassword.text.toString()
                  val setUsertype = usertype.toString()


                  getDataLogin(setUserName, setPassword, setUsertype, currentDate)


                } else {
                  Loader.hideLoader()
                  Snackbar.make(outerlogin,"Please connect to internet", Snackbar.LENGTH_LONG).show()
                }


            } else {
                dialog.dismiss()
            }
        }
        dialog.show()
        return false
    }

    /**
     * The checks run in a fixed order: permission, GPS, username, then password. The first one
     * that fails shows its own prompt and returns false. For example, with permission granted, GPS
     * on and an empty password, only "Please enter password" appears.
     */
    private fun isValidLogin(): Boolean {
        if (ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request is made only when both fine and coarse location are denied, and it uses
            // request code 101. This call returns false at once, so the user has to press login
            // again after granting.
            ActivityCompat.requestPermissions(
                this@LoginActivity, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 101
            )

            return false
        }


        val locationManager =
            applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked. A device that has just network location enabled still
        // gets the GPS dialog.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Toast.makeText(context, "Turn on GPS", Toast.LENGTH_SHORT).show()
            PermissionUtils.showGPSNotEnabledDialog(context)
            return false
        }


        // TextUtils.isEmpty tests for zero length only, so input made of spaces passes.
        if (TextUtils.isEmpty(username.text)) {
            Snackbar.make(outerlogin, "Please enter username", Snackbar.LENGTH_SHORT)
                .show()
            return false
        }

        if (TextUtils.isEmpty(userpassword.text)) {
            Snackbar.make(outerlogin, "Please enter password", Snackbar.LENGTH_SHORT)
                .show()

            return false
        }

        return true
    }

    private fun getDataLogin(
        setUserName: String,
        setPassword: String,
        setUsertype: String,
        currenDate: String
    ) {
        // firebasetoken is read here at call time rather than captured earlier.
        loginviewModel.doLogin(context, setUserName, setPassword, setUsertype, currenDate,prefs.firebasetoken)
    }


    override fun onPause() {
        super.onPause()
        // This hides any loader left showing when the activity loses the foreground. Any exception
        // from hideLoader is caught and ignored.
        try {

            Loader.hideLoader()
        } catch (e: Exception) {

        }
    }

    /**
     * This uses activeNetworkInfo. A network that is still connecting counts as connected, while a
     * missing ConnectivityManager or no active network gives false.
     */
    fun isConnectedToNetwork(context: Context): Boolean {

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null) {
                return activeNetwork.isConnectedOrConnecting
            }
        }
        return false

}



}
