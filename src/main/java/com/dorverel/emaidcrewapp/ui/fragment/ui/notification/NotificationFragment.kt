/*
 * Shows the signed-in user's notifications for the current day in a list, fetched through
 * NotificationViewModel and drawn by NotificationAdapter. onViewCreated gets the view model, calls
 * setUpNotificationlist to request the list, and then observedIn subscribes to two LiveData
 * results. The list result either fills the RecyclerView or shows the empty panel, and the update
 * result triggers a fresh fetch. Tapping an item opens a dialog whose button marks that
 * notification read, which leads through updateNotification to a reload. A "token_error" status
 * from either call clears the saved login, stops the activity's tracker, clears the local database
 * and restarts at LoginActivity.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.notification

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.dorverel.emaidcrewapp.model.response.notification.NotificationDetailsItem
import com.dorverel.emaidcrewapp.model.response.notification.NotificationListItem
import com.dorverel.emaidcrewapp.model.response.notification.ResponseNotification
import com.dorverel.emaidcrewapp.model.response.update_notification.ResponseUpdateNotification
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.google.android.material.snackbar.Snackbar

import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Must be hosted by MainActivity, because onViewCreated casts activity to it and both token-error
 * paths call its stopServiceTracker.
 */
class NotificationFragment : Fragment() {
    private lateinit var notificationViewModel: NotificationViewModel
    private lateinit var rv_notificationlist: RecyclerView
    private lateinit var parent: MainActivity
    /**
     * Overwritten with the device date on every setUpNotificationlist call before any request is
     * made, so the initial single space is never sent.
     */
    var currentdate = " "

    lateinit var notificationAdapter: NotificationAdapter
    /**
     * Assigned only in the token-error branches, just before its tables are cleared.
     */
    var database: EmaidDatabase? = null
    private val prefs = SharedPref

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_notification, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, not to MainActivity.
        notificationViewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)
        parent = activity as MainActivity
        rv_notificationlist = view.findViewById(R.id.rv_notificationlist)
        // The request goes out before observedIn attaches. LiveData hands its latest value to an
        // observer once it becomes active, so an early response is still delivered.
        setUpNotificationlist()
        observedIn()
    }

    private fun observedIn() {

        notificationViewModel.notificationlistStatus.observe(
            viewLifecycleOwner,
            Observer<ResponseNotification> { notification ->

                if (notification.status == "success") {

                    Loader.hideLoader()
                    // An empty detail list hides the RecyclerView and shows the
                    // l_nonotificationList panel instead.
                    if (notification.notificationDetails?.size == 0) {
                        rv_notificationlist.visibility = View.GONE
                        val l_nonotificationList = requireView().findViewById<LinearLayout>(R.id.l_nonotificationList)
                        l_nonotificationList.visibility = View.VISIBLE
                    } else {
                        // Items are passed to setNotificationView until one is unread, so the
                        // unread icon shows when any item is unread.
                        search@ for (notificationDetails in notification.notificationDetails!! as List<NotificationDetailsItem>) {


                            // The icon is updated once per item visited, so if no item is unread,
                            // the last item's flag decides the final icon.
                            for (data in notificationDetails.notificationList as List<NotificationListItem>) {

                                setNotificationView(data)
                                // User type "0" reads maid_read_status and any other type reads
                                // read_status. For example, with items read, read, unread, read,
                                // setNotificationView runs three times, the icon ends as unread,
                                // and break@search leaves both loops.
                                if ((if (prefs.user_type == "0") data.maid_read_status else data.read_status) == "0") break@search
                            }
                        }


                        Log.d("notificationlistStatus", "observedIn: ${notification.notificationDetails}")
                        rv_notificationlist.visibility = View.VISIBLE
                        val l_nonotificationList = requireView().findViewById<LinearLayout>(R.id.l_nonotificationList)
                        l_nonotificationList.visibility = View.GONE
                        // A new adapter is built on every successful fetch from a mutable copy of
                        // the detail list. The click callback uses only the item and ignores the
                        // other two arguments.
                        notificationAdapter =
                            NotificationAdapter(requireContext(), notification.notificationDetails.toMutableList(), onitemClick = { data, _, _ ->
                                showNotificationPopUp(data)
                            })
                        // A fresh vertical layout manager is attached along with each new adapter.
                        val layoutManager = LinearLayoutManager(context)
                        layoutManager.orientation = LinearLayoutManager.VERTICAL
                        rv_notificationlist.layoutManager = layoutManager
                        rv_notificationlist.adapter = notificationAdapter


                    }

                } else if(notification.status == "token_error"){
                    Loader.hideLoader()
                    Toast.makeText(requireContext(), notification.message, Toast.LENGTH_SHORT).show()
                    // Steps run in this order: clear the saved prefs, stop the tracker, then clear
                    // the database. clearAllTables runs on GlobalScope, so it is not tied to this
                    // fragment and is not awaited before LoginActivity starts.
                    clearLogin()
                    parent.stopServiceTracker()
                    database = EmaidDatabase.getDataseClient(requireContext())
                    GlobalScope.launch { database?.clearAllTables() }

                    val i = Intent(requireContext(), LoginActivity::class.java)
                    // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot
                    // return to this signed-out screen.
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(i)
                    activity?.finish()

                } else {
                    Loader.hideLoader()
                    Toast.makeText(requireContext(), notification.message, Toast.LENGTH_SHORT).show()
                }





            }
        )

        notificationViewModel.updateNotification.observe(
            viewLifecycleOwner,
            Observer<ResponseUpdateNotification> { notification ->

                if (notification.status == "success") {
                    // Marking an item read refetches the whole list, which shows the loader again,
                    // rebuilds the adapter and recomputes the notification icon.
                    setUpNotificationlist()
                    Log.d("Success", "onNotification: UpdateNotification")

                }else  if (notification.status == "token_error") {
                    Toast.makeText(requireContext(), notification.message, Toast.LENGTH_SHORT).show()
                    clearLogin()
                    parent.stopServiceTracker()
                    database = EmaidDatabase.getDataseClient(requireContext())
                    GlobalScope.launch { database?.clearAllTables() }

                    val i = Intent(requireContext(), LoginActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(i)
                    activity?.finish()
                    Log.d("Fail", "onNotification: Notification token ")
                }else {
                    Toast.makeText(requireContext(), notification.message, Toast.LENGTH_SHORT).show()
                    Log.d("Fail", "onNotification: Notification Fail ")
                }

            }
        )

    }


    // Sets the activity's notification icon from the read flag that matches the current user type
    fun setNotificationView(item: NotificationListItem) {
        // User types other than "0" and "1" leave the icon unchanged.
        when (prefs.user_type) {
            "0" -> {
                if (item.maid_read_status == "0") {
                    requireActivity().findViewById<ImageView>(R.id.img_notification).setImageResource(R.drawable.unread_not)
                } else {
                    requireActivity().findViewById<ImageView>(R.id.img_notification).setImageResource(R.drawable.not_new)

                }

            }
            "1" -> {

                if (item.read_status == "0") {
                    requireActivity().findViewById<ImageView>(R.id.img_notification).setImageResource(R.drawable.unread_not)
                } else {
                    requireActivity().findViewById<ImageView>(R.id.img_notification).setImageResource(R.drawable.not_new)

                }

            }
        }
    }


    /**
     * Fills a one-off dialog from the tapped item. A null item leaves every field empty, because
     * each read uses a safe call.
     */
    fun showNotificationPopUp(notificationListItem: NotificationListItem?) {

        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        val inflater: LayoutInflater = LayoutInflater.from(requireContext())
        val popupView = inflater.inflate(R.layout.customerdialog_notiy, null)

        dialogBuilder.setView(popupView)
        val alertd = dialogBuilder.create()
        alertd.setCancelable(true)
        val customeerror_heading = popupView.findViewById<TextView>(R.id.customeerror_heading)
        val customeerror_message = popupView.findViewById<TextView>(R.id.customeerror_message)
        val shift = popupView.findViewById<TextView>(R.id.shift)
        val area = popupView.findViewById<TextView>(R.id.area)
        val customeerror_btn = popupView.findViewById<TextView>(R.id.customeerror_btn)


        customeerror_heading.text = notificationListItem?.title
        // The item's maid text goes into the message view, customer into the shift view and
        // booking_time into the area view.
        customeerror_message.text = notificationListItem?.maid
        shift.text = notificationListItem?.customer
        area.text = notificationListItem?.booking_time

        customeerror_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sends read status "1" for the item's pushid. When offline, the dialog just
                // closes without updating anything. prefs.token must be non-null here, or the !!
                // throws.
                if (requireContext().isConnectedToNetwork()) {
                    notificationViewModel.updateNotification(
                        prefs.user_id.toString(), prefs.token!!,
                        prefs.user_type.toString(), "1", notificationListItem?.pushid.toString()
                    )
                }
                alertd.dismiss()
            }
        })

        alertd.show()

    }

    private fun setUpNotificationlist() {

        // The date is formatted as a four-digit year, two-digit month and two-digit day separated
        // by slashes, using the default locale.
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        currentdate = sdf.format(Date())
        // The loader is shown before the connectivity check. It is hidden either in the offline
        // branch or by the list observer when a response arrives.
        Loader.showLoader(requireContext())

        if (requireContext().isConnectedToNetwork()) {
            getNotifications(
                prefs.user_id.toString(),
                currentdate,
                prefs.user_type.toString(),
                prefs.token
            )
        } else {
            Loader.hideLoader()
            // Offline, no request is made and a Snackbar is anchored to the outernotifications
            // layout.
            Snackbar.make(requireView().findViewById<ConstraintLayout>(R.id.outernotifications),"Please connect to internet",Snackbar.LENGTH_LONG).show()
        }

    }


    /**
     * Passes the arguments unchanged to the view model, whose result comes back through
     * notificationlistStatus.
     */
    private fun getNotifications(user_id: String, currentdate: String, user_type: String, token: String?) {

        notificationViewModel.getNotificationList(
            user_id, currentdate, user_type, token
        )

    }

    /**
     * Resets every login-related SharedPref field to an empty string and user_id to 0. Both
     * token-error branches call it before the app returns to LoginActivity.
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
     * Hides the loader when the screen is left mid-request so it does not stay up. Any exception
     * from Loader is swallowed.
     */
    override fun onPause() {
        super.onPause()
        try {
            Loader.hideLoader()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns false when the connectivity service or an active network is missing. A network that
     * is still connecting counts as connected.
     */
    fun Context.isConnectedToNetwork(): Boolean {
        val connect = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return connect?.activeNetworkInfo?.isConnectedOrConnecting ?: false
    }
}
