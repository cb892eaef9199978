/*
 * Binds maid attendance rows to a card layout, showing each maid's name, serial number and photo
 * plus a Time In or Time Out button chosen from the row's attendance code. Binding sets the shared
 * maidstatus field as a side effect, and each row's click listener captures that value. The
 * callback therefore receives the row's item, the status to request, its position and the whole
 * list. refreshData swaps in a new list and rebinds every row.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.maid_attendence

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.model.response.maidattendance.MaidDetailsItem
import com.bumptech.glide.Glide

class MaidAttendenceAdapter(
    val requireContext: Context,
    var maidDetails: List<MaidDetailsItem>?, val onItemClicked:
        (MaidDetailsItem?, Int, Int, List<MaidDetailsItem>?) -> Unit
) :
    RecyclerView.Adapter<MaidAttendenceAdapter.ViewHolder>() {

    /**
     * Status the button will request: 1 for Time In, 2 for Time Out; maidin or maidout overwrites
     * it on each bind.
     */
    var maidstatus: Int = 0


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var txt_username = itemView.findViewById<TextView>(R.id.txt_username)
        var img_maid_profile = itemView.findViewById<ImageView>(R.id.img_maid_profile)
        var view = itemView.findViewById<View>(R.id.view)
        var btn_maidstart = itemView.findViewById<TextView>(R.id.btn_maidstart)
        var txt_si_no = itemView.findViewById<TextView>(R.id.txt_si_no)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_maid_attendence, parent, false)
        return ViewHolder(view)
    }


    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        holder.txt_username.text = maidDetails?.get(position)?.maidName
        holder.txt_si_no.text = maidDetails?.get(position)?.sl_no
        Log.d("MAID ", "onBindViewHolder: ${maidDetails?.get(position)?.sl_no}")
        // An empty URL skips Glide and shows the placeholder directly; a failed load falls back to
        // the same drawable.
        val maid_image: String = maidDetails?.get(position)?.maid_image!!
        if (maid_image.isNotEmpty()) {
            Glide.with(requireContext)
                .load(maid_image)
                .placeholder(R.drawable.nomaidimage)
                .error(R.drawable.nomaidimage)
                .into(holder.img_maid_profile)
        } else {
            holder.img_maid_profile.setImageResource(R.drawable.nomaidimage)
        }

        val maidAttandence = maidDetails?.get(position)?.maidAttandence
        // Codes "0" and "2" both show Time In (status 1), and "1" shows Time Out (status 2); for
        // example, a row with attendance "1" passes status 2 to onItemClicked.
        when (maidAttandence) {
            "0" -> {
                maidin(holder)

            }

            "1" -> {
                maidout(holder)
            }

            "2" -> {
                maidin(holder)
            }
        }

        // The position and this row's maidstatus are captured when the row is bound, since the
        // field holds the last-bound row's value by the time the button is clicked.
        val status = maidstatus
        // The list is read again at click time, so after refreshData the item at the captured
        // position comes from the new list.
        holder.btn_maidstart.setOnClickListener {
            val maidDetail = maidDetails?.get(position)
            onItemClicked(maidDetail, status, position, maidDetails)
        }

    }

    private fun maidout(holder: ViewHolder) {
        maidstatus = 2
        holder.btn_maidstart.text = "Time Out"
        holder.btn_maidstart.setBackgroundResource(R.drawable.bg_red)
        holder.btn_maidstart.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_time_out,
            0,
            0,
            0
        )
    }

    private fun maidin(holder: ViewHolder) {
        maidstatus = 1
        holder.btn_maidstart.text = "Time In   "
        holder.btn_maidstart.setBackgroundResource(R.drawable.bg_green)
        holder.btn_maidstart.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_time_in,
            0,
            0,
            0
        )
    }

    override fun getItemCount(): Int {
        // Requires maidDetails to be non-null; replace it through refreshData, which calls
        // notifyDataSetChanged so every visible row rebinds.
        return maidDetails!!.size
    }

    fun refreshData(items: List<MaidDetailsItem>?) {
        maidDetails = items
        notifyDataSetChanged()
    }
}
