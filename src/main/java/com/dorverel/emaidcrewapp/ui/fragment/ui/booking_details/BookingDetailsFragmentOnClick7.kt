package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.view.View

/**
 * Shared no-op listener; any view given it ignores clicks.
 */
internal  object BookingDetailsFragmentOnClick7 : View.OnClickListener {
    override fun onClick(view: View?) {
       //empty
    }

}
