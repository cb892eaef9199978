/*
 * Shows a non-cancelable exit confirmation built from a custom layout. Confirming calls the
 * caller's proceedExit and then dismisses; cancelling only dismisses. The object keeps a single
 * builder, dialog and view shared by all calls, so each showDialog replaces the earlier references
 * and hideDialog dismisses only the latest dialog. Any exception in showing or hiding is caught
 * and ignored.
 */
package com.dorverel.emaidcrewapp.commons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dorverel.emaidcrewapp.R

object ExitAppDialog {

    fun showDialog(context: Context, exitClick: ExitClick) {
        try {
            builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            customLayout = inflater.inflate(R.layout.exit_app_dialog, null)
            builder.setView(customLayout)
            dialog = builder.create()
            // Back presses and taps outside do not close it, so the user must pick one of the two
            // buttons.
            dialog.setCancelable(false)
            val okButton: TextView =
                customLayout.findViewById<TextView>(R.id.confirm)
            val cancelButton: TextView =customLayout.findViewById(R.id.cancel)
            okButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The callback runs while the dialog is still showing; hideDialog follows it.
                    exitClick.proceedExit()
                    hideDialog()
                }
            })
            cancelButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    hideDialog()
                }
            })
            dialog.show()
        } catch (e: Exception) {
        }
    }

    fun hideDialog() {
        try {
            // If showDialog never ran, reading the lateinit dialog throws, and the catch turns
            // this into a no-op.
            dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    private lateinit var builder: AlertDialog.Builder
    private lateinit var dialog: AlertDialog
    private lateinit var customLayout: View

    interface ExitClick {
        fun proceedExit()
    }
}
