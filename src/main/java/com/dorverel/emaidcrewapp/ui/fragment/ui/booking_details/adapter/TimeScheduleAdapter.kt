/*
 * Fills schedule cards from a list of upcoming NextSchedulesItemList entries. Each card shows the
 * customer name, the shift time range, the address with its zone, and a zone icon chosen by
 * service status. The adapter takes no callbacks and holds no state beyond the list.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.model.response.maiddetails.NextSchedulesItemList

class TimeScheduleAdapter(
        val nextSchedules: List<NextSchedulesItemList?>?
) : RecyclerView.Adapter<TimeScheduleAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var txt_customername = itemView.findViewById<TextView>(R.id.tv_customername)
        var txt_servicetime = itemView.findViewById<TextView>(R.id.txt_servicetime)
        var txt_customeraddress = itemView.findViewById<TextView>(R.id.tv_customeraddress)
        var img_zoneselect = itemView.findViewById<ImageView>(R.id.img_zoneselect)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_timeschedule, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txt_customername.text = nextSchedules?.get(position)?.customerName
        // Joins start and end with a dash, e.g. shiftStart 09:00 and shiftEnd 11:00 give "09:00 -
        // 11:00".
        holder.txt_servicetime.text = nextSchedules?.get(position)?.shiftStart.toString() + " - " + nextSchedules?.get(position)?.shiftEnd
        holder.txt_customeraddress.text = nextSchedules?.get(position)?.customerAddress + " - " + nextSchedules?.get(position)?.zone
        // The status goes through toString, so a numeric 2 and the string "2" both match; any
        // other value, including a null entry, shows the unselected icon.
        if (nextSchedules?.get(position)?.service_status.toString()=="2")
        {
            holder.img_zoneselect.setImageResource(R.drawable.ic_zone_select)
        }
        else
        {
            holder.img_zoneselect.setImageResource(R.drawable.ic_zone_unselect)
        }

    }

    override fun getItemCount(): Int {
        // A null list throws here, so the adapter needs a list before RecyclerView lays it out.
        return nextSchedules!!.size
    }
}
