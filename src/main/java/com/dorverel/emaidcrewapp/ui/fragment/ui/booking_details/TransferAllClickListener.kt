/*
 * Handles the "transfer all" choice in the transfer dialog of BookingDetailsFragment. It rebuilds
 * the fragment's booking_list from the booking id of each entry in maidarraylist. If the device is
 * online, it shows the loader, launches the transfer request on the main dispatcher with flag "1"
 * and closes the dialog; if offline, it shows a snackbar and leaves the dialog open.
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

class TransferAllClickListener(
    private val fragment: BookingDetailsFragment,
    private val selectedZone: String,
    private val transferalertDialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val datecurrent = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(Date())
        // Clearing first keeps ids from an earlier click from being sent twice; if maidarraylist
        // is null, the list stays empty.
        fragment.booking_list?.clear()
            fragment.maidarraylist?.forEach { table ->
                fragment.booking_list?.add(table.booking_id.toString())
            }
        // The network check comes after the rebuild, so booking_list is refreshed even when
        // offline.
        if (fragment.isConnectedToNetwork(fragment.requireContext())) {

            Loader.showLoader(fragment.requireContext())
            // The maid id sent is taken from the first entry of maidarraylist, and it is null when
            // that list is null.
            GlobalScope.launch(Dispatchers.Main) {
                // This call sends "1" in the flag position, while TransferSelectedOnlyClickListener
                // sends "0". The date is the device's local date in yyyy/MM/dd form.
                fragment.bookingssViewModel.getBookingsTransfer(
                    fragment.requireContext(), fragment.prefs.user_id.toString(), fragment.prefs.user_type.toString(),datecurrent, fragment.prefs.token,
                    fragment.booking_id,selectedZone, "1",fragment.prefs.is_driver_based.toString(),fragment.maidarraylist?.get(0)?.maid_id,fragment.booking_list
                )
            }
            // The dialog closes right after the launch, without waiting for the transfer result.
            transferalertDialog.dismiss()
        } else {
            // While offline nothing is sent, and the dialog stays open so the user can try again.
            Snackbar.make(
                fragment.requireView().findViewById<ConstraintLayout>(R.id.outerdetails),
                "Please connect to internet",
                Snackbar.LENGTH_LONG
            ).show()
        }
    }
}
