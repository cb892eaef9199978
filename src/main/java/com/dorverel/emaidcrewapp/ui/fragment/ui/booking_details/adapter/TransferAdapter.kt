/*
 * Shows transfer items as cards with the driver name and zone, where only one card at a time is
 * highlighted. Tapping a card stores its position in selectedPosition and passes the item to the
 * itemSelected callback. It then calls notifyDataSetChanged, so every row is bound again and draws
 * itself selected or unselected by comparing its position with selectedPosition.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.model.response.transfer.TransferListItem

class TransferAdapter(
    val requireContext: Context,
    val transferlist: List<TransferListItem>?,
    val itemSelected: (TransferListItem?) -> Unit
) :
    RecyclerView.Adapter<TransferAdapter.ViewHolder>() {

    /**
     * -1 matches no position, so no card is highlighted and itemSelected is not called until the
     * first tap.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_transferlist, parent, false)
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.txt_drivername.text = transferlist?.get(position)?.tabletDriver
        holder.txt_zone.text = transferlist?.get(position)?.zoneName


        // The callback also fires here, so the selected item is reported again each time its row
        // is bound, for example after notifyDataSetChanged or when the row scrolls back into view.
        if (position == selectedPosition) {
            itemSelected(transferlist?.get(position))
            holder.l_transfercell.setBackgroundResource(R.drawable.bg_purple)
            holder.txt_drivername.setTextColor(Color.WHITE)
            holder.txt_zone.setTextColor(Color.WHITE)

        } else {
            // Holders are reused, so the outlined style must be set here too, or a recycled card
            // could keep the white-on-purple look of an earlier selection.
            holder.l_transfercell.setBackgroundResource(R.drawable.bg_square_purple)
            holder.txt_drivername.setTextColor(Color.parseColor("#5f467f"))
            holder.txt_zone.setTextColor(Color.parseColor("#5f467f"))

        }

        holder.l_transfercell.setOnClickListener {
            onStateChangedListener(position, holder)
        }

    }

    /**
     * Highlights the tapped card at once, then rebinds every row so the previous selection returns
     * to the outlined style. For example, tapping row 2 while row 0 is selected sets
     * selectedPosition to 2, and the rebind draws row 0 outlined and row 2 purple.
     */
    private fun onStateChangedListener(position: Int, holder: ViewHolder) {
        selectedPosition = position
        itemSelected(transferlist?.get(position))
        holder.l_transfercell.setBackgroundResource(R.drawable.bg_purple)
        holder.txt_drivername.setTextColor(Color.WHITE)
        holder.txt_zone.setTextColor(Color.WHITE)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The list must not be null here, because !! throws on null.
        return transferlist!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var txt_drivername: TextView = itemView.findViewById(R.id.txt_drivername)
        var txt_zone: TextView = itemView.findViewById(R.id.txt_zone)
        var l_transfercell: ConstraintLayout = itemView.findViewById(R.id.l_transfercell)
    }
}
