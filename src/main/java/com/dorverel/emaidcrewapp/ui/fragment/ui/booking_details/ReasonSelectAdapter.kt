/*
 * Shows cancellation reasons as a single-choice list of checkbox rows and reports the chosen
 * reason through onItemClicked. On each bind, the row index held in selectedPosition decides which
 * box is checked. A click updates that index and rebinds every row, so checking one box unchecks
 * the rest. The callback fires both on a click and whenever the selected row is bound.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.model.response.cancel_reasons.Reasons

class ReasonSelectAdapter(val requireContext: Context, val reasons: List<Reasons>?, val onItemClicked: (Reasons?, Int) -> Unit):RecyclerView.Adapter<ReasonSelectAdapter.DeviceHolder>(){
    /**
     * Starts at 0, so the first reason is checked and reported on the first layout; -1 means no
     * row is selected.
     */
    private var selectedPosition: Int = 0

    class DeviceHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var checkb_reason: CheckBox
        lateinit var txt_reason: TextView
        init {
            checkb_reason=itemView.findViewById(R.id.checkb_reason)
            txt_reason=itemView.findViewById(R.id.txt_reason)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_reason_list, parent, false)
        return DeviceHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceHolder, @SuppressLint("RecyclerView") position: Int) {
        Log.d("Adapter check", "onBindViewHolder: " + reasons?.get(position)?.reason_name)
        holder.txt_reason.text = reasons?.get(position)?.reason_name
        holder.checkb_reason.tag = position
        if (position == selectedPosition) {
            // Runs on every bind of the selected row, including rebinds after scrolling or
            // notifyDataSetChanged, so the receiver can get the same reason more than once.
            onItemClicked(reasons?.get(position),position)
            holder.checkb_reason.isChecked = true
        } else {
            holder.checkb_reason.isChecked = false
        }
        holder.checkb_reason.setOnClickListener {
            onStateChangedListener(holder.checkb_reason, position)
        }
    }
    private fun onStateChangedListener(selected: CheckBox, position: Int) {
        if (selected.isChecked) {
            selectedPosition = position
            onItemClicked(reasons?.get(position),position)
        } else {
            // Unchecking the current box leaves no row selected and sends no callback.
            selectedPosition = -1
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return reasons!!.size
    }
}
