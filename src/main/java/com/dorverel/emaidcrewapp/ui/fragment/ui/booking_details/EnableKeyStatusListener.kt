/*
 * Does the same as DisableKeyStatusListener but sends key status "1": if the network is reachable,
 * it shows the loader and asks the view model reached through outer.outer.outer to change the
 * customer's key status with the stored user id, type and token.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.content.DialogInterface
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EnableKeyStatusListener(val outer: KeyStatusDialogListener) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        if (outer.outer.outer.isConnectedToNetwork(outer.outer.outer.requireContext())) {
            Loader.showLoader(outer.outer.outer.requireContext())
            // The coroutine is only started here, and onClick does not wait for the call inside
            // it.
            GlobalScope.launch(Dispatchers.Main) {
                outer.outer.outer.bookingssViewModel.getKeyStatusChange(
                    outer.outer.outer.requireContext(), outer.outer.outer.prefs.user_id,
                    outer.outer.outer.prefs.user_type, outer.outer.outer.prefs.token,"1",
                    outer.outer.outer.customer_id
                )
            }
        } else {
            Snackbar.make(
                (outer.outer.outer.view!!.findViewById<ConstraintLayout>(R.id.outerdetails)),
                "Please connect to internet",
                Snackbar.LENGTH_LONG
            ).show()
        }
        // The dialog is dismissed whether the request was launched or the snackbar was shown.
        di!!.dismiss()
    }
}
