/*
 * A single shared click listener that ignores every click.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.view.View

internal  object NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
       //empty
    }

}
