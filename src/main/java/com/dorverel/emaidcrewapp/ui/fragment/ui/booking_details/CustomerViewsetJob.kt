/*
 * Loads the maids booked for the fragment's customer, shift, date and address from the local
 * database through the view model, and observes the result with the fragment's view lifecycle.
 * Each emitted non-empty list sets maidActive, replaces maidarraylist, hides the loader and
 * refreshes the maid and customer views. An empty or null emission changes nothing.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.util.Log
import androidx.lifecycle.Observer
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.database.tables.MaidTable

internal suspend fun customerViewsetJob(fragment: BookingDetailsFragment): Unit = with(fragment) {
    if (!customer_id.isNullOrEmpty()) {
        try {
            bookingssViewModel.MailListFromDB(requireContext(), customer_id!!,shift_starttime,shift_endtime,booking_date,customer_address)?.observe(
                viewLifecycleOwner,
                object :
                    Observer<List<MaidTable>> {
                    override fun onChanged(arrayList: List<MaidTable>?) {
                        if(!arrayList.isNullOrEmpty()){
                            // maidActive becomes 1 if at least one maid has maid_attandence "1",
                            // otherwise it stays 0.
                            maidActive = 0
                            for (data in arrayList) {
                                when (data.maid_attandence) {
                                    "1" -> {
                                        maidActive = 1
                                    }
                                }
                            }

                            // The old list is cleared before the field is pointed at the new list.
                            if (maidarraylist != null)
                                maidarraylist!!.clear()
                            maidarraylist = arrayList as ArrayList
                            if (!maidarraylist!!.isNullOrEmpty()){
                                Loader.hideLoader()
                                maidViewSet(maidarraylist!!)
                                onCustomerDetails()
                            }else{
                                Loader.hideLoader()
                            }

                        }
                    }
                })

        } catch (e: Exception) {
            // Only exceptions raised while setting up the observer land here; onChanged runs
            // later, outside this try.
            Log.d("Exception", "onCustomerViewset: " + (e.localizedMessage) + " , " + e.message)
        }
    }
}
