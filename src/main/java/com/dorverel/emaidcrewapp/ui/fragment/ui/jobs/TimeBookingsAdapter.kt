/*
 * Renders one card per time slot from a list of SceduleTimeingResponse, with a formatted time, a
 * maid count and a horizontal nested list of that slot's bookings. Each bind builds a new
 * BookingsAdapter for the slot's schedulebookings and passes whatever it reports straight up to
 * onItemClicked. Whether the maid image and count are visible depends on SharedPref.user_type,
 * read at bind time, so a change in it shows on the next bind.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.jobs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.model.response.schedules.ScheduleResponse
import com.dorverel.emaidcrewapp.model.response.schedules.SceduleTimeingResponse
import com.dorverel.emaidcrewapp.utils.SharedPref
import java.text.SimpleDateFormat

class TimeBookingsAdapter(
    val context: Context,
    val bookingsFromDb: List<SceduleTimeingResponse>,
    val onItemClicked: (booking: ScheduleResponse?, position: Int, bookingFromDb: List<ScheduleResponse>?) -> Unit
) : RecyclerView.Adapter<TimeBookingsAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rv_bookings = itemView.findViewById<RecyclerView>(R.id.rv_bookings)
        var txt_time = itemView.findViewById<TextView>(R.id.txt_time)
        var txt_maidcount = itemView.findViewById<TextView>(R.id.txt_maidcount)
        var img_maid = itemView.findViewById<ImageView>(R.id.img_maid)
    }


    private val prefs = SharedPref
    /**
     * This field is reassigned on every bind that has bookings, so it holds the adapter of the
     * last such row rather than of any particular slot.
     */
    lateinit var bookingsAdapter: BookingsAdapter


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeBookingsAdapter.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.card_timewise, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: TimeBookingsAdapter.ViewHolder, position: Int) {
        // Time text and maid-view visibility are set only when scheduleTimeing is present; the
        // time is cleared otherwise.
        if (bookingsFromDb[position].scheduleTimeing != null) {
            val value: String = bookingsFromDb[position].scheduleTimeing!!
            // For "14:05", HH:mm parses the value and hh:mm a formats it as "02:05 PM" in the
            // default locale. A value that does not match HH:mm makes parse throw.
            val inputFormat = SimpleDateFormat("HH:mm")
            val outputFormat = SimpleDateFormat("hh:mm a")
            val date = inputFormat.parse(value)
            val formattedTime = outputFormat.format(date)
            holder.txt_time.text = formattedTime

            // Maid image and count are only shown for user type "1"
            when (prefs.user_type) {
                "0" -> {
                    holder.img_maid.visibility = View.GONE
                    holder.txt_maidcount.visibility = View.GONE
                }
                "1" -> {
                    // Only "0" and "1" are handled. Any other user_type, or a null time, leaves
                    // both views as the recycled row had them.
                    holder.img_maid.visibility = View.VISIBLE
                    holder.txt_maidcount.visibility = View.VISIBLE
                }
            }
        } else {
            holder.txt_time.text = ""
        }
        // A noOfMaids of 1 gives "1 Maid"; every other count, 0 included, gets the plural, as in
        // "3 Maids".
        if (bookingsFromDb[position].noOfMaids == 1) {
            holder.txt_maidcount.text = "${bookingsFromDb[position].noOfMaids} Maid"
        } else {
            holder.txt_maidcount.text = "${bookingsFromDb[position].noOfMaids} Maids"
        }
        // A slot without bookings shows none, not the list of the slot a recycled row held.
        holder.rv_bookings.adapter = null
        if (bookingsFromDb[position].schedulebookings != null) {
            if (bookingsFromDb[position].schedulebookings!!.isNotEmpty()) {

                // The lambda forwards the nested adapter's arguments unchanged; its position
                // parameter shadows the slot's position, so callers get the position inside the
                // nested list.
                bookingsAdapter = BookingsAdapter(
                    context,
                    bookingsFromDb[position].schedulebookings
                ) { booking, position, bookingFromDb ->
                    onItemClicked(booking, position, bookingFromDb)
                }
                // A new horizontal LinearLayoutManager is set on each bind, so the slot's bookings
                // scroll sideways inside the card.
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                holder.rv_bookings.layoutManager = layoutManager
                holder.rv_bookings.adapter = bookingsAdapter
            }
        }
    }

    override fun getItemCount(): Int {
        return bookingsFromDb.size
    }
}
