/*
 * Shows invoice line items as numbered rows, each with the maid name and a "from - to" time range.
 * onCreateViewHolder inflates the crew row layout, onBindViewHolder fills that row from the item
 * at the same position, and getItemCount sets the row count from the list size.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.invoice.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.model.response.Invoice.Line_Items

class CrewDetailsAdapter(requireContext: Context, lineItems: List<Line_Items>) :
    RecyclerView.Adapter<CrewDetailsAdapter.ViewHolder>() {
    /**
     * Holds the list as passed in, so the number of rows and their contents always come from this
     * one list.
     */
    val lineItems: List<Line_Items> = lineItems
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_crew_details, parent, false)
        return ViewHolder(view)

    }

    /**
     * The holder keeps no view references, so every bind looks the three TextViews up again by id.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.e("text",position.toString())
        // The serial number is one-based: position 0 shows "1" and position 4 shows "5".
        holder.itemView.findViewById<TextView>(R.id.txt_sl_no).text = (position+1).toString()
        holder.itemView.findViewById<TextView>(R.id.txt_crew_name).text = lineItems[position]?.maid_name
        holder.itemView.findViewById<TextView>(R.id.txt_time).text = lineItems[position]?.from_time + " - " + lineItems[position]?.to_time

    }

    override fun getItemCount(): Int {
        return lineItems.size
    }


}
