/*
 * Stores a context and shows a loading ProgressDialog with a fixed title and message when
 * diologueSynchronize is called.
 */
package com.dorverel.emaidcrewapp.utils.notification

import android.app.ProgressDialog
import android.content.Context

class SynchronizeBooking {
        private var count = 0
        private var _id = "0"
        var _activity: Context? = null
        /**
         * Reading this before diologueSynchronize throws UninitializedPropertyAccessException;
         * each call replaces it with a new dialog.
         */
        lateinit var _objProgressDialog: ProgressDialog

        fun diologueSynchronize(_context: Context) {
            _activity = _context
            _objProgressDialog = ProgressDialog(_context)
            _objProgressDialog.setTitle("Kotlin Progress Bar")
            _objProgressDialog.setMessage("Application is loading, please wait")
            _objProgressDialog.show()
        }

        companion object {
            @JvmStatic
            fun dialogsync(_context: Context) {
            }
        }
}
