/*
 * Shows the signed-in user's maid attendance for today and lets them change each maid's attendance
 * status. On view creation it asks MaidAttendanceViewModel for the list; a LiveData observer then
 * fills a RecyclerView, or shows an empty-state layout when no maids come back. Typing in the host
 * activity's search view filters the list by maid name. Tapping a maid sends a status change, and
 * the reply replaces that maid in maidList and SearchList. A "token_error" reply from either
 * request clears the stored login, stops the activity's tracker, wipes the local database and
 * restarts at the login screen.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.maid_attendence

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.database.EmaidDatabase
import com.dorverel.emaidcrewapp.model.response.maidattendance.MaidDetailsItem
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.google.android.material.snackbar.Snackbar
import com.miguelcatalan.materialsearchview.MaterialSearchView

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MaidAttendanceFragment : Fragment() {

    private lateinit var maidAttendanceViewModel: MaidAttendanceViewModel
    private lateinit var parent: MainActivity
    private val prefs = SharedPref
    /**
     * Holds a placeholder until initView writes today's date into it, in the same slash-separated
     * year/month/day format that the status request also uses.
     */
    var currentdate: String = " "

    var database: EmaidDatabase? = null
    lateinit var maidAttendenceAdapter: MaidAttendenceAdapter
    /**
     * Holds the current search matches. It is cleared and refilled on every query change, so it
     * only reflects the latest text typed.
     */
    var SearchList = ArrayList<MaidDetailsItem>()
    /**
     * Holds the list from the last non-empty successful load. The status-change observer looks up
     * the changed maid here by maidId.
     */
    var maidList = ArrayList<MaidDetailsItem>()

    /**
     * Holds the status value for the next request. It is set only by the attendance mapping in
     * maidstatuschange, so it stays 0 until the first tap.
     */
    var maidstatuschange: Int = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_maid_attendance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        maidAttendanceViewModel =
            ViewModelProvider(this).get(
                MaidAttendanceViewModel::class.java
            )
        // The host must be MainActivity, because the token-error path calls its
        // stopServiceTracker.
        parent = activity as MainActivity
        requireView().findViewById<RecyclerView>(R.id.rv_maidAttendence).layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        // initView starts the network request before observedIn subscribes. LiveData still hands
        // the latest value to an observer that registers later, so a fast reply is not lost.
        initView()

        clickListen()

        observedIn()
    }

    private fun initView() {
        // If the shared search view is still open from another screen, it is closed first so that
        // an old query does not stay on screen over this list.
        if (activity?.findViewById<MaterialSearchView>(R.id.search_view)?.isSearchOpen!!) {
            activity?.findViewById<MaterialSearchView>(R.id.search_view)?.clearFocus()
            activity?.findViewById<MaterialSearchView>(R.id.search_view)?.closeSearch()
        }


        val sdf = SimpleDateFormat("yyyy/MM/dd")
        val strDate = sdf.format(Date())
        currentdate = strDate



        // The loader stays up until one of the observer branches hides it. The offline branch
        // hides it straight away because no reply will come.
        Loader.showLoader(requireContext())
        if (requireContext().isConnectedToNetwork()) {
            getmaidAttendence(
                prefs.user_id.toString(),
                currentdate,
                prefs.user_type.toString(),
                prefs.token
            )
        } else {

            Loader.hideLoader()
            Snackbar.make(
                requireView().findViewById<ConstraintLayout>(R.id.outermaidattendance),
                "Please connect to internet",
                Snackbar.LENGTH_LONG
            ).show()
        }
    }


    private fun clickListen() {

    }


    private fun getmaidAttendence(
        user_id: String,
        currentdate: String,
        user_type: String,
        token: String?
    ) {
        maidAttendanceViewModel.getmaidAttendence(user_id, currentdate, user_type, token)
    }

    private fun observedIn() {
        maidAttendanceViewModel.maidAttendencelistStatus.observe(viewLifecycleOwner, Observer {
            Log.d("TAG", "observedIn: " + it)

            if (it!!.status == "success") {
                Loader.hideLoader()

                // An empty maid list hides the RecyclerView and shows the "no maids" layout
                // instead.
                if (it.maidDetails?.size == 0) {
                    requireView().findViewById<RecyclerView>(R.id.rv_maidAttendence).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.l_nomaidsList).visibility =
                        View.VISIBLE
                } else {

                    requireView().findViewById<RecyclerView>(R.id.rv_maidAttendence).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.l_nomaidsList).visibility =
                        View.GONE
                    // Keeps the same list the adapter was given, so the status observer can find
                    // maids by index.
                    maidList = it.maidDetails as ArrayList<MaidDetailsItem>
                    // The click callback only forwards the item and status. The position and list
                    // arguments are not used here.
                    maidAttendenceAdapter =
                        MaidAttendenceAdapter(
                            requireContext(),
                            it.maidDetails
                        ) { maidDetailsItem, status, position, list ->

                            maidstatuschange(maidDetailsItem, status)
                            Log.d("STATUS", "observedIn: $status")

                        }
                    requireView().findViewById<RecyclerView>(R.id.rv_maidAttendence).adapter =
                        maidAttendenceAdapter

                    // Each successful load registers a new listener, which replaces the old one.
                    // Its closure captures this response, so filtering always works from this
                    // load's full list.
                    activity?.findViewById<MaterialSearchView>(R.id.search_view)
                        ?.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
                            override fun onQueryTextSubmit(query: String?): Boolean {
                                Log.d("MaidAttendance", "onQueryTextSubmit: $query")
                                return false
                            }

                            override fun onQueryTextChange(newText: String?): Boolean {
                                Log.d("MaidAttendance", "onQueryTextChange: $newText")
                                SearchList.clear()
                                // Clearing the search box gives the adapter the full unfiltered
                                // list again.
                                if (newText == "") {
                                    maidAttendenceAdapter.refreshData(it.maidDetails)
                                } else {

                                    if (it.maidDetails?.size!! > 0) {
                                        for (i in it.maidDetails!!) {
                                            // Matching is a case-insensitive substring test on the
                                            // name. For example, "an" matches both "Anna" and
                                            // "Jordan".
                                            if (i?.maidName.toString()
                                                    .contains(newText.toString(), true)
                                            ) {
                                                SearchList.add(i)
                                            }

                                        }
                                        Log.d(
                                            "SEARCH SUCCESS",
                                            "onQueryTextChange: " + SearchList.size
                                        )

                                        maidAttendenceAdapter.refreshData(SearchList)

                                    }

                                }
                                return true
                            }

                        })
                }
            } else if (it.status == "token_error") {
                Loader.hideLoader()

                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                clearLogin()
                parent.stopServiceTracker()

                database = EmaidDatabase.getDataseClient(requireContext())
                // GlobalScope.launch with no dispatcher runs on the default dispatcher, so the
                // table wipe stays off the main thread. The screen change below does not wait for
                // it to finish.
                GlobalScope.launch { database?.clearAllTables() }
                val intent = Intent(requireContext(), LoginActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes the existing back stack, so Back from
                // the login screen cannot return to this signed-out session.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                activity?.finish()

            } else {
                Loader.hideLoader()

                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
            }

        })

        maidAttendanceViewModel.maidStatusChange.observe(viewLifecycleOwner, Observer {

            if (it!!.status == "success") {
                Loader.hideLoader()
                Log.d("Maidstatuschange", "observedIn: " + it.maidId + " , " + it.attandenceStatus)
                // The loop scans every entry, so if a maidId appears twice, every matching entry
                // is replaced. Each replacement is rebuilt from the reply's maid details and
                // sl_no.
                for ((i, item) in maidList.withIndex()) {
                    if (item.maidId == it.maidId) {
                        maidList[i] = MaidDetailsItem(
                            it.maidDetails?.maidAttandence,
                            it.maidDetails?.maidId,
                            it.sl_no,
                            it.maidDetails?.maidCountry,
                            it.maidDetails?.maidName,
                            it.maidDetails?.maidImage
                        )
                        // A search result shows SearchList, so its copy of the maid is swapped too.
                        val found = SearchList.indexOfFirst { maid -> maid.maidId == it.maidId }
                        if (found >= 0) SearchList[found] = maidList[i]
                        // Scrolls to the changed maid's index in maidList so the updated row comes
                        // into view.
                        requireView().findViewById<RecyclerView>(R.id.rv_maidAttendence)
                            .scrollToPosition(i);

                        maidAttendenceAdapter.notifyDataSetChanged()

                    }

                }

                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
            } else if (it.status == "token_error") {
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
            } else {
                Loader.hideLoader()

                Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()

            }

        })

    }

    /**
     * The next status comes from the maid's current attendance value, not from the status
     * argument. "0" becomes 1, "1" becomes 2 and "2" goes back to 1. Any other value, or a null
     * item, keeps whatever maidstatuschange held from the previous tap.
     */
    fun maidstatuschange(maidDetailsItem: MaidDetailsItem?, status: Int) {
        // status to request, derived from the maid's current attendance value
        when (maidDetailsItem?.maidAttandence) {
            "0" -> {
                maidstatuschange = 1
            }
            "1" -> {
                maidstatuschange = 2
            }
            "2" -> {
                maidstatuschange = 1
            }
        }

        // The date is taken again at tap time instead of reusing currentdate, so a screen left
        // open past midnight sends the new day.
        if (requireContext().isConnectedToNetwork()) {
            val sdf = SimpleDateFormat("yyyy/MM/dd")
            val strDate = sdf.format(Date())
            Loader.showLoader(requireContext())
            // Runs on the main dispatcher, because the view model call is given requireContext and
            // the fragment must still be attached when the coroutine runs.
            GlobalScope.launch(Dispatchers.Main) {

                val user_id = prefs.user_id
                val user_type = prefs.user_type
                maidAttendanceViewModel.getMaidStatusChange(
                    requireContext(),
                    user_id,
                    user_type,
                    strDate,
                    prefs.token,
                    maidstatuschange, maidDetailsItem?.maidId, maidDetailsItem?.sl_no
                )


            }
        } else {
            Snackbar.make(
                requireView().findViewById<ConstraintLayout>(R.id.outermaidattendance),
                "Please connect to internet",
                Snackbar.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Resets every stored session field to an empty string, and user_id to 0. This logs the user
     * out on a token error.
     */
    fun clearLogin() {

        prefs.user_details = ""
        prefs.user_id = 0
        prefs.user_name = ""
        prefs.user_type = ""
        prefs.token = ""
        prefs.image = ""
        prefs.phone = ""
        prefs.email = ""
        prefs.latitude = ""
        prefs.longitude = ""
        prefs.user_zone = ""
        prefs.is_maid_hide = ""
        prefs.is_hide = ""
        prefs.is_payment_hide = ""
    }


    /**
     * Hides any loader left showing when the screen pauses, for example when a request is still in
     * flight. Exceptions thrown by Loader are ignored here.
     */
    override fun onPause() {
        super.onPause()
        try {
            Loader.hideLoader()
        } catch (e: Exception) {

        }
    }

    /**
     * Reports true while a connection is only being set up, not just when one is fully connected.
     * It reports false when there is no active network or no connectivity service.
     */
    fun Context.isConnectedToNetwork(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

}
