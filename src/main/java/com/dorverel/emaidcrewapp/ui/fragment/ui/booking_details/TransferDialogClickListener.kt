/*
 * Handles the confirm click of a transfer dialog. It rebuilds booking_list on the
 * BookingDetailsFragment passed as outer from that fragment's maids, checks that a driver is
 * selected and the network is reachable, and then asks the fragment's view model to transfer
 * booking_id to selected_driver.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.app.AlertDialog
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TransferDialogClickListener(val outer: BookingDetailsFragment, private val transferAlertDialog: AlertDialog) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        Log.d("TAG", "transferdailog: " + outer.selected_driver + " , " + outer.selected_zone)
        // Rebuild the list of booking ids from the maids of this booking
        outer.booking_list?.clear()
        if (outer.maidarraylist != null) {
            for (table in outer.maidarraylist!!) {
                // If booking_list is null, the safe calls skip every add, so no ids are collected.
                outer.booking_list?.add(table.booking_id.toString())
            }
        }
        // The check is on selected_driver. When it is unset, the transfer dialog stays open and a
        // toast is shown.
        if (outer.selected_driver.isNullOrEmpty()) {
            Toast.makeText(
                outer.requireContext(),
                "   Please select zone   ",
                Toast.LENGTH_LONG
            ).show()
        } else {
            // Today's date as a four-digit year, month and day separated by slashes, in the
            // device's default time zone.
            val currentDate = SimpleDateFormat("yyyy/MM/dd").format(
                Date()
            )
            if (outer.isConnectedToNetwork(outer.requireContext())) {
                Loader.showLoader(outer.requireContext())
                GlobalScope.launch(Dispatchers.Main) {
                    // maid_id comes from the first maid only, or is null when maidarraylist is
                    // null.
                    outer.bookingssViewModel.getBookingsTransfer(
                        outer.requireContext(), outer.prefs.user_id.toString(),
                        outer.prefs.user_type.toString(),
                        currentDate,
                        outer.prefs.token,
                        outer.booking_id,
                        outer.selected_driver,
                        "1", outer.prefs.is_driver_based.toString(),
                        outer.maidarraylist?.get(0)?.maid_id, outer.booking_list
                    )
                }
                // The dialog is closed right after the launch, before the transfer finishes. When
                // offline, it stays open so the user can retry.
                transferAlertDialog.dismiss()
            } else {
                Snackbar.make(
                    outer.view!!.findViewById<ConstraintLayout>(R.id.outerdetails),
                    "Please connect to internet",
                    Snackbar.LENGTH_LONG
                )
                    .show()
            }
        }
    }

}
