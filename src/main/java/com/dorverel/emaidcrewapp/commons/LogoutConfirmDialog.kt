/*
 * Shows a logout confirmation built from a custom layout that cannot be dismissed by back press or
 * outside taps. The confirm button calls proceedLogout on the given listener, then hides the
 * dialog; the cancel button only hides it. Builder, dialog and view are single shared fields, so a
 * second showDialog overwrites the first and hideDialog reaches only the newest one. Failures are
 * swallowed without logging.
 */
package com.dorverel.emaidcrewapp.commons

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dorverel.emaidcrewapp.R

object LogoutConfirmDialog {
    fun showDialog(context: Context, logoutClick: LogoutClick) {
        try {
            builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            customLayout = inflater.inflate(R.layout.logout_layout, null)
            builder.setView(customLayout)
            dialog = builder.create()
            dialog.setCancelable(false)
            val okButton: TextView =
                customLayout.findViewById(R.id.confirm)
            val cancelButton: TextView = customLayout.findViewById(R.id.cancel)

            okButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The listener is invoked before dismissal, so the dialog is still on screen
                    // while proceedLogout runs.
                    logoutClick.proceedLogout()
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
            // Reading the dialog before any showDialog call throws because it is lateinit, and the
            // empty catch hides that.
            dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    private lateinit var builder: AlertDialog.Builder
    private lateinit var dialog: AlertDialog
    private lateinit var customLayout: View

    interface LogoutClick {
        fun proceedLogout()
    }

}
