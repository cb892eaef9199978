/*
 * Shows the signed-in crew member's payments for one day, today by default or a day picked from
 * the calendar icon. The date is kept in newdate as dd/MM/yyyy; setUpPaymentlist turns it into
 * yyyy-MM-dd, shows the loader and, when online, asks PaymentFragmentViewModel to fetch the list.
 * observedIn reacts to the LiveData result: on success it shows the total and the list, on
 * token_error it logs the user out, and on any other status it shows the message. The
 * is_payment_hide preference overrides the server data and always shows a zero total with the
 * empty state.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.payment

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
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.database.EmaidDatabase
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.google.android.material.snackbar.Snackbar

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PaymentFragment : Fragment() {

    // payment fragment is used to show the payment details of the maids

    private lateinit var paymentViewModel: PaymentFragmentViewModel

    private lateinit var rv_paymentlist: RecyclerView
    lateinit var paymentListAdapter: PaymentListAdapter
    lateinit var calendar: Calendar
    /**
     * These hold today's date when the picker opens and are its initial selection; month is the
     * zero-based Calendar value.
     */
    var year = 0
    var month = 0
    var dayOfMonth = 0
    private val prefs = SharedPref
    /**
     * Replaced with today's date in onViewCreated before any load, so the single space is never
     * parsed.
     */
    var newdate = " "
    lateinit var datePickerDialog:DatePickerDialog
    var database: EmaidDatabase? = null
    /**
     * Returns false when there is no ConnectivityManager or no active network; otherwise it
     * returns whether that network is connected or connecting.
     */
    fun Context.isConnectedToNetwork(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null) {
                return activeNetworkInfo.isConnectedOrConnecting
            }
        }
        return false
    }


    /**
     * Set in onViewCreated by a cast, which throws if the host activity is not MainActivity; it is
     * used only to stop the tracker service on token_error.
     */
    private lateinit var parent:MainActivity
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_payment, container, false)
    }

    //payment view model initialized
    // rv paymentList looked up
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        paymentViewModel = ViewModelProvider(this).get(PaymentFragmentViewModel::class.java)
        parent=activity as MainActivity
        rv_paymentlist = view.findViewById(R.id.rv_paymentlist)
        // The date is formatted with the same pattern that setUpPaymentlist parses; for example,
        // day 5 of the third month gives 05/03.
        val getDate = SimpleDateFormat("dd/MM/yyyy").format(Date())
        newdate=getDate
        // Hides the payments at once, before any response arrives; the observer applies the same
        // rule again on success.
        if (prefs.is_payment_hide=="yes"){
            //if payments are hidden for this user,then this code will show the payment as zero
            view.findViewById<TextView>(R.id.txt_paymenttotal).text="AED 0.00"
            rv_paymentlist.visibility=View.GONE
            view.findViewById<LinearLayout>(R.id.l_noPaymentsList).visibility=View.VISIBLE
        }

        // The load starts before the observer is registered. The call is asynchronous, and
        // LiveData delivers its latest value once observed, so the result is still shown.
        setUpPaymentlist(newdate)
        observedIn()
        onClick()
    }


    private fun onClick() {
        requireActivity().findViewById<ImageView>(R.id.img_calender).setOnClickListener {
           // The calendar is read fresh on each click, so the picker always opens on today and not
           // on the last picked day.
           calendar= Calendar.getInstance()
            year= calendar.get(Calendar.YEAR)
            month= calendar.get(Calendar.MONTH)
            dayOfMonth= calendar.get(Calendar.DAY_OF_MONTH)
            datePickerDialog = DatePickerDialog(requireContext(),object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                    // picker months are zero-based
                    var month = (month + 1).toString()
                    var dayOfMonth=dayOfMonth.toString()
                    // Pads to two digits to match dd/MM/yyyy. For example, month index 2 becomes
                    // "3" and then "03", while day 12 stays "12".
                    if (month.toInt()<10){
                        month="0${month}"
                    }
                    if (dayOfMonth.toInt()<10){
                        dayOfMonth="0${dayOfMonth}"
                    }
                    Log.d("TAG", "onClick: a"+dayOfMonth+"/"+month+"/"+year)
                    // This string must stay in dd/MM/yyyy form, because setUpPaymentlist parses it
                    // with that pattern.
                    newdate = "${dayOfMonth}/${month}/${year}"
                    requireActivity().findViewById<TextView>(R.id.txt_title).text=newdate
                    setUpPaymentlist(newdate)
                }
            }, year, month, dayOfMonth)
            // Replaces the dialog's negative button with one labelled Cancel that only dismisses
            // the dialog, so no reload happens.
            datePickerDialog.setButton(DatePickerDialog.BUTTON_NEGATIVE, "Cancel",
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        datePickerDialog.dismiss()
                    }
                })
            datePickerDialog.show()
        }
    }

    // response is collected through view model
    // if payment status is success then the payment details is shown, or if payments are hidden then the payment total will be 0
    // response token error then logout
    private fun observedIn() {
        paymentViewModel.paymentlistStatus.observe(viewLifecycleOwner, Observer {
            Log.d("TAG", "getPaymentlist: $it")
            // Status strings are compared exactly. The "Error" status that the view model posts
            // after an exception falls to the last branch.
            if (it.status == "success") {
                Loader.hideLoader()
                if (prefs.is_payment_hide=="yes"){
                    //payments are hidden
                    requireView().findViewById<TextView>(R.id.txt_paymenttotal).text="AED 0.00"
                    rv_paymentlist.visibility=View.GONE
                    requireView().findViewById<LinearLayout>(R.id.l_noPaymentsList).visibility=View.VISIBLE
                }else {
                    requireView().findViewById<TextView>(R.id.txt_paymenttotal).text = "AED ${it.total}"
                    // A null or empty list shows the empty state; any other list goes to the
                    // adapter.
                    if (it.paymentList.isNullOrEmpty()){
                        rv_paymentlist.visibility=View.GONE
                        requireView().findViewById<LinearLayout>(R.id.l_noPaymentsList).visibility=View.VISIBLE
                        }else{
                        rv_paymentlist.visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.l_noPaymentsList).visibility=View.GONE
                        // A new adapter and layout manager are built for each successful response
                        // with a non-empty list.
                        paymentListAdapter = PaymentListAdapter(requireContext(), it.paymentList)
                        val layoutManager = LinearLayoutManager(context)
                        layoutManager.orientation = LinearLayoutManager.VERTICAL
                        rv_paymentlist.layoutManager = layoutManager
                        rv_paymentlist.adapter = paymentListAdapter
                    }
                }
            } else if (it.status == "token_error") {
                Loader.hideLoader()
                clearLogin()
                parent.stopServiceTracker()
                database = EmaidDatabase.getDataseClient(requireContext())
                // Runs in GlobalScope without being awaited, so the tables may still be clearing
                // when login opens.
                GlobalScope.launch { database?.clearAllTables() }
                val intent = Intent(requireContext(), LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                activity?.finish()
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
            } else {
                Loader.hideLoader()
                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Resets every session preference. is_payment_hide becomes empty, which is not "yes", so
     * payments stay visible until it is set again.
     */
    private fun clearLogin() {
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
        prefs.is_maid_hide = ""
        prefs.is_hide = ""
        prefs.is_payment_hide = ""

    }
    /**
     * Expects newdate in dd/MM/yyyy; SimpleDateFormat.parse throws ParseException on anything
     * else. For example, "05/03/…" becomes "…-03-05".
     */
    internal fun setUpPaymentlist(newdate: String) {
        val inputFormat = SimpleDateFormat("dd/MM/yyyy")
        val userStartDate = inputFormat.parse(newdate)
        val targetDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val finalstartdate = targetDateFormat.format(userStartDate)
        // The loader is shown before the network check. The offline branch hides it here, and the
        // online path hides it in the observer.
        Loader.showLoader(requireContext())
        if (requireContext().isConnectedToNetwork()) {
            // The arguments go in the order user id, date, type, token, and the view model
            // reorders them for the API call. A null token makes its token!! throw inside the try,
            // which posts the "Something went wrong" error.
            getPaymentlist(
                prefs.user_id.toString(),
                finalstartdate,
                prefs.user_type.toString(),
                prefs.token
            )
        } else {
            Loader.hideLoader()
            val snackbar = Snackbar
                .make(
                    requireView().findViewById<ConstraintLayout>(R.id.outerpayment),
                    "Please connect to internet",
                    Snackbar.LENGTH_LONG
                )
            snackbar.show()
        }
    }

    private fun getPaymentlist(
        uId: String, newdate: String, userstatus: String,
        token: String?,
    ) {
        paymentViewModel.getPaymentlist(uId, newdate, userstatus, token)
    }

    override fun onPause() {
        super.onPause()
        // Hides the loader so it does not stay on screen after leaving the fragment; any exception
        // from hiding it is ignored.
        try {
            Loader.hideLoader()
        } catch (e: Exception) {
        }
    }

}
