/*
 * Shows the signed-in user's name, email, photo and settings links, and runs logout. onViewCreated
 * gets the view model, casts the host to MainActivity, fills the views from SharedPref, wires the
 * clicks and then observes logout results, so parent and the view model exist before the observer
 * can use them. Confirming the logout dialog calls proceedLogout, which shows the loader and asks
 * the view model to call the server. The observer hides the loader and acts on the returned
 * status: "success" and "token_error" both end the session and restart the app at a new screen,
 * and any other status only shows the message.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.more

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.commons.LogoutConfirmDialog
import com.dorverel.emaidcrewapp.database.EmaidDatabase
import com.dorverel.emaidcrewapp.ui.activity.companycode.CompanyCodeActivity
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import kotlinx.android.synthetic.main.fragment_more.view.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MoreFragment : Fragment(), LogoutConfirmDialog.LogoutClick {

    private lateinit var moreFragmentViewModel: MoreFragmentViewModel
    /**
     * Set in onViewCreated; the cast throws if the fragment is hosted by any activity other than
     * MainActivity.
     */
    private lateinit var parent: MainActivity
    private val prefs = SharedPref
    /**
     * Stays null until a logout result arrives, which is why it is accessed with ?. inside the
     * coroutines.
     */
    var database: EmaidDatabase? = null



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_more, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so logoutStatus keeps its last value while the fragment lives.
        moreFragmentViewModel = ViewModelProvider(this).get(MoreFragmentViewModel::class.java)
        parent = activity as MainActivity
        initView()
        clickListen()
        observeLogOut()
    }

    private fun observeLogOut() {
        // Bound to viewLifecycleOwner so the observer is dropped when the view is destroyed and
        // never touches a dead view.
        moreFragmentViewModel.logoutStatus.observe(
            viewLifecycleOwner,{
                Loader.hideLoader()
                // "success" sends the user to CompanyCodeActivity, while "token_error" below sends
                // them to LoginActivity.
                if (it.status == "success") {

                    parent.stopServiceTracker()

                    // Room forbids clearing on the main thread, so it runs in the background.
                    database = EmaidDatabase.getDataseClient(requireContext())
                    GlobalScope.launch { database?.clearAllTables() }
                    // Runs while the table clearing may still be in progress on the background
                    // coroutine.
                    clearLogin()

                    val intent = Intent(requireContext(), CompanyCodeActivity::class.java)
                    // NEW_TASK with CLEAR_TASK removes MainActivity from the back stack, so Back
                    // cannot return to a signed-out screen.
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    activity?.finish()
                }
                else if (it.status == "token_error") {
                    Loader.hideLoader()
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    clearLogin()

                    parent.stopServiceTracker()

                    database = EmaidDatabase.getDataseClient(requireContext())
                    GlobalScope.launch { database?.clearAllTables() }

                    val intent = Intent(requireContext(), LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    activity?.finish()
                }
                else {
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * Reads the stored session once when the view is created, so later pref changes are not shown
     * until the view is rebuilt.
     */
    private fun initView() {
        requireView().txt_username.text = prefs.user_name
        if (prefs.email.isNullOrEmpty()) {
            requireView().txt_useremail.visibility = View.GONE
        } else {
            requireView().txt_useremail.visibility = View.VISIBLE
            requireView().txt_useremail.text = prefs.email
        }
        // An empty image string yields null, which selects the default user icon below.
        val profile = if (prefs.image!!.isNotEmpty()) {
            Uri.parse(
                prefs.image
            )
        } else {
            null
        }

        if (profile != null) {
            requireView().img_profile.setImageURI(profile)
        } else {
            requireView().img_profile.setImageResource(R.drawable.ic_user_icon)
        }

        // Type "1" shows maid attendance settings and "0" hides it; any other value leaves the
        // layout's own visibility.
        when (prefs.user_type) {
            "0" -> {
                requireView().l_maidattendencesettings.visibility = View.GONE
            }
            "1" -> {
                requireView().l_maidattendencesettings.visibility = View.VISIBLE
            }


        }


    }

    private fun clickListen() {

        requireView().img_editprofile.setOnClickListener {
            findNavController().navigate(R.id.action_more_to_editprofile)
        }

        requireView().l_maidattendencesettings.setOnClickListener {
            findNavController().navigate(R.id.action_more_to_maidattendence)
        }

        requireView().l_notificationsettings.setOnClickListener {
            findNavController().navigate(R.id.action_more_to_notification)
        }

        requireView().l_ResetApplicationsettings.setOnClickListener {
            Toast.makeText(requireContext(),"In Progress",Toast.LENGTH_LONG).show()
        }

        requireView().l_logoutsettings.setOnClickListener {
            // Passes this fragment as the LogoutClick, so confirming the dialog calls
            // proceedLogout.
            LogoutConfirmDialog.showDialog(requireContext(), this@MoreFragment)
        }

    }

    override fun proceedLogout() {
        Loader.showLoader(requireContext())
        moreFragmentViewModel.logOut(
            prefs.user_id.toString(), prefs.user_type.toString(), prefs.token
        )
    }
    /**
     * Resets every stored session field to "" or 0, so initView and later launches see no
     * signed-in user.
     */
    private fun clearLogin() {
        prefs.user_details = ""
        prefs.user_id = 0
        prefs.user_name =  ""
        prefs.user_type =  ""
        prefs.token = ""
        prefs.image =  ""
        prefs.phone = ""
        prefs.email  = ""
        prefs.latitude = ""
        prefs.longitude =  ""
        prefs.baseurl = ""
        prefs.is_driver_based =  ""
        prefs.user_zone =  ""
        prefs.is_maid_hide =  ""
        prefs.is_hide = ""
        prefs.is_payment_hide = ""

    }
    /**
     * Returns true only when an active network exists and is connected or connecting; a missing
     * service or network gives false.
     */
    fun Context.isConnectedToNetwork(): Boolean {
        var connected = false
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        val networkInfo = connectivityManager?.activeNetworkInfo
        if (networkInfo != null) {
            connected = networkInfo.isConnectedOrConnecting
        }
        return connected
    }

}
