/*
 * Shows one user's report for a single day: bookings, hours, and the amounts billed, collected and
 * held as cash. When the view is created, today's date is stored in newdate as dd/MM/yyyy and
 * passed to setUpReport. setUpReport converts that date to yyyy-MM-dd and asks ReportViewModel to
 * fetch the report while a loader is shown. Picking a date in the dialog rewrites newdate and runs
 * the same fetch. observedIn handles the result: "success" fills the fields, "token_error" logs
 * the user out and opens LoginActivity, and any other status shows a toast.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.report

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.database.EmaidDatabase
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.google.android.material.snackbar.Snackbar
import kotlinx.android.synthetic.main.fragment_report.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReportFragment : Fragment() {
    /**
     * Assigned only in the token_error branch, to wipe the local tables.
     */
    var database: EmaidDatabase? = null
    var year = 0
    var month = 0
    var dayOfMonth = 0
    lateinit var calendar: Calendar
    lateinit var datePickerDialog: DatePickerDialog
    /**
     * Holds the shown date as dd/MM/yyyy; setUpReport parses this field, so it must be set before
     * each call.
     */
    var newdate: String = " "
    private lateinit var reportViewModel: ReportViewModel
    private lateinit var parent: MainActivity
    private  val prefs = SharedPref


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same ViewModel and its last reportStatus outlive a
        // configuration change.
        reportViewModel = ViewModelProvider(this).get(ReportViewModel::class.java)
        // The cast needs the host to be MainActivity; it is used later for stopServiceTracker on
        // token errors.
        parent = activity as MainActivity
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
        val formattedDate = dateFormat.format(Date())
        newdate = formattedDate
        // Only the exact value "yes" hides the payment section; anything else, including the empty
        // value clearLogin writes, shows it.
        if (prefs.is_payment_hide == "yes") {
            ll_paymentsection.visibility = View.GONE

        } else {
            ll_paymentsection.visibility = View.VISIBLE

        }
        setUpReport(newdate)

        observedIn()
        onClick()

    }

    /**
     * Converts the display form to the request form, so a date shown as 05/03/yyyy is sent as
     * yyyy-03-05.
     */
    private fun setUpReport(newdate: String) {
        txt_selecteddate.text = newdate
        val inputFormat = SimpleDateFormat("dd/MM/yyyy")
        val outputFormat = SimpleDateFormat("yyyy-MM-dd")
        // The request date is taken from the stored field, not the parameter
        val date = inputFormat.parse(this.newdate)
        val convertedDate = outputFormat.format(date)

        // The loader is shown before the connectivity check, so each branch must hide it: the
        // offline branch hides it here, and the observer hides it for every status.
        Loader.showLoader(requireContext())
        if (isConnectedToNetwork(requireContext())) {
            getReportDetails(prefs.user_id.toString(), convertedDate, prefs.user_type.toString(),prefs.token)

        } else {
            Loader.hideLoader()
        Snackbar.make(
            outerreport, "Please connect to internet",
            Snackbar.LENGTH_LONG
        ).show()

        }
    }

    private fun getReportDetails(user_id: String, date: String, user_type: String, token: String?) {
      reportViewModel.getReportDetails(user_id,date,user_type,token)
    }

    private fun onClick() {
        img_datereport.setOnClickListener {
            // The picker always opens on the current day, not on the date selected before.
            calendar = Calendar.getInstance()
            year = calendar.get(Calendar.YEAR)
            month = calendar.get(Calendar.MONTH)
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
            datePickerDialog = DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    val month: String = (month + 1).toString()
                    var day: String = dayOfMonth.toString()
                    var month_new: String = month
                    if (month.toInt() < 10) {
                        month_new = "0$month"
                    }
                    if (dayOfMonth < 10) {
                        day = "0$dayOfMonth"
                    }
                    newdate = "$day/$month_new/$year"
                    Log.e("Date", "Calender: " + newdate)
                    txt_selecteddate.text = newdate
                    setUpReport(newdate)

                }, year, month, dayOfMonth
            )

            // Replaces the negative button with one that only dismisses, so no date is applied.
            datePickerDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                "Cancel",
                DialogInterface.OnClickListener()
                { dialog, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        datePickerDialog.dismiss()
                    }
                })
            datePickerDialog.show()
        }
    }

    private fun observedIn() {
        // Tied to the view's lifecycle, so the observer is removed when the view is destroyed.
        reportViewModel.reportStatus.observe(viewLifecycleOwner, Observer {
            if (it.status=="success") {
                Loader.hideLoader()

                if (prefs.is_payment_hide == "yes") {
                    ll_paymentsection.visibility = View.GONE

                } else {
                    ll_paymentsection.visibility = View.VISIBLE

                }
                // The fields use nullable access inside string templates, so a missing
                // reportDetails prints the text "null".
                txt_no_of_bookings.text = "${it.reportDetails?.bookingCount}"
                txt_no_of_hours.text =
                    "${it.reportDetails?.bookingHours}"
                txt_billingamount_value.text = "AED " + "${it.reportDetails?.totalBilled}"
                txt_totalcollected_value.text = "AED " + "${it.reportDetails?.totalCollected}"
                txt_cashinhand_value.text = "AED " + "${it.reportDetails?.cashinhand}"

            } else if (it.status=="token_error") {
                Loader.hideLoader()
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                // Logout order: clear the stored session, stop the tracker, wipe the database,
                // then start LoginActivity with a cleared task and finish this activity.
                clearLogin()
                parent.stopServiceTracker()

                database = EmaidDatabase.getDataseClient(requireContext())
                // Runs in GlobalScope so the wipe is not tied to this fragment, which goes away
                // right after.
                GlobalScope.launch { database?.clearAllTables() }

                val i = Intent(requireContext(), LoginActivity::class.java)
                i.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(i)
                activity?.finish()

            } else {
                Loader.hideLoader()


                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()

            }
        })

    }
    /**
     * Resets every session field to empty, or 0 for user_id.
     */
    private fun clearLogin() {
        prefs.user_details = ""
        prefs.user_id = 0
        prefs.user_name = ""
        prefs.user_type = ""
        prefs.token =""
        prefs.image =""
        prefs.phone =""
        prefs.email =""
        prefs.latitude =""
        prefs.longitude =""
        prefs.user_zone =""
        prefs.is_maid_hide = ""
        prefs.is_hide = ""
        prefs.is_payment_hide = ""
    }
  /**
   * Hides the loader if the fragment is paused while a request is still pending; exceptions are
   * swallowed.
   */
  override fun onPause() {
        super.onPause()
        try {
            Loader.hideLoader()

        } catch (e: Exception) {

        }
    }

    /**
     * Returns true only when an active network is connected or connecting, and false when the
     * service or the active network is missing.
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
