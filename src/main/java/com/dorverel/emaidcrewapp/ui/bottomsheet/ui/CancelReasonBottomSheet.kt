/*
 * Lets the user pick a reason for cancelling a booking and then sends the cancellation.
 * onViewCreated attaches the view model observers and button handlers, reads the booking id, notes
 * and booking id list from the arguments, and, when online, shows the loader and requests the
 * reasons. The reasons observer fills a list, and tapping an item stores the chosen reason in
 * fields that the cancel button later sends with the booking data. Both observers hide the loader.
 * On a "token_error" status they wipe the stored login, clear the database and restart at
 * LoginActivity in a new task.
 */
package com.dorverel.emaidcrewapp.ui.bottomsheet.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.database.EmaidDatabase
import com.dorverel.emaidcrewapp.ui.activity.detail.BookingDetailsActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.ReasonSelectAdapter
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Its mutable fields are shared state between the argument reading in onViewCreated, the adapter's
 * item callback and the cancel button handler.
 */
class CancelReasonBottomSheet : BottomSheetDialogFragment() {

    /**
     * note, bookingId and booking_id_list are overwritten from the arguments whenever arguments
     * exist, so a missing key turns them from "" or an empty list into null.
     */
    var note: String? = ""
    /**
     * cancelreason and reason_id are written only by the onItemClicked callback built in
     * observeList.
     */
    var cancelreason: String? = ""
    var reason_id: String? = ""
    var bookingId: String? = ""
    var database: EmaidDatabase? = null
    var booking_id_list: ArrayList<String>? = ArrayList<String>()
    var reasonSelectAdapter: ReasonSelectAdapter? = null
    private lateinit var cancelReasonViewModel: CancelReasonViewModel
    /**
     * Set by casting the host activity in onViewCreated, and used only to call stopServiceTracker
     * when the cancel request returns a token error.
     */
    private lateinit var parent: BookingDetailsActivity
    val prefs = SharedPref

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ):
            View? {
        return inflater.inflate(R.layout.layout_cancel_reasons, container, false)
    }

    /**
     * The dialog opens fully expanded instead of at the collapsed peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws ClassCastException if the sheet is shown from any activity other than
        // BookingDetailsActivity.
        parent = activity as BookingDetailsActivity
        // Scoping to this fragment gives one CancelReasonViewModel for the fragment's lifetime,
        // shared by both observers and both requests.
        cancelReasonViewModel =
            ViewModelProvider(this).get(CancelReasonViewModel::class.java)

        observeList()


        onClicked()

        val arguments = arguments
        if (arguments != null) {
            bookingId = arguments.getString("BookingId")
            note = arguments.getString("notes")
            // The list is read as a Serializable and cast to a nullable list, so an absent key
            // gives null rather than an exception.
            booking_id_list = arguments.getSerializable("Booking_id_list") as ArrayList<String>?

        }

        Log.d("Serializable", "onViewCreated: "+booking_id_list)

        // When offline, no request is sent and no loader is shown, so the reason list keeps
        // whatever visibility the layout gives it.
        if (requireContext().isConnectedToNetwork()) {
            Loader.showLoader(requireContext())
            // No result is read here, because the response reaches the cancelReasonsList observer,
            // which hides the loader.
            GlobalScope.launch(Dispatchers.Main) {
                cancelReasonViewModel.getCancelReasons(
                    prefs.user_id.toString(),
                    prefs.token,
                    prefs.user_type,
                )
            }
        } else {
            Toast.makeText(
                requireContext(),
                "Please connect to internet",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun onClicked() {
        // Sends the cancellation with whatever reason fields the adapter callback last stored,
        // plus the arguments and today's date.
        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener {

            // Uses the device's time zone, with ASCII digits whatever the locale. The format gives a
            // four-digit year and two-digit month and day, separated by slashes.
            val date = SimpleDateFormat("yyyy/MM/dd", Locale.US)
            val currentDate = date.format(Date())

            if (requireContext().isConnectedToNetwork()) {
                Loader.showLoader(requireContext())
                // The outcome is handled by the cancelServiceStatus observer, which hides the
                // loader shown just above.
                GlobalScope.launch(Dispatchers.Main) {
                    // reason_id and cancelreason hold the checked reason (the first until another
                    // is tapped). The literal "3" is sent with every request.
                    cancelReasonViewModel.cancelservice(
                        requireContext(),
                        prefs.user_id,
                        prefs.user_type,
                        currentDate,
                        prefs.token,
                        bookingId,
                        "3",
                        note,
                        reason_id,
                        cancelreason,
                        booking_id_list,

                        )
                    Log.d("CANCEL 1", "onClickedCancel: " + prefs.user_id + prefs.user_type + currentDate + bookingId + "3" + note + reason_id + cancelreason+booking_id_list)

                }
            } else {
                Toast.makeText(
                    requireContext(),
                    "Please connect to internet",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Closes the sheet without sending anything.
        requireView().findViewById<Button>(R.id.btn_dont_cancel).setOnClickListener {
            dismiss()
        }
    }

    private fun observeList() {


        // The status string chooses one of three branches: "success", "token_error", or any other
        // value, which only shows the server message.
        cancelReasonViewModel.cancelReasonsList.observe(
            viewLifecycleOwner,
            Observer { responseCancelReasonss ->
                Loader.hideLoader()
                if (responseCancelReasonss.status == "success") {
                    Log.d("REASON LIST", "observeList: " + responseCancelReasonss)
                    // A non-empty list shows the RecyclerView and hides the "no reason" text, and
                    // an empty list does the opposite.
                    if (responseCancelReasonss.reasons?.size!! > 0) {
                        requireView().findViewById<RecyclerView>(R.id.rv_reasonlist).visibility = View.VISIBLE
                        requireView().findViewById<TextView>(R.id.txt_noreason).visibility = View.GONE
                        // Each successful response builds a new adapter, whose click callback
                        // copies the tapped reason's id and name into the fields read by the
                        // cancel button.
                        reasonSelectAdapter =
                            ReasonSelectAdapter(
                                requireContext(),
                                responseCancelReasonss.reasons,
                                onItemClicked = { reasons, i ->
                                    Log.d(
                                        "Selected Reason",
                                        "observeList: ${reasons?.reason_id}, ${reasons?.reason_name}"
                                    )
                                    reason_id = reasons?.reason_id
                                    cancelreason = reasons?.reason_name
                                })
                        // The layout manager and adapter are set on the same RecyclerView that was
                        // made visible above.
                        requireView().findViewById<RecyclerView>(R.id.rv_reasonlist).layoutManager =
                            LinearLayoutManager(requireContext()).apply {
                                orientation = LinearLayoutManager.VERTICAL
                            }
                        requireView().findViewById<RecyclerView>(R.id.rv_reasonlist).adapter = reasonSelectAdapter

                    } else {
                        requireView().findViewById<RecyclerView>(R.id.rv_reasonlist).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.txt_noreason).visibility = View.VISIBLE
                    }
                } else if (responseCancelReasonss.status == "token_error") {
                    Loader.hideLoader()
                    // A null or empty message produces no toast, but the logout below still runs.
                    if (!responseCancelReasonss.message.isNullOrEmpty()) {
                        Toast.makeText(
                            requireContext(),
                            responseCancelReasonss.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Stored credentials are reset before moving to LoginActivity, so the next
                    // screen finds no token or user id.
                    clearLogin()
                    // Room must not clear its tables on the main thread.
                    database = EmaidDatabase.getDataseClient(requireContext())
                    GlobalScope.launch { database?.clearAllTables() }
                    val intent = Intent(requireContext(), LoginActivity::class.java)
                    // CLEAR_TASK with NEW_TASK removes the existing task, so Back cannot return to
                    // the booking screens.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    activity?.finish()
                } else {
                    Loader.hideLoader()
                    if (!responseCancelReasonss.message.isNullOrEmpty()) {
                        Toast.makeText(
                            requireContext(),
                            responseCancelReasonss.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })
        // On success, the message is shown and the host activity is finished, which also removes
        // this sheet.
        cancelReasonViewModel.cancelServiceStatus.observe(
            viewLifecycleOwner,
            Observer { cancel_response ->
                Loader.hideLoader()
                Log.d("Cancel", "observe Cancelservice: ")
                if (cancel_response.status == "success") {
                    Loader.hideLoader()
                    Toast.makeText(requireContext(), cancel_response.message, Toast.LENGTH_SHORT)
                        .show()
                    requireActivity().finish()
                } else if (cancel_response.status == "token_error") {
                    Loader.hideLoader()
                    // Unlike the reason-list branch, this toast is shown even when the message is
                    // null or empty.
                    Toast.makeText(requireContext(), cancel_response.message, Toast.LENGTH_SHORT)
                        .show()
                    clearLogin()
                    // Only this token-error path stops the host's service tracker. The reason-list
                    // token-error path does not.
                    parent.stopServiceTracker()
                    database = EmaidDatabase.getDataseClient(requireContext())
                    GlobalScope.launch { database?.clearAllTables() }
                    val intent = Intent(requireContext(), LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)

                    activity?.finish()

                } else {
                    Loader.hideLoader()
                    Toast.makeText(requireContext(), cancel_response.message, Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    /**
     * Each field it touches is reset to an empty string, and user_id to 0. Both token-error
     * branches call it.
     */
    fun clearLogin() {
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
     * Declared as a member extension, so it can be called only inside this class. It returns false
     * when the connectivity service or active network is null, and counts a connecting network as
     * connected.
     */
    fun Context.isConnectedToNetwork(): Boolean {
        val connectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork = connectivityManager?.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }
}
