/*
 * Lets the user edit their name, phone and email and send the changes to the server. The text
 * fields start with the values held in SharedPref. A save tap shows a loader, checks the network,
 * and passes the field values to EditProfileViewModel with the stored user id, type and token. The
 * ViewModel's result LiveData then hides the loader and shows the server's message.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.edit_profile

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date

class EditProfileFragment : Fragment() {

    /**
     * This shared store supplies both the starting field values and the credentials sent with each
     * save.
     */
    private val prefs = SharedPref

    /**
     * Set in onViewCreated. observeIn and the save click both need it, so they must run after that
     * point.
     */
    private lateinit var editProfileViewModel: EditProfileViewModel
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_edit_profile, container, false)
    }

    /**
     * The ViewModel is created first, then the fields are filled, then the observer and the click
     * listener are attached. observeIn and onClick would fail if the ViewModel were not created
     * before them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editProfileViewModel = ViewModelProvider(this).get(EditProfileViewModel::class.java)
        initview(view)
        observeIn()
        onClick()


    }

    private fun observeIn() {
        // The observer is tied to the view's lifecycle, so it stops delivering once the view is
        // destroyed. Success and failure are handled the same way: hide the loader and toast the
        // response message.
        editProfileViewModel.editprofileStatus.observe(viewLifecycleOwner, { profile ->
            if (profile.status.equals("success")){
                Loader.hideLoader()
                Toast.makeText(requireContext(),profile.message,Toast.LENGTH_SHORT).show()

            }
            else{
                Loader.hideLoader()
                Toast.makeText(requireContext(),profile.message,Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Fills each field with the value stored in prefs. After a successful save the ViewModel
     * writes the new values back to prefs, so the next opening shows them.
     */
    private fun initview(view: View) {
        val edtPName : AppCompatEditText = requireView().findViewById(R.id.txt_editfullname)
        edtPName.text  = Editable.Factory.getInstance().newEditable(prefs.user_name)
        val edtPhone : AppCompatEditText = requireView().findViewById(R.id.txt_editphone)
        edtPhone.text = Editable.Factory.getInstance().newEditable(prefs.phone)
        val edtMail : AppCompatEditText = requireView().findViewById(R.id.txt_editmail)
        edtMail.text = Editable.Factory.getInstance().newEditable(prefs.email)
        
    }
    private fun onClick(){
        // The date is formatted once, when the listener is attached, not on each tap. A save made
        // after midnight on a screen opened the day before still sends the earlier date.
        val s = SimpleDateFormat("yyyy/MM/dd")
        val d =  Date()
        val currentDate = s.format(d)

        requireView().findViewById<Button>(R.id.btn_save).setOnClickListener {
            // The loader appears before the network check, so the offline branch must hide it
            // again, or it stays on screen.
            Loader.showLoader(requireContext())
            if (requireContext().isConnectedToNetwork()){
                // The fields are read again at tap time, so the user's edits are what get sent.
                val edtPName : AppCompatEditText = requireView().findViewById(R.id.txt_editfullname)
                val fullname = edtPName.text.toString()
                val edtPhone : AppCompatEditText = requireView().findViewById(R.id.txt_editphone)
                val phone = edtPhone.text.toString()
                val edtMail : AppCompatEditText = requireView().findViewById(R.id.txt_editmail)
                val email = edtMail.text.toString()

                setProfileEdit(fullname,phone,email,currentDate)
            }else{
                Loader.hideLoader()
                Snackbar.make(requireView().findViewById<ConstraintLayout>(R.id.outerprofile),"Please connect to internet", Snackbar.LENGTH_SHORT).show()
            }
        }
    }
    private fun setProfileEdit(fullname : String,phone : String,email : String,currentDate: String) {

        // The id, type and token come from prefs; only the three field values come from the
        // screen.
        editProfileViewModel.setProfileEdit(prefs.user_id,prefs.user_type,currentDate,prefs.token,fullname,phone, email)
    }

    /**
     * This is a Context extension declared inside the fragment, so only this class can call it.
     */
    fun Context.isConnectedToNetwork(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.getActiveNetworkInfo()
        // Returns false when there is no ConnectivityManager or no active network, and true for a
        // network that is still connecting.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }


}
