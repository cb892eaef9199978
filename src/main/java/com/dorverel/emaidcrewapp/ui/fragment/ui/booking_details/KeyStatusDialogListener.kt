package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.widget.PopupMenu

/**
 * The options popup's item listener; the key dialogs reach the fragment through outer.outer.
 */
abstract class KeyStatusDialogListener(val outer: OptionsClickListener) : PopupMenu.OnMenuItemClickListener
