/*
 * Handles the "selected only" choice in the transfer dialog of BookingDetailsFragment. Like the
 * transfer-all handler, it refills the fragment's booking_list from every entry in maidarraylist.
 * If online, it shows the loader, requests the transfer with flag "0" and closes the dialog; if
 * offline, it shows a snackbar instead.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.app.AlertDialog
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TransferSelectedOnlyClickListener(
    private val fragment: BookingDetailsFragment,
    private val selectedZone: String,
    private val transferalertDialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val datecurrent = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date())
        // booking_list is state shared with the fragment; clearing it before refilling means only
        // the current maidarraylist ids are sent.
        fragment.booking_list?.clear()
        fragment.maidarraylist?.forEach { table ->
            fragment.booking_list?.add(table.booking_id.toString())
        }
        // The rebuilt list stays on the fragment even when this check fails and nothing is sent.
        if (fragment.isConnectedToNetwork(fragment.requireContext())) {

            Loader.showLoader(fragment.requireContext())
            // The request runs in a coroutine on the main dispatcher, and the maid id comes from
            // maidarraylist's first entry, null if that list is null.
            GlobalScope.launch(Dispatchers.Main) {
                // This call sends "0" in the flag position, which is the only difference from
                // TransferAllClickListener's "1". The date comes from the device clock.
                fragment.bookingssViewModel.getBookingsTransfer(
                    fragment.requireContext(), fragment.prefs.user_id.toString(), fragment.prefs.user_type.toString(),datecurrent, fragment.prefs.token,
                    fragment.booking_id,selectedZone, "0",fragment.prefs.is_driver_based.toString(),fragment.maidarraylist?.get(0)?.maid_id,fragment.booking_list
                )
            }
            // The dialog is closed as soon as the request is launched, not when it completes.
            transferalertDialog.dismiss()
        } else {
            // The snackbar is anchored to the outerdetails layout in the fragment's view.
            Snackbar.make(
                fragment.requireView().findViewById<ConstraintLayout>(R.id.outerdetails),
                "Please connect to internet",
                Snackbar.LENGTH_LONG
            ).show()
        }
    }
}
