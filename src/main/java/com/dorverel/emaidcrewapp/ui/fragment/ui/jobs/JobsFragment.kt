/*
 * Shows a crew member's jobs as a horizontal strip of booking dates above a vertical list of time
 * slots for the chosen date, with all data read through JobsViewModel. onViewCreated and onResume
 * call callDateData, which builds the date adapter; the itemSelected callback given to that
 * adapter calls callBookingDate, which fills the slot list and opens BookingDetailsActivity when
 * an item is clicked. The shared `filter` list holds status codes: -1 means all, 0 to 3 stand for
 * the four status checkboxes. The filter dialog edits that list and reloads after every tap.
 * Swipe-to-refresh fetches from the server, and the refresh LiveData observer either reloads or,
 * on "token_error", logs the user out.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.jobs

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.commons.Loader
import com.dorverel.emaidcrewapp.database.EmaidDatabase
import com.dorverel.emaidcrewapp.database.repository.BookingsRepository
import com.dorverel.emaidcrewapp.model.response.bookings.ResponseBookings
import com.dorverel.emaidcrewapp.model.response.schedules.SceduleTimeingResponse
import com.dorverel.emaidcrewapp.ui.activity.detail.BookingDetailsActivity
import com.dorverel.emaidcrewapp.ui.activity.home.MainActivity
import com.dorverel.emaidcrewapp.ui.activity.login.LoginActivity
import com.dorverel.emaidcrewapp.utils.SharedPref
import com.google.android.material.snackbar.Snackbar
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class JobsFragment : Fragment() {

    /**
     * Set in onViewCreated, and every load goes through it, so callDateData must not run before
     * that assignment.
     */
    private lateinit var jobsViewModel: JobsViewModel
    /**
     * The host cast to MainActivity, which supplies the txt_zone and img_filter views and
     * stopServiceTracker; the cast throws ClassCastException if another activity hosts this
     * fragment.
     */
    private lateinit var parent: MainActivity
    /**
     * Read for user_type, user_zone and show_other_dates, and reset by clearLogin.
     */
    val prefs = SharedPref
    private lateinit var l_nobookingsList: LinearLayout
    private lateinit var rv_bookingdates: RecyclerView
    private lateinit var rv_bookingtimeing :RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Assigned only in the token_error branch of observe, just before its tables are cleared.
     */
    var database: EmaidDatabase? = null
    /**
     * Rebuilt on every load that returns real bookings.
     */
    var timeBookingsAdapter: TimeBookingsAdapter?=null
    private lateinit var booking_lm: LinearLayoutManager
    lateinit var dateBookingsAdapter: DateBookingsAdapter
    /**
     * Holds the last schedule list handed to TimeBookingsAdapter.
     */
    var newbookinglist : MutableList<SceduleTimeingResponse> = mutableListOf()
    /**
     * Status filter shared by the dialog and every load: -1 = all, 0 pending, 1 ongoing, 2
     * finished, 3 cancelled. The same list object is passed down, so the date callbacks created
     * earlier see later edits.
     */
    val filter = ArrayList<Int>()
    /**
     * 0 lets callDateData insert today's date when it is missing from the stored dates; the filter
     * dialog, the refresh path and the observer set it to 1 so their reloads skip that insert.
     */
    var CheckPosition = 0
    /**
     * Stays -1 in this class and is only passed through to getBookingTimeings.
     */
    var FilterPosition = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_jobs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this fragment rather than to the
        // activity.
        jobsViewModel = ViewModelProvider(this).get(JobsViewModel::class.java)

        parent = activity as MainActivity


        Log.d("txt_zone", "onViewCreated: "+prefs.user_type)

        // The zone label is only touched when a zone is stored: user type "1" sees the zone, any
        // other type sees a blank label, and an empty zone leaves the label's previous text.
        if (!prefs.user_zone.isNullOrEmpty()){


            if (prefs.user_type == "1"){
                parent.findViewById<TextView>(R.id.txt_zone).text = prefs.user_zone

            }else{
                parent.findViewById<TextView>(R.id.txt_zone).text = ""

            }

        }

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        l_nobookingsList = view.findViewById(R.id.l_nobookingsList)
        rv_bookingdates = view.findViewById(R.id.rv_bookingdates)
        rv_bookingtimeing = view.findViewById(R.id.rv_bookingtimeing)

        // The vertical manager serves the time-slot list; the date strip gets its own horizontal
        // one below.
        booking_lm = LinearLayoutManager(requireContext())
        booking_lm.orientation = RecyclerView.VERTICAL
        rv_bookingtimeing.layoutManager = booking_lm

        rv_bookingdates.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Each new view starts from "all" statuses, so the first load is unfiltered.
        filter.clear()
        filter.add(-1)
        CheckPosition = 0
        callDateData(FilterPosition,filter)

        observe()
        clicks()

    }

    /**
     * Reloads on every return to the screen with the current filter, resetting CheckPosition so
     * the today-date check runs again; any exception thrown here is swallowed.
     */
    override fun onResume() {
        super.onResume()
        try {
            CheckPosition = 0
            callDateData(FilterPosition,filter)
            Log.d("TAG", "Position: 2 - $CheckPosition")
        } catch (e: Exception) {

        }

    }

    /**
     * Loads the stored date list on the main dispatcher and shows either the no-bookings view or a
     * date strip whose selection loads that date's slots through callBookingDate. Any exception in
     * the load, including a requireContext() failure after detach, leads to errorMessage while the
     * fragment is still added.
     */
    fun callDateData(filterposition: Int, filterarray: ArrayList<Int>) {
        Log.d("Zone", "callDateData: "+prefs.user_zone)
        // Stored dates are compared by plain string equality, so this pattern must match how they
        // are saved and how insertCurrentDate stores today.
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        val cal: Date = Date()
        val currentdate = dateFormat.format(cal)

        // A GlobalScope coroutine is not cancelled when the fragment or its view is destroyed.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val datesList = jobsViewModel.getBookingDates(requireContext())
                // A null result leaves both lists exactly as they were.
                datesList?.let { dateList ->
                    if(dateList.isEmpty())
                    {
                        // The date strip keeps whatever adapter it had; only the slot list is
                        // hidden.
                        rv_bookingtimeing.visibility = View.GONE
                        l_nobookingsList.visibility = View.VISIBLE
                    }
                    else
                    {
                        Log.d("TAG", "LIST 2"+dateList)

                        // Today's date goes first in the list
                        val realdatesList = ArrayList<String>()
                        // realdatesList holds every stored date, and today is moved to the front
                        // only when it is present.
                        realdatesList.addAll(dateList)
                        // Example: stored [A, today, B] becomes [today, A, B]; with today absent
                        // the order is unchanged.
                        if(dateList.contains(currentdate)) {
                            realdatesList.remove(currentdate)
                            realdatesList.add(0, currentdate)
                        }
                        Log.d("TAG", "LIST 3"+realdatesList)

                        // "yes" shows every date with today first; "no" shows at most today's
                        // entry. Any other value leaves dateBookingsAdapter from an earlier call,
                        // and before any call reading that lateinit throws, which sends control to
                        // the catch below.
                        when(prefs.show_other_dates){
                            "yes"->{
                                    dateBookingsAdapter  = DateBookingsAdapter(requireContext(),(realdatesList), itemSelected = { date ->

                                        if (date.isNotEmpty()) {
                                            callBookingDate(date,filterposition,filterarray)
                                        }
                                    })
                            }
                            "no"->{
                                // Taken from dateList, so when today is not stored yet the strip
                                // is empty.
                                val todayList = dateList.filter {item->
                                    item == currentdate
                                }

                                 dateBookingsAdapter = DateBookingsAdapter(requireContext(), todayList, itemSelected = { date ->
                                    if (date.isNotEmpty()){
                                        callBookingDate(date,filterposition,filterarray)

                                    }
                                })

                            }
                        }

                        rv_bookingdates.adapter = dateBookingsAdapter

                        // On a CheckPosition-0 load with today missing, today's date is stored
                        // asynchronously; the strip just built still lacks it until a later load.
                        if (CheckPosition == 0){
                            val todayList = dateList.filter { it -> it == currentdate  }
                            Log.e("TAG", "callDateData: "+todayList)

                            if (todayList.isEmpty()){
                                insertCurrentDate(currentdate)
                            }
                        }

                    }
                }
            }
            catch (e: Exception) {
                // A failed load is handled as a lost session: logout runs only while the fragment
                // is added, since errorMessage needs requireActivity().
                Log.e("callDateData", "callDateData: "+e.message )
                if (isAdded){
                    errorMessage()

                }
            }
        }

    }

    /**
     * Logs out locally: clears the stored session, stops the tracker, clears the tables off the
     * main thread and opens LoginActivity with CLEAR_TASK and NEW_TASK so the old task's screens
     * are dropped. If BookingsRepository.database is null, no tables are cleared.
     */
    fun errorMessage(){
        clearLogin()
        parent.stopServiceTracker()
        GlobalScope.launch {

            BookingsRepository.database?.clearAllTables()
        }
        val login_intent = Intent(requireActivity(), LoginActivity::class.java)
        login_intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(login_intent)
        activity?.finish()
    }

    /**
     * Fire-and-forget on GlobalScope's default dispatcher; nothing waits for the insert, so the
     * caller does not see its result.
     */
    fun insertCurrentDate(currentdate:String){
        GlobalScope.launch {
            jobsViewModel.insertDate(currentdate)
        }
    }

    /**
     * Asks the view model for the date's slots under the given filter and shows one of three
     * outcomes: an unchanged screen on null, the no-bookings view with a snackbar, or a fresh
     * TimeBookingsAdapter.
     */
    fun callBookingDate(date : String,filterposition: Int, filterarray: ArrayList<Int>){
        GlobalScope.launch(Dispatchers.Main) {
            val bookings = jobsViewModel.getBookingTimeings(requireActivity(),date,filterposition,filterarray)
            Log.e("BOOKINGDATE", "callBookingDate: Working" )
            bookings?.let { _scheduleList ->
                newbookinglist = mutableListOf()
                newbookinglist.clear()
                newbookinglist = _scheduleList
                    // An empty schedule shows the no-bookings view with a short notice, which is
                    // skipped once the view is gone.
                    if (newbookinglist.size == 0) {
                        rv_bookingtimeing.visibility = View.GONE
                        l_nobookingsList.visibility = View.VISIBLE
                        Snackbar.make(
                            view?.findViewById<ConstraintLayout>(R.id.outerjobs) ?: return@let,
                            "No bookings Found",
                            Snackbar.LENGTH_SHORT
                        ).show()

                    } else {
                        // Only the first slot's first booking is inspected: a null booking_id
                        // there, or a null schedulebookings list, counts as no bookings for the
                        // whole date.
                        if (newbookinglist[0].schedulebookings?.get(0)?.booking_id == null) {
                            rv_bookingtimeing.visibility = View.GONE
                            l_nobookingsList.visibility = View.VISIBLE
                            Snackbar.make(
                                view?.findViewById<ConstraintLayout>(R.id.outerjobs) ?: return@let,
                                "No bookings Found",
                                Snackbar.LENGTH_SHORT
                            ).show()

                        } else {
                            // requireActivity() below throws once the fragment is detached, so the
                            // adapter is only built while added.
                            if (isAdded) {
                                Log.d("Status Based  .......", "callBookingDate: "+ newbookinglist)

                                l_nobookingsList.visibility = View.GONE
                                rv_bookingtimeing.visibility = View.VISIBLE

                                // A click packs the clicked booking into string extras; toString()
                                // on a null Data gives "null", while shift times and address are
                                // passed as-is and may be null.
                                timeBookingsAdapter = TimeBookingsAdapter(requireActivity(),
                                    newbookinglist,
                                    onItemClicked = { Data, id: Int, ScheduleList ->
                                        Log.d("Data", "callBookingDate: " + Data)

                                        val intent = Intent(requireContext(), BookingDetailsActivity::class.java)
                                        intent.putExtra("Customer_Id", Data?.customer_id.toString())
                                        intent.putExtra("Booking_id", Data?.booking_id.toString())
                                        intent.putExtra("Schedule_date", Data?.schedule_date.toString())
                                        intent.putExtra("Service_status", Data?.service_status.toString())
                                        intent.putExtra("Shift_start_time", Data?.shift_start)
                                        intent.putExtra("Shift_end_time", Data?.shift_end)
                                        intent.putExtra("Customer_address",Data?.customerAddress)
                                        startActivity(intent)

                                    })
                                rv_bookingtimeing.adapter = timeBookingsAdapter

                            }
                        }
                }

            }
        }
    }

    /**
     * Wires swipe-to-refresh and the host toolbar's filter icon; called from each onViewCreated.
     */
    private fun clicks() {

        swipeRefreshLayout.setOnRefreshListener {
            // Offline, only a snackbar is shown and the refresh indicator is not reset here;
            // online, the observer resets it when the result arrives.
            if (isConnectedToNetwork(requireContext())) {
                fetDatFromServer(requireContext())
            }else{
                Snackbar.make(
                    view!!.findViewById<ConstraintLayout>(R.id.outerjobs),
                    "Please connect to internet",
                    Snackbar.LENGTH_LONG
                ).show()
            }

        }




        // The icon lives in the activity's layout, so each new view of this fragment replaces the
        // listener.
        parent.findViewById<ImageView>(R.id.img_filter).setOnClickListener {

            val alertDialog = AlertDialog.Builder(requireContext())
            var inflter =
                LayoutInflater.from(requireContext()).inflate(R.layout.dialog_filter, null)
            alertDialog.setView(inflter)

            // There is no confirm button: every checkbox tap edits filter and reloads at once.
            var dialog = alertDialog.create()

            val condition_all = inflter.findViewById<CheckBox>(R.id.checkbox_condition_all)
            val condition_Pending = inflter.findViewById<CheckBox>(R.id.checkbox_conditions_pending)
            val condition_Ongoing = inflter.findViewById<CheckBox>(R.id.checkbox_conditions_Ongoing)
            val condition_Finished =
                inflter.findViewById<CheckBox>(R.id.checkbox_conditions_Finished)
            val condition_Cancelled =
                inflter.findViewById<CheckBox>(R.id.checkbox_conditions_Cancelled)



            // Reloads triggered from the dialog skip the today-date insert.
            CheckPosition = 1


            // Restores ticks from filter, testing all four first, then the four triples, the six
            // pairs, -1 and finally single codes. Example: [0,2] ticks Pending and Finished; an
            // empty filter ticks nothing.
            if(filter.contains(0) && filter.contains(1) && filter.contains(2) && filter.contains(3)){
                condition_Pending.isChecked = true
                condition_Ongoing.isChecked = true
                condition_Finished.isChecked = true
                condition_Cancelled.isChecked = true
            }else if(filter.contains(1) && filter.contains(2) && filter.contains(3)){
                condition_Ongoing.isChecked = true
                condition_Finished.isChecked = true
                condition_Cancelled.isChecked = true
            }else if(filter.contains(0) && filter.contains(1) && filter.contains(2)){
                condition_Pending.isChecked = true
                condition_Ongoing.isChecked = true
                condition_Finished.isChecked = true
            }else if(filter.contains(0) && filter.contains(2) && filter.contains(3)){
                condition_Pending.isChecked = true
                condition_Finished.isChecked = true
                condition_Cancelled.isChecked = true
            }else if(filter.contains(0) && filter.contains(1) && filter.contains(3)){
                condition_Pending.isChecked = true
                condition_Ongoing.isChecked = true
                condition_Cancelled.isChecked = true
            }else if(filter.contains(0) && filter.contains(1)){
                condition_Pending.isChecked = true
                condition_Ongoing.isChecked = true
            }else if(filter.contains(2) && filter.contains(3)){
                condition_Finished.isChecked = true
                condition_Cancelled.isChecked = true
            }else if(filter.contains(0) && filter.contains(2)){
                condition_Pending.isChecked = true
                condition_Finished.isChecked = true
            }else if(filter.contains(1) && filter.contains(3)){
                condition_Ongoing.isChecked = true
                condition_Cancelled.isChecked = true
            }else if(filter.contains(0) && filter.contains(3)){
                condition_Pending.isChecked = true
                condition_Cancelled.isChecked = true
            }else if(filter.contains(1) && filter.contains(2)){
                condition_Ongoing.isChecked = true
                condition_Finished.isChecked = true
            } else if (filter.contains(-1))
                condition_all.isChecked = true
            else if (filter.contains(0))
                condition_Pending.isChecked = true
            else if (filter.contains(1))
                condition_Ongoing.isChecked = true
            else if (filter.contains(2))
                condition_Finished.isChecked = true
            else if (filter.contains(3))
                condition_Cancelled.isChecked = true


            // "All" resets the filter to [-1] and unticks every status box.
            condition_all.setOnClickListener {
                filter.clear()
                filter.add(-1)

                condition_all.isChecked = true
                condition_Pending.isChecked = false
                condition_Ongoing.isChecked = false
                condition_Finished.isChecked = false
                condition_Cancelled.isChecked = false

                callDateData(FilterPosition,filter)
                Log.e("FILTER", "all: $filter")
            }

            // Toggles code 0 after dropping -1; the explicit isChecked writes decide the box state
            // whatever toggle the click made. Example: [-1] becomes [0], then tapping again gives
            // [], which is not turned back into -1.
            condition_Pending.setOnClickListener {
                if (filter.contains(-1)) {
                    filter.remove(-1)
                }
                condition_all.isChecked = false
                condition_Pending.isChecked = true

                if (filter.contains(0)) {
                    filter.remove(0)
                    condition_Pending.isChecked = false
                } else {
                    filter.add(0)

                }
                Log.e("FILTER", "pending: $filter")

                callDateData(FilterPosition,filter)
            }

            // Same toggle for code 1; [0] becomes [0,1].
            condition_Ongoing.setOnClickListener {

                if (filter.contains(-1)) {
                    filter.remove(-1)
                }
                condition_all.isChecked = false
                condition_Ongoing.isChecked = true

                if (filter.contains(1)) {
                    filter.remove(1)
                    condition_Ongoing.isChecked = false

                } else {
                    filter.add(1)

                }
                Log.e("FILTER", "ongoing: $filter")

                callDateData(FilterPosition,filter)

            }

            // Same toggle for code 2.
            condition_Finished.setOnClickListener {

                if (filter.contains(-1)) {
                    filter.remove(-1)
                }
                condition_all.isChecked = false
                condition_Finished.isChecked = true

                if (filter.contains(2)) {
                    filter.remove(2)
                    condition_Finished.isChecked = false

                } else {
                    filter.add(2)

                }
                Log.e("FILTER", "finished: $filter")

                callDateData(FilterPosition,filter)


            }

            // Same toggle for code 3.
            condition_Cancelled.setOnClickListener {

                if (filter.contains(-1)) {
                    filter.remove(-1)
                }
                condition_all.isChecked = false
                condition_Cancelled.isChecked = true

                if (filter.contains(3)) {
                    filter.remove(3)
                    condition_Cancelled.isChecked = false

                } else {
                    filter.add(3)

                }
                Log.e("FILTER", "cancelled: $filter")

                callDateData(FilterPosition,filter)

            }


            dialog.show()


        }

    }


    /**
     * The server is asked with a yyyy/MM/dd date, a different pattern from the dd-MM-yyyy strings
     * compared locally. Once the fetch returns, dates reload without the today insert.
     */
    private fun fetDatFromServer(context: Context) {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd")

        val cal: Date = Date()
        val currentdate = dateFormat.format(cal)
        GlobalScope.launch(Dispatchers.Main) {
            jobsViewModel.fetDatFromServer(context, currentdate)
            CheckPosition = 1
            callDateData(FilterPosition,filter)

        }

    }

    /**
     * Bound to viewLifecycleOwner, so updates stop when the view is destroyed; every branch stops
     * the refresh indicator.
     */
    private fun observe() {

        jobsViewModel.bookingsDetailsRefresh.observe(
            viewLifecycleOwner,
            Observer<ResponseBookings>{
                // Success reloads dates without the today insert and shows a "Refreshed" toast.
                if (it.status.equals("success")) {
                    swipeRefreshLayout.isRefreshing = false
                    CheckPosition = 1
                    callDateData(FilterPosition,filter)
                    Toast.makeText(requireContext(), "Refreshed", Toast.LENGTH_SHORT).show()

                }else if (it.status == "token_error"){
                    swipeRefreshLayout.isRefreshing = false

                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                    clearLogin()
                    parent.stopServiceTracker()

                    database = EmaidDatabase.getDataseClient(requireContext())
                    GlobalScope.launch { database?.clearAllTables() }

                    val intent = Intent(requireContext(), LoginActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    activity?.finish()

                } else {
                    swipeRefreshLayout.isRefreshing = false
                    Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()

                }
            }

        )

    }

    /**
     * Empties the stored session fields and sets user_id to 0; show_other_dates is left unchanged.
     */
    private fun clearLogin() {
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
     * Hides any loader still showing when the screen leaves the foreground; a failure to hide is
     * ignored.
     */
    override fun onPause() {
        super.onPause()
        try {
            Loader.hideLoader()
        } catch (e: Exception) {
        }
    }

    /**
     * Returns false when the service or active network is missing; a network still connecting
     * counts as connected.
     */
    fun isConnectedToNetwork(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork = connectivityManager?.activeNetworkInfo

        return activeNetwork?.isConnectedOrConnecting ?: false
    }

    /**
     * Calls written requireContext() resolve to Fragment's method, not to this nullable field; the
     * field only mirrors the attached context between onAttach and onDetach.
     */
    private var requireContext : Context? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireContext = context
    }

    override fun onDetach() {
        super.onDetach()
        requireContext = null

    }

    override fun onDestroy() {
        super.onDestroy()



    }

}
