/*
 * Shows the payment summary for a booking and lets the crew member finish it with or without
 * payment, cancel it, or open its invoice. Booking values come in as fragment arguments, and
 * initview() uses them to set the amounts, icons, button states and preselected payment mode. The
 * click handlers in onClick() change the shared paymentmode field and send requests through
 * PaymentDetailsViewModel. observeList() reacts to the view model's LiveData results by hiding the
 * loader, showing messages, navigating, or logging the user out on a token error. A loader is
 * shown before each request and hidden by the matching observer or by onPause().
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.database.EmaidDatabase
import com.dorverel.emaidcrewapp.model.response.Invoice.DataDetails
import com.dorverel.emaidcrewapp.ui.activity.detail.BookingDetailsActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.invoice.DetailInvoiceFragment
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.google.android.material.snackbar.Snackbar

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.payment_details.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PaymentDetailsFragment : Fragment() {
    /**
     * When true, cancel taps are ignored. This is set from service_status in
     * initview(), not by tapping.
     */
    private  var cancelButtonDisabled = false
    /**
     * When true, taps on the finish button return at once. Like the cancel flag, it is set only
     * from service_status in initview().
     */
    private  var finishButtonDisabled = false
    /**
     * Scoped to this fragment by ViewModelProvider(this) in onViewCreated(). It must be assigned
     * before observeList() or any click handler uses it.
     */
    private lateinit var paymentDetailsViewModel: PaymentDetailsViewModel
    val prefs = SharedPref
    /**
     * Chosen payment mode: -1 none, 0 cash, 1 card, 2 cheque, 3 online. It is set from the MOP
     * argument in initview() and by the mode taps in onClick(), then sent as is by finalFinish().
     * Finishing with a payment is blocked while it is -1.
     */
    var paymentmode= -1
    private lateinit var parent: BookingDetailsActivity
    /**
     * Starts as an empty list, but onViewCreated() replaces it with the serialized argument, which
     * may be null. It is passed on both to the finish request and to the cancel bottom sheet.
     */
    var booking_id_list: ArrayList<String>? = ArrayList<String>()
    var booking_id = ""
    var customer_id = ""
    var serviceFee= ""
    var service_status= ""
    var total= ""
    var outstandingBalance= ""
    var paymentStatus= ""
    var mop= ""
    var paidAmount= ""
    /**
     * Assigned only on the token_error path, where it is used to clear every table.
     */
    var database: EmaidDatabase? = null
    var paytype = 0
    /**
     * Assigned only when arguments are present, and read by the invoice button, which parses it as
     * dd-MM-yyyy.
     */
    lateinit var booking_date :String
    /**
     * Assigned only when an invoice response carries details, just before navigating to the
     * invoice screen.
     */
    lateinit var details: DataDetails
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.payment_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // reset() runs before the observers are attached in observeList(), so it acts on the view
        // model before any of this view's observers are listening.
        paymentDetailsViewModel = ViewModelProvider(this).get(PaymentDetailsViewModel::class.java)
        parent = activity as BookingDetailsActivity
        paymentDetailsViewModel.reset()
        // Arguments must be read before initview(), which reads these fields. Because getString()
        // returns a nullable String and toString() is called on it, a missing key becomes the text
        // "null" rather than null. Such a value then falls into the else branches of the checks in
        // initview().
        arguments?.let {
            booking_id = it.getString("Booking_id").toString()
            customer_id = it.getString("Customer_id").toString()
            serviceFee = it.getString("Service_amount").toString()
            service_status = it.getString("Service_status").toString()
            total = it.getString("Total").toString()
            outstandingBalance = it.getString("Outstanding_Balance").toString()
            paymentStatus = it.getString("Payment_status").toString()
            mop = it.getString("MOP").toString()
            paidAmount = it.getString("Paid_amount").toString()
            booking_date = it.getString("booking_date").toString()
            booking_id_list = it.getSerializable("Booking_id List") as ArrayList<String>?
        }
        initview(view)
        observeList()
        onClick()
    }

    /**
     * Both observers are bound to viewLifecycleOwner, so they stop getting results once the view
     * is destroyed. The finish result can arrive only after finalFinish() has shown the loader,
     * and the invoice result only after the invoice button has shown it.
     */
    private fun observeList() {
        paymentDetailsViewModel.finishServiceStatus.observe(viewLifecycleOwner, Observer {
            // A null value is ignored before any field is cleared, so a null result leaves the
            // entered amount, receipt number and notes in place.
            if (it == null) return@Observer
            // Every non-null finish result clears the paid amount, receipt number and notes, and
            // hides the keyboard, whatever its status.
            txt_paid_value.text?.clear()
            txt_receiptnumbervalue.text?.clear()
            edit_notes.text?.clear()
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Hide the keyboard
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
            if (it?.status.equals("success")) {
                Loader.hideLoader()
                // On success both action buttons are hidden. The screen only closes through
                // onBackPressed() when the server also sends a non-empty message; otherwise it
                // stays open with the buttons hidden.
                btn_finishbooking.visibility = View.INVISIBLE
                btn_cancelservice.visibility = View.INVISIBLE
                if (!it?.message.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), it?.message, Toast.LENGTH_SHORT).show()
                    activity?.onBackPressed()
                }
            }else if(it?.status.equals("token_error")){
                Loader.hideLoader()
                if (!it?.message.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), it?.message, Toast.LENGTH_SHORT).show()
                }
                clearLogin()
                parent.stopServiceTracker()
                database = EmaidDatabase.getDataseClient(requireContext())
                GlobalScope.launch { database?.clearAllTables() }
                startActivity(Intent(requireContext(),LoginActivity::class.java).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                activity?.finish()
            }else {
                Loader.hideLoader()
                if (!it?.message.isNullOrEmpty()) {
                    Toast.makeText(requireContext(), it?.message, Toast.LENGTH_SHORT).show()
                }
            }
        })
        paymentDetailsViewModel.detailInvoice.observe(viewLifecycleOwner, Observer {
            // The loader is hidden before the null check, so it is dismissed even when the result
            // is null.
            Loader.hideLoader()
            if (it != null) {
                if (it.status.equals("success")) {
                    if(it.details!=null){
                        details = it.details
                        val bundle = Bundle()
                        bundle.putSerializable("details", details)
                        // This is a class-level field of the invoice fragment. Clearing it before
                        // each navigation keeps a value set on an earlier visit from carrying into
                        // this one.
                        DetailInvoiceFragment.pdfUrl = ""
                        findNavController().navigate(
                            R.id.action_navigation_paymentdetails_to_detailInvoiceFragment, bundle
                        )
                    }
                    Log.e("Test", "InvoiceDetails: ${it.details} ")
                    // The message toast still shows after navigation has started, and it also
                    // shows on success without details, where no navigation happens.
                    if (!it.message.isNullOrEmpty()) {
                        Toast.makeText(requireContext(), it?.message, Toast.LENGTH_SHORT).show()
                    }
                } else {
                    if (!it.message.isNullOrEmpty()) {
                        Toast.makeText(requireContext(), it?.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Sets every view from the argument fields, so it must run after they are read and before
     * onClick(). This matters because both mode logic and the finish check depend on the
     * paymentmode and button flags set here.
     */
    private fun initview(view: View) {
        // When payment display is hidden, the whole payment section is removed and all three
        // amounts show AED 0.00 whatever the arguments hold. The cheque and online option choice
        // below is then skipped.
        if(SharedPref.is_payment_hide.toString()=="yes"){
            ll_pay.visibility= View.GONE
            serviceamount_value.text = "AED 0.00"
            total_value.text = "AED 0.00"
            txt_outstanding_balance.text ="AED 0.00"
        }else{
            ll_pay.visibility= View.VISIBLE
            serviceamount_value.text = "AED $serviceFee"
            total_value.text = "AED $total"
            txt_outstanding_balance.text ="AED $outstandingBalance"
            // The cheque and online options take the same slot: exactly one is visible, depending
            // on whether the stored company name equals this fixed value.
            if (SharedPref.company_name.toString() == "Example Services") {
                l_cheque.visibility = View.GONE
                l_online.visibility = View.VISIBLE
            } else {
                l_cheque.visibility = View.VISIBLE
                l_online.visibility = View.GONE
            }
        }
        // Status "0", "1" and "2" each pick an icon. Any other value, including "null" from a
        // missing argument, hides the icon.
        when (paymentStatus) {
            "0" -> {
                img_paystatus_payment?.setImageResource(R.drawable.new_notpaid)
            }
            "1" -> {
                img_paystatus_payment?.setImageResource(R.drawable.new_paid)
            }
            "2" -> {
                img_paystatus_payment?.setImageResource(R.drawable.new_online)
            }
            else -> {
                img_paystatus_payment?.visibility = View.INVISIBLE
            }
        }

        // Only "0" and "1" set the flags. Any other status leaves both flags at their initial
        // false, so the buttons stay tappable with whatever background the layout gives them.
        when (service_status) {
            "0" -> {
                finishButtonDisabled = true
                requireView().findViewById<Button>(R.id.btn_finishbooking)?.setBackgroundResource(R.drawable.bg_button_off)
                cancelButtonDisabled = true
                requireView().findViewById<Button>(R.id.btn_cancelservice)?.setBackgroundResource(R.drawable.bg_button_off)
            }
            "1" -> {
                finishButtonDisabled = false
                requireView().findViewById<Button>(R.id.btn_finishbooking)?.setBackgroundResource(R.drawable.bg_green)
                cancelButtonDisabled = false
                requireView().findViewById<Button>(R.id.btn_cancelservice)?.setBackgroundResource(R.drawable.bg_red)
            }
        }

        // The paid field is prefilled with the total, so a crew member who does not edit it
        // finishes with payment and must have a mode selected. Clearing the field switches the
        // finish button to the without-payment path.
        txt_paid_value.setText(Editable.Factory.getInstance().newEditable(total))
        txt_receiptnumbervalue.setText(
            Editable.Factory.getInstance().newEditable(
                ""
            )
        )
        // Preselects the mode from the MOP argument using the same styling as the taps in
        // onClick(). Only "Cash", "Card" and "Cheque" are recognized; any other value resets
        // paymentmode to -1, so a mode must be chosen before finishing with payment.
        when (mop) {
            "Cash" -> {
                paymentmode = 0
                l_cash?.setBackgroundResource(R.drawable.bg_purple_left_curve)
                l_card?.setBackgroundResource(R.drawable.bg_grey_square)
                l_cheque?.setBackgroundResource(R.drawable.bg_greysqu_rightcurve)
                img_cash?.setImageResource(R.drawable.ic_cash_icon)
                imgcard?.setImageResource(R.drawable.ic_card_icon)
                imgcheque?.setImageResource(R.drawable.ic_cheque)
                cash_click?.setTextColor(resources.getColor(R.color.white))
                card_click?.setTextColor(resources.getColor(R.color.color_grey_common))
                cheque_click?.setTextColor(resources.getColor(R.color.color_grey_common))
            }
            "Card" -> {
                paymentmode = 1
                l_cash?.setBackgroundResource(R.drawable.bg_greysqu_leftcurve)
                l_card?.setBackgroundResource(R.drawable.bg_purple_square)
                l_cheque?.setBackgroundResource(R.drawable.bg_greysqu_rightcurve)
                img_cash?.setImageResource(R.drawable.ic_cash_grey)
                imgcard?.setImageResource(R.drawable.ic_card_white)
                imgcheque?.setImageResource(R.drawable.ic_cheque)
                cash_click?.setTextColor(resources.getColor(R.color.color_grey_common))
                card_click?.setTextColor(resources.getColor(R.color.white))
                cheque_click?.setTextColor(resources.getColor(R.color.color_grey_common))
            }
            "Cheque" -> {
                paymentmode = 2
                l_cash?.setBackgroundResource(R.drawable.bg_greysqu_leftcurve)
                l_card?.setBackgroundResource(R.drawable.bg_grey_square)
                l_cheque?.setBackgroundResource(R.drawable.bg_purple_right_curve)
                img_cash?.setImageResource(R.drawable.ic_cash_grey)
                imgcard?.setImageResource(R.drawable.ic_card_icon)
                imgcheque?.setImageResource(R.drawable.ic_cheque_white)
                cash_click?.setTextColor(resources.getColor(R.color.color_grey_common))
                card_click?.setTextColor(resources.getColor(R.color.color_grey_common))
                cheque_click?.setTextColor(resources.getColor(R.color.white))
            }
            else -> {
                paymentmode = -1
                l_cash?.setBackgroundResource(R.drawable.bg_greysqu_leftcurve)
                l_card?.setBackgroundResource(R.drawable.bg_grey_square)
                l_cheque?.setBackgroundResource(R.drawable.bg_greysqu_rightcurve)
                img_cash?.setImageResource(R.drawable.ic_cash_grey)
                imgcard?.setImageResource(R.drawable.ic_card_icon)
                imgcheque?.setImageResource(R.drawable.ic_cheque)
                cash_click?.setTextColor(resources.getColor(R.color.color_grey_common))
                card_click?.setTextColor(resources.getColor(R.color.color_grey_common))
                cheque_click?.setTextColor(resources.getColor(R.color.color_grey_common))
            }
        }

    }


    private fun onClick() {
        // Each mode listener sets paymentmode and then restyles the options so that only the
        // tapped one shows the purple background, white icon and white text.
        l_cash.setOnClickListener {
            paymentmode = 0
            l_cash?.setBackgroundResource(R.drawable.bg_purple_left_curve)
            l_card?.setBackgroundResource(R.drawable.bg_grey_square)
            l_cheque?.setBackgroundResource(R.drawable.bg_greysqu_rightcurve)
            l_online?.setBackgroundResource(R.drawable.bg_greysqu_rightcurve)
            img_cash?.setImageResource(R.drawable.ic_cash_icon)
            imgcard?.setImageResource(R.drawable.ic_card_icon)
            imgcheque?.setImageResource(R.drawable.ic_cheque)
            imgonline?.setImageResource(R.drawable.ic_online_grey)
            cash_click?.setTextColor(resources.getColor(R.color.white))
            card_click?.setTextColor(resources.getColor(R.color.color_grey_common))
            cheque_click?.setTextColor(resources.getColor(R.color.color_grey_common))
            online_click?.setTextColor(resources.getColor(R.color.color_grey_common))
        }
        l_card.setOnClickListener {
            paymentmode = 1
            l_cash?.setBackgroundResource(R.drawable.bg_greysqu_leftcurve)
            l_card?.setBackgroundResource(R.drawable.bg_purple_square)
            l_cheque?.setBackgroundResource(R.drawable.bg_greysqu_rightcurve)
            l_online?.setBackgroundResource(R.drawable.bg_greysqu_rightcurve)
            img_cash?.setImageResource(R.drawable.ic_cash_grey)
            imgcard?.setImageResource(R.drawable.ic_card_white)
            imgcheque?.setImageResource(R.drawable.ic_cheque)
            imgonline?.setImageResource(R.drawable.ic_online_grey)
            cash_click?.setTextColor(resources.getColor(R.color.color_grey_common))
            card_click?.setTextColor(resources.getColor(R.color.white))
            cheque_click?.setTextColor(resources.getColor(R.color.color_grey_common))
            online_click?.setTextColor(resources.getColor(R.color.color_grey_common))
        }
        l_cheque.setOnClickListener {
            paymentmode = 2
            l_cash?.setBackgroundResource(R.drawable.bg_greysqu_leftcurve)
            l_card?.setBackgroundResource(R.drawable.bg_grey_square)
            l_cheque?.setBackgroundResource(R.drawable.bg_purple_right_curve)
            img_cash?.setImageResource(R.drawable.ic_cash_grey)
            imgcard?.setImageResource(R.drawable.ic_card_icon)
            imgcheque?.setImageResource(R.drawable.ic_cheque_white)
            cash_click?.setTextColor(resources.getColor(R.color.color_grey_common))
            card_click?.setTextColor(resources.getColor(R.color.color_grey_common))
            cheque_click?.setTextColor(resources.getColor(R.color.white))
        }

        l_online.setOnClickListener {
            paymentmode = 3
            l_cash?.setBackgroundResource(R.drawable.bg_greysqu_leftcurve)
            l_card?.setBackgroundResource(R.drawable.bg_grey_square)
            l_online?.setBackgroundResource(R.drawable.bg_purple_right_curve)
            img_cash?.setImageResource(R.drawable.ic_cash_grey)
            imgcard?.setImageResource(R.drawable.ic_card_icon)
            imgonline?.setImageResource(R.drawable.ic_online_white)
            cash_click?.setTextColor(resources.getColor(R.color.color_grey_common))
            card_click?.setTextColor(resources.getColor(R.color.color_grey_common))
            online_click?.setTextColor(resources.getColor(R.color.white))
        }
        btn_finishbooking.setOnClickListener {
            Log.d("btn_finishbooking", "onClick: $finishButtonDisabled")
            Log.d("MOP", "finishService: $paymentmode")
            // The finish flow runs in this order: the disabled flag, the network check, then the
            // paid field. An empty paid field finishes without payment ("0"), whatever mode is
            // selected. A non-empty field needs a mode other than -1 and then finishes with
            // payment ("1"). Both cases go through the confirmation dialog in finishService().
            if (finishButtonDisabled) {
                return@setOnClickListener
            } else {
                //Condition for check user connect?
                if (requireContext().isConnectedToNetwork()) {
                    if(!TextUtils.isEmpty(txt_paid_value.text.toString())){
                        if(paymentmode== -1){
                            Snackbar.make(requireView().findViewById(R.id.outerpaymentdetails),"Please select payment mode ",Snackbar.LENGTH_SHORT).show()
                        }else{
                            Log.d("btn_finishbooking 1", "onClick with payment: ")
                            finishService("1")   //With Payment
                        }
                    }else{
                        Log.d("btn_finishbooking  2", "onClick without payment: ")
                        finishService("0") //Without Payment
                    }
                } else {
                    Snackbar.make(
                        requireView().findViewById(R.id.outerpaymentdetails),
                        "Please connect to internet",
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
        }
        btn_cancelservice.setOnClickListener {
            // The cancel bottom sheet gets the current booking id, the notes typed so far and the
            // booking id list. This fragment makes no cancel request itself.
            if (cancelButtonDisabled) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("BookingId", booking_id)
            bundle.putString("notes",edit_notes.text.toString())
            bundle.putSerializable("Booking_id_list", booking_id_list)
            Log.d("TAG", "onClick: $booking_id_list")
            findNavController().navigate(R.id.cancelOrderBottomSheet, bundle)
        }
        btn_invoice.setOnClickListener {
            // The booking date comes in as dd-MM-yyyy and is reformatted to yyyy-MM-dd before the
            // invoice request. SimpleDateFormat.parse throws if the text does not match the input
            // pattern.
            val inputFormat =
                SimpleDateFormat("dd-MM-yyyy")
            val date: Date = inputFormat.parse(booking_date)
            val outputFormat =
                SimpleDateFormat("yyyy-MM-dd")
            val formattedDate: String = outputFormat.format(date)
            GlobalScope.launch(Dispatchers.Main) {
                // The loader is shown here and hidden by the detailInvoice observer when the
                // result arrives, or by onPause().
                Loader.showLoader(requireContext())
                paymentDetailsViewModel.getDetailInvoice(
                    prefs.user_id.toString(),
                    prefs.user_type.toString(),
                    prefs.token,
                    booking_id,
                    formattedDate
                )
            }
        }
    }

    private fun cancelService() {
        val alertDialog = AlertDialog.Builder(requireContext()).create()
        alertDialog.setTitle("Confirmation")
        alertDialog.setMessage(
            "Do you want to finish this booking?"
        )
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "Confirm"
        ) { dialog, _ -> dialog.dismiss() }
        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE, "Cancel"
        ) { dialog, _ -> dialog.dismiss() }
        alertDialog.show()
        val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        val layoutParams = positiveButton.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = 10F
        positiveButton.layoutParams = layoutParams
        negativeButton.layoutParams = layoutParams
    }

    /**
     * Shows a Confirm/Cancel dialog. Only Confirm calls finalFinish() with the given payment type;
     * Cancel just closes it.
     */
    private fun finishService(paymenttype: String) {
        Log.d("btn_finishbooking", "onClick: Confirmation alert")
        Log.d("payment", "onClick: $paymenttype")
        val alertDialog = AlertDialog.Builder(requireContext()).create()
        alertDialog.setTitle("Confirmation")
        alertDialog.setMessage(
            "Do you want to finish this booking?"
        )
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "Confirm"
        ) { dialog, _ ->
            finalFinish(paymenttype)
            dialog.dismiss()
        }
        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE, "Cancel"
        ) { dialog, _ -> dialog.dismiss() }
        // The buttons exist only after show(), so the layout change must come after it. Both
        // buttons get the same LinearLayout params with weight 10, which splits the dialog's
        // button row evenly between them.
        alertDialog.show()
        val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        val layoutParams = positiveButton.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = 10F
        positiveButton.layoutParams = layoutParams
        negativeButton.layoutParams = layoutParams
    }

    /**
     * Sends the finish request with the current state: the paid amount and receipt number as they
     * read now, the chosen paymentmode, the notes, and both the booking id list and the single
     * booking id.
     */
    private fun finalFinish(paymenttype: String) {
        // Despite the name, this holds only today's date in yyyy-MM-dd form, from the device clock
        // and default time zone.
        val currentTime =
            java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())
        // Shown before the coroutine starts. It is hidden by the finishServiceStatus observer,
        // which calls hideLoader() on every status, or by onPause().
        Loader.showLoader(requireContext())
        GlobalScope.launch(Dispatchers.Main) {
            Log.d("MOP", "finishService: $paymentmode")
            paymentDetailsViewModel.getFinishService(
                requireContext(),
                prefs.user_id,
                prefs.user_type,
                currentTime,
                prefs.token,
                booking_id_list,
                "2",
                paymenttype,
                txt_paid_value.text.toString(),
                txt_receiptnumbervalue.text.toString(),
                paymentmode,
                outstandingBalance,
                edit_notes.text.toString(),
                booking_id
            )
        }
    }

    /**
     * Resets every stored login and display value to an empty string, and the user id to 0. This
     * includes is_payment_hide, so the next initview() after login does not see "yes" until it is
     * set again.
     */
    private fun clearLogin() {
        SharedPref.user_details = ""
        SharedPref.user_id = 0
        SharedPref.user_name = ""
        SharedPref.user_type = ""
        SharedPref.token = ""
        SharedPref.image = ""
        SharedPref.phone = ""
        SharedPref.email = ""
        SharedPref.latitude = ""
        SharedPref.longitude = ""
        SharedPref.user_zone = ""
        SharedPref.is_maid_hide = ""
        SharedPref.is_hide = ""
        SharedPref.is_payment_hide = ""
    }

    /**
     * Hides any loader still showing when the fragment pauses, for example while a request is in
     * flight. Any exception from hideLoader() is caught and ignored, so pausing never fails
     * because of it.
     */
    override fun onPause() {
        super.onPause()
        try {
            Loader.hideLoader()
        }catch (e:Exception){

        }
    }

    //Condition check , user connect to internet or not ?
    fun Context.isConnectedToNetwork(): Boolean {
        // Declared inside the fragment, so this extension can be called only from this class. A
        // null service or no active network gives false, and a network that is still connecting
        // counts as connected.
        val connectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo: NetworkInfo?
        if (connectivityManager != null) {
            networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                return true
            }
        }
        return false
    }

}
