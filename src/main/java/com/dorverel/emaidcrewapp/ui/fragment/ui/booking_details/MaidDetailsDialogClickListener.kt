/*
 * Click handler for a view that closes the AlertDialog given at construction.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.app.AlertDialog
import android.view.View

class MaidDetailsDialogClickListener(val alertDialog: AlertDialog) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        alertDialog.dismiss()
    }
}
