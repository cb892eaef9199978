/*
 * Handles the start-booking button with a Confirm/Cancel dialog. Confirm checks connectivity
 * through the fragment. When online, it starts the service with the fragment's current maid list.
 * When offline, it shows a snackbar on the outerdetails layout. The dialog is dismissed in both
 * cases, and the buttons are resized to equal width after it is shown.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorverel.emaidcrewapp.R
import com.google.android.material.snackbar.Snackbar

/**
 * Start-booking handler. It asks for confirmation only while startButtonDisabled is not true, so
 * later clicks do nothing.
 */
internal class StartBookingClickListener (fragment: BookingDetailsFragment) :
    View.OnClickListener {
    private val fragment:BookingDetailsFragment
    init {
        this.fragment = fragment
    }
    override fun onClick(view: View) {
        // A null startButtonDisabled counts as enabled.
        if (fragment.startButtonDisabled!=true){
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(fragment.requireContext())
            val alert = builder.create()
            alert.setTitle("Confirmation")
            alert.setMessage("Do you want to start this booking?")
            alert.setButton(
                AlertDialog.BUTTON_POSITIVE,
                "Confirm",
                DialogInterface.OnClickListener { dialog, which ->
                    if (fragment.isConnectedToNetwork(fragment.requireContext())) {
                        // maidarraylist is the list that customerViewsetJob's observer fills, so
                        // it holds whatever was last loaded from the database.
                        fragment.startService(fragment.maidarraylist)
                    } else {
                        val snack= Snackbar.make(fragment.view!!.findViewById<ConstraintLayout>(R.id.outerdetails), "Please connect to internet", Snackbar.LENGTH_LONG)
                        snack.show()
                    }
                    // Dismissed whether or not the service was started.
                    dialog.dismiss()
                })
            alert.setButton(
                AlertDialog.BUTTON_NEGATIVE,
                "Cancel",
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                })
            alert.show()
            // The buttons exist only after show(). The shared weight of 10 gives both equal width.
            val positiveButton: Button = alert.getButton(DialogInterface.BUTTON_POSITIVE)
            val negativeButton: Button = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
            val layoutParams: LinearLayout.LayoutParams =
                positiveButton.getLayoutParams() as LinearLayout.LayoutParams

            layoutParams.weight = 10f
            positiveButton.setLayoutParams(layoutParams)
            negativeButton.setLayoutParams(layoutParams)
        }
    }
}
