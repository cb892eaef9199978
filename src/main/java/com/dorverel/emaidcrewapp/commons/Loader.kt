/*
 * Holds one shared progress dialog and the context that opened it. showLoader reuses an open
 * dialog from the same context and otherwise dismisses and rebuilds it, while hideLoader tears it
 * down.
 */
package com.dorverel.emaidcrewapp.commons

import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * One progress dialog at a time; calls from other threads are posted to the main thread.
 */
object Loader {
    private var dialog: ProgressDialog? = null
    private var owner: Context? = null

    fun showLoader(context: Context) {
        onMain {
            // When the same context's dialog is still up, the call returns early, so repeated
            // shows do not stack dialogs.
            if (dialog?.isShowing == true && owner === context) return@onMain
            dismiss()
            owner = context
            dialog = ProgressDialog(context).apply {
                setMessage("Please wait...")
                setCancelable(false)
                show()
            }
        }
    }

    fun hideLoader() {
        onMain { dismiss() }
    }

    private fun dismiss() {
        if (dialog?.isShowing == true) dialog?.dismiss()
        // These are cleared even when the dialog was already hidden, so the next show always
        // builds a fresh one.
        dialog = null
        owner = null
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block()
        else Handler(Looper.getMainLooper()).post { block() }
    }
}
