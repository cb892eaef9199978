/*
 * Shows invoice line items as numbered rows with the service name, description and line amount.
 * onCreateViewHolder inflates the invoice row layout, onBindViewHolder copies one item's fields
 * into that row, and getItemCount sets the row count from the list size.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.invoice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.model.response.Invoice.Line_Items

class DetailsAdapter(requireContext: Context, lineItems: List<Line_Items>) :
    RecyclerView.Adapter<DetailsAdapter.ViewHolder>() {
    /**
     * The rows are bound straight from this list, so binding and the row count always read the
     * same items.
     */
    val lineItems: List<Line_Items> = lineItems
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_invoice_details, parent, false)
        return ViewHolder(view)

    }

    /**
     * Each bind looks the four TextViews up again by id, because the holder stores no view
     * references.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The serial number is the position plus one, so the first row reads "1".
        holder.itemView.findViewById<TextView>(R.id.txt_slno).text = (position+1).toString()
        holder.itemView.findViewById<TextView>(R.id.txt_cleaning).text = lineItems[position]?.service_name
        holder.itemView.findViewById<TextView>(R.id.txt_description).text = lineItems[position]?.description
        holder.itemView.findViewById<TextView>(R.id.txt_amount).text = lineItems[position]?.line_amount

    }

    override fun getItemCount(): Int {
        return lineItems.size
    }


}
