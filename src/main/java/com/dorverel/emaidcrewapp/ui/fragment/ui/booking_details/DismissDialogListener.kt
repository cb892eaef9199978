/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, which: Int) {
        di!!.dismiss()
    }

}
