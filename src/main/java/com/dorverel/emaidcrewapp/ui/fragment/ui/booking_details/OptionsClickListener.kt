/*
 * Shows the options popup anchored at the img_option image in the fragment's parent view. The
 * visible items depend on the fragment's service_status and key_status. Choosing add key or remove
 * key opens a confirmation dialog whose Confirm button hands off to the enable or disable
 * key-status listener. Choosing invoice fetches the invoice through the view model in a
 * main-thread coroutine. All state is read from the fragment each time the menu opens, so the
 * items reflect the current status.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OptionsClickListener (fragment: BookingDetailsFragment) :
    View.OnClickListener {
    private val fragment:BookingDetailsFragment
    /**
     * Exposes the private fragment to code that holds only this listener.
     */
    val outer get() = fragment
    init {
        this.fragment = fragment
    }
    override fun onClick(view: View) {

        val popup: PopupMenu = PopupMenu(fragment.requireContext(), fragment.parent.findViewById<ImageView>(R.id.img_option))
        popup.getMenuInflater().inflate(R.menu.menu_details, popup.getMenu());
        // Statuses "0" and "1" show remove key when key_status is true and add key when it is
        // false, never invoice. Status "2" shows only invoice, whatever key_status is. Any other
        // value hides all three. For example, status "1" with key_status false leaves only add key
        // visible.
        when (fragment.service_status) {
            "0" -> {
                if (fragment.key_status) {
                    popup.menu.findItem(R.id.navigation_addkey).setVisible(false);
                    popup.menu.findItem(R.id.navigation_removekey).setVisible(true);
                    popup.menu.findItem(R.id.navigation_invoice).setVisible(false);
                } else {
                    popup.menu.findItem(R.id.navigation_addkey).setVisible(true);
                    popup.menu.findItem(R.id.navigation_removekey).setVisible(false);
                    popup.menu.findItem(R.id.navigation_invoice).setVisible(false);
                }
            }
            "1" -> {
                if (fragment.key_status) {
                    popup.menu.findItem(R.id.navigation_addkey).setVisible(false);
                    popup.menu.findItem(R.id.navigation_removekey).setVisible(true);
                    popup.menu.findItem(R.id.navigation_invoice).setVisible(false);
                } else {
                    popup.menu.findItem(R.id.navigation_addkey).setVisible(true);
                    popup.menu.findItem(R.id.navigation_removekey).setVisible(false);
                    popup.menu.findItem(R.id.navigation_invoice).setVisible(false);
                }
            }
            "2" -> {
                if (fragment.key_status) {
                    popup.menu.findItem(R.id.navigation_addkey).setVisible(false);
                    popup.menu.findItem(R.id.navigation_removekey).setVisible(false);
                    popup.menu.findItem(R.id.navigation_invoice).setVisible(true);
                } else {
                    popup.menu.findItem(R.id.navigation_addkey).setVisible(false);
                    popup.menu.findItem(R.id.navigation_removekey).setVisible(false);
                    popup.menu.findItem(R.id.navigation_invoice).setVisible(true);
                }
            }
            else -> {
                if (fragment.key_status) {
                    popup.menu.findItem(R.id.navigation_addkey).setVisible(false);
                    popup.menu.findItem(R.id.navigation_removekey).setVisible(false);
                    popup.menu.findItem(R.id.navigation_invoice).setVisible(false);
                } else {
                    popup.menu.findItem(R.id.navigation_addkey).setVisible(false);
                    popup.menu.findItem(R.id.navigation_removekey).setVisible(false);
                    popup.menu.findItem(R.id.navigation_invoice).setVisible(false);
                }
            }
        }
        // Inside this object, this refers to the menu listener, not to OptionsClickListener. So
        // the key-status dialog listeners below receive the menu listener.
        popup.setOnMenuItemClickListener(object : KeyStatusDialogListener(this) {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.getItemId()) {
                    R.id.navigation_addkey -> {
                        val builder: AlertDialog.Builder =
                            AlertDialog.Builder(fragment.requireContext())
                        val alert = builder.create()
                        alert.setTitle("Confirmation")
                        alert.setMessage("Do you want to add key?")
                        alert.setButton(
                            AlertDialog.BUTTON_POSITIVE,
                            "Confirm",
                            EnableKeyStatusListener(this)
                        )
                        alert.setButton(
                            AlertDialog.BUTTON_NEGATIVE,
                            "Cancel",
                            CloseDialogListener
                        )
                        alert.show()
                        // getButton only returns the buttons once the dialog has been shown, so
                        // this layout change must follow alert.show().
                        val positiveButton: Button = alert.getButton(DialogInterface.BUTTON_POSITIVE)
                        val negativeButton: Button = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
                        val layoutParams: LinearLayout.LayoutParams =
                            positiveButton.getLayoutParams() as LinearLayout.LayoutParams

                        // Both buttons share one LayoutParams instance with weight 10, so they
                        // split the button bar equally.
                        layoutParams.weight = 10f
                        positiveButton.setLayoutParams(layoutParams)
                        negativeButton.setLayoutParams(layoutParams)
                    }

                    R.id.navigation_removekey -> {
                        val builder: AlertDialog.Builder =
                            AlertDialog.Builder(fragment.requireContext())
                        val alert = builder.create()
                        alert.setTitle("Confirmation")
                        alert.setMessage("Do you want to remove key?")
                        alert.setButton(
                            AlertDialog.BUTTON_POSITIVE,
                            "Confirm",
                            DisableKeyStatusListener(this)
                        )
                        alert.setButton(
                            AlertDialog.BUTTON_NEGATIVE,
                            "Cancel",
                            DismissDialogListener
                        )
                        alert.show()
                        // As with add key, the buttons exist only after show(), and the shared
                        // weight gives them equal width.
                        val positiveButton: Button = alert.getButton(DialogInterface.BUTTON_POSITIVE)
                        val negativeButton: Button = alert.getButton(DialogInterface.BUTTON_NEGATIVE)
                        val layoutParams: LinearLayout.LayoutParams =
                            positiveButton.getLayoutParams() as LinearLayout.LayoutParams

                        layoutParams.weight = 10f
                        positiveButton.setLayoutParams(layoutParams)
                        negativeButton.setLayoutParams(layoutParams)

                    }

                    R.id.navigation_invoice -> {
                        // booking_date is expected as day-month-year with dashes and is sent as
                        // year-month-day. parse throws ParseException here, on the click, if the
                        // text does not match.
                        val date=SimpleDateFormat("dd-MM-yyyy").parse(fragment.booking_date)
                        val newDate = SimpleDateFormat("yyyy-MM-dd").format(date)
                        // The coroutine runs on the main dispatcher, so the loader is shown from
                        // the UI thread before the view model call.
                        GlobalScope.launch(Dispatchers.Main) {
                            Loader.showLoader(fragment.requireContext())
                            fragment.bookingssViewModel.getDetailInvoice(
                                fragment.prefs.user_id.toString(),
                                fragment.prefs.user_type.toString(),
                                fragment.prefs.token,
                                fragment.booking_id,
                                newDate
                            )
                        }
                    }

                }
                // Every item, including ones with no branch here, is reported as handled.
                return true
            }

        })
        popup.show()
    }

}
