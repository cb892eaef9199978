/*
 * Takes a company code, has CompanyCodeViewModel look it up, and on a "success" reply saves the
 * returned URL and settings into SharedPref, then opens LoginActivity. The Loader shown on submit
 * is hidden by the observer when a status arrives or, when offline, by the click handler itself,
 * since no request is sent then.
 */
package com.dorverel.emaidcrewapp.ui.activity.companycode

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.google.android.material.snackbar.Snackbar

class CompanyCodeActivity : AppCompatActivity() {
    lateinit var companyCodeViewModel : CompanyCodeViewModel
    private var prefs: SharedPref = SharedPref
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_code)
        // Every launch resets the base URL to the lookup address, overwriting any company URL a
        // previous success stored.
        prefs.baseurl = System.getProperty("emaid.company_url", "https://service.example/app/")
        // ViewModelProvider keeps the same view model across configuration changes, so a lookup in
        // progress survives a rotation.
        companyCodeViewModel = ViewModelProvider(this).get(CompanyCodeViewModel::class.java)
        initView()
        clickListener()
        onObserve()
    }

    private fun onObserve() {
        // LiveData redelivers its latest value to a new observer, so after the activity is
        // recreated a stored status runs this block again.
        companyCodeViewModel.getCompanyCodeStatus().observe(this, Observer {
            Loader.hideLoader()
            if (it.status.equals("success")){
                prefs.baseurl = ""
                prefs.baseurl = it!!.url!!

                // The flags are stored as their toString() text, so code reading them back from
                // SharedPref gets strings.
                prefs.is_driver_based = it.is_driver_based.toString()
                prefs.is_hide = it.is_hide.toString()
                prefs.show_other_dates = it.show_other_dates.toString()
                prefs.is_maid_hide = it.is_maid_hide.toString()
                prefs.is_payment_hide = it.is_payment_hide.toString()
                prefs.company_name = it.company_name
                prefs.add_location = it.add_location

                val intent = Intent(applicationContext, LoginActivity::class.java)
                // Clearing the task removes this screen from the back stack, so Back from login
                // does not return here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }else{
                // Any status other than "success", including the "error" the view model builds on
                // an exception, ends here as a toast.
                Toast.makeText(applicationContext,it!!.message,Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun initView(){

    }

    private fun clickListener(){
        findViewById<Button>(R.id.submitButton).setOnClickListener {
            if (isValidate()){

                Loader.showLoader(this)

                if (isConnectedToNetwork(this)){
                    companyCodeViewModel.hitCompany(findViewById<EditText>(R.id.edt_companycode).text.toString())
                }else{
                    Loader.hideLoader()
                    Toast.makeText(this,"Please connect to internet",Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun isValidate(): Boolean{
        // Only an empty field is rejected; a code of spaces such as "  " passes and is sent as
        // typed.
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edt_companycode).text.toString())){
            Snackbar.make(findViewById<ConstraintLayout>(R.id.outerCode),"Please enter company code",Snackbar.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    fun isConnectedToNetwork(context: Context): Boolean {
        val connectivityManager = context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo = connectivityManager?.activeNetworkInfo
        // A missing ConnectivityManager or active network gives false, while a network that is
        // still connecting counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting
    }

}
