/*
 * Binds each MaidTable record to a card that shows the maid's name, a photo loaded by Glide from a
 * local file path, and an attendance icon. A tap on a card hands the record, its position and the
 * whole list to onItemClicked.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.booking_details.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.database.tables.MaidTable
import com.bumptech.glide.Glide

import java.io.File

class MaidOnBoardAdapter(
        val context: Context,
        val maidlistStatus: List<MaidTable>?,
        val onItemClicked: (MaidTable,Int,List<MaidTable>) -> Unit
) : RecyclerView.Adapter<MaidOnBoardAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        var cv_maidonboard = itemView.findViewById<ConstraintLayout>(R.id.cv_maidonboard)
        var tv_name = itemView.findViewById<TextView>(R.id.tv_name)
        var img_maid_status = itemView.findViewById<ImageView>(R.id.img_maid_status)
        var img_maid = itemView.findViewById<ImageView>(R.id.circleImageView)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.card_maiddetails, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        // After this !!, the list property is smart-cast to non-null, so the later reads in this
        // method index it directly; a null list throws here.
        holder.tv_name.text = maidlistStatus!![position]?.maid_name

        // A missing or empty path skips the Glide load and puts back the placeholder, so a recycled
        // row does not keep another maid's photo.
        if (!maidlistStatus[position]?.maid_image.isNullOrEmpty()) {
            var uri = maidlistStatus[position]?.maid_image?.let { Uri.parse(it) }
            Glide.with(context)
                    .load(File(uri?.path))
                    .placeholder(R.drawable.nomaidimage)
                    .error(R.drawable.nomaidimage)
                    .into(holder.img_maid)
        } else {
            // Clearing cancels any Glide request still pending for this recycled ImageView, so a
            // late result cannot overwrite the placeholder set on the next line.
            Glide.with(context).clear(holder.img_maid)
            holder.img_maid.setImageResource(R.drawable.nomaidimage)
        }

        // Attendance "1" shows green and "0" or "2" shows red. Any other value, including null,
        // clears the icon.
        if (maidlistStatus[position]?.maid_attandence != "0" && maidlistStatus[position]?.maid_attandence != "2") {
            if (maidlistStatus[position]?.maid_attandence == "1") {
                holder.img_maid_status.setImageResource(R.drawable.ic_circle_green)
            } else {
                holder.img_maid_status.setImageDrawable(null)
            }
        }
        else {
            holder.img_maid_status.setImageResource(R.drawable.ic_circlered)
        }
        holder.cv_maidonboard.setOnClickListener {
            // Passes the position captured when this row was last bound.
            onItemClicked(maidlistStatus[position],position,maidlistStatus)
        }


    }

    override fun getItemCount(): Int {
        // The list must be non-null whenever RecyclerView asks for the count.
        return maidlistStatus!!.size
    }
}
