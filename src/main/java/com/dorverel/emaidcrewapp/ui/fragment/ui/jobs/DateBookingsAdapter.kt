/*
 * Shows a list of date strings as tappable rows and keeps one of them highlighted. A row whose
 * string equals today's date in dd-MM-yyyy form is labelled "Today". The highlighted index lives
 * in selectedPosition. Binding that row passes its date to itemSelected, so the callback fires on
 * every rebind of the selected row, not only on a tap. A tap stores the new index and redraws all
 * rows.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.jobs

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.utils.SharedPref

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class DateBookingsAdapter(
    val context: Context,
    val bookingdatelist: List<String>,
    val itemSelected: (i: String) -> Unit
) : RecyclerView.Adapter<DateBookingsAdapter.ViewHolder>(){
    /**
     * Starts at 0, so the first date is highlighted and reported on the first bind; an empty list
     * binds nothing.
     */
    private var selectedPosition = 0
    private val prefs = SharedPref
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.card_datewise, parent, false)
        return ViewHolder(view)    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.d("", "onBindViewHolder: ${bookingdatelist.size}  ,${bookingdatelist[position]}")

        // Matching is plain string equality, so entries must use this exact zero-padded
        // day-month-year pattern to show as "Today".
        val simpleDateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy")
        val todaydate = simpleDateFormat.format(Date())
        if(bookingdatelist[position] == todaydate){
            holder.txt_date.text = "Today"
        }else{
            holder.txt_date.text = bookingdatelist[position]
        }
        if(position == selectedPosition){
            itemSelected(bookingdatelist[position])
            holder.txt_date.setTextColor(Color.parseColor("#5f467f"))
            holder.indicater.visibility = View.VISIBLE
        }else{
            holder.txt_date.setTextColor(Color.parseColor("#818194"))
            holder.indicater.visibility = View.GONE

        }
        holder.Ll_datebooking.setOnClickListener {
            // Uses the position captured when this row was bound.
            onStateChangedListener(position,holder)
        }
    }

    private fun onStateChangedListener(position: Int,holder: ViewHolder){
        selectedPosition = position
        holder.txt_date.setTextColor(Color.parseColor("#5f467f"))
        holder.indicater.visibility = View.VISIBLE
        // Rebinds every row, which clears the old highlight and calls itemSelected for the newly
        // selected date.
        notifyDataSetChanged()


    }

    override fun getItemCount(): Int {

        return bookingdatelist.size
    }

    /**
     * Looks up the row's label, indicator and clickable container once per holder.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt_date: TextView = itemView.findViewById(R.id.txt_date)
        var indicater: View = itemView.findViewById(R.id.indicater)
        var Ll_datebooking: LinearLayout = itemView.findViewById(R.id.Ll_datebooking)
    }

}
