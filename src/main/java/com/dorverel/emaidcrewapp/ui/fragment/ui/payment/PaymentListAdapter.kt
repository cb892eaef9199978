/*
 * Binds a list of payment records to RecyclerView cards, one card per record. The RecyclerView
 * calls onCreateViewHolder to inflate card_paymentlist and cache its views in a ViewHolder, and
 * onBindViewHolder fills those cached views for a position. Each card shows the customer name, the
 * shift times converted from 24-hour to 12-hour form, the billing and collected amounts with an
 * AED prefix, a status icon, and up to three maid names with photos loaded by Glide. If there are
 * more than three maids, a "+N" label shows how many are left over.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.model.response.payment.PaymentListItem
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The context supplies the row background colour and scopes the Glide image loads. The list is
 * typed nullable, but getItemCount and the maid checks dereference it with !!, so a null list
 * throws as soon as the adapter is used.
 */
class PaymentListAdapter(val context: Context, val paymentList: List<PaymentListItem>?) :
    RecyclerView.Adapter<PaymentListAdapter.ViewHolder>() {

    /**
     * Passing false for attachToRoot is required here, because the RecyclerView adds the row view
     * to itself. The parent is still passed so the card's layout params are resolved against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.card_paymentlist, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Even positions (0, 2, 4…) get the ultra_light background, which gives the list
        // alternating row shading; odd ones get none.
        if (position %2==1){
            holder.layout_paylist.background = null
        }else{
            holder.layout_paylist.setBackgroundColor(
                ContextCompat.getColor(context,
                    R.color.ultra_light))
        }
        // shiftStart and shiftEnd must be "HH:mm" strings, because parse throws if the text cannot
        // be read. For example, "14:30" parses and is re-formatted by the "hh:mm a" pattern as
        // "02:30 PM", so the row shows a range like "09:00 AM - 02:30 PM". The AM/PM marker
        // follows the default locale.
        val sdf = SimpleDateFormat("HH:mm")
        val sdfs = SimpleDateFormat("hh:mm a")
        val dt: Date = sdf.parse(paymentList?.get(position)?.shiftStart)
        val fdt: Date = sdf.parse(paymentList?.get(position)?.shiftEnd)

        holder.tv_name.text=paymentList?.get(position)?.customerName
        holder.tv_time.text="${sdfs.format(dt)} - ${sdfs.format(fdt)}"
        holder.txt_billingvalue.text="AED ${paymentList?.get(position)?.billing}"
        holder.txt_collectedvalue.text="AED ${paymentList?.get(position)?.collected}"


        // A status of 0 shows the pending icon and 1 shows the finished icon. Any other value sets
        // no icon and leaves the image view as it was.
        if (paymentList?.get(position)?.paymentstatus==0){
            holder.imgstatus.setImageResource(R.drawable.ic_pending_icon)
        }else{
            if (paymentList?.get(position)?.paymentstatus==1){
                holder.imgstatus.setImageResource(R.drawable.ic_finished_icon)
            }
        }

        // maidDetails must be non-null, since the !! throws on null. An empty list hides the
        // maid slots.
        if (!paymentList?.get(position)?.maidDetails?.isEmpty()!!){
           // With three or more maids, all three slots are made visible and filled from the first
           // three entries. Entries beyond the third are only counted, not displayed.
           if (paymentList?.get(position)?.maidDetails?.size!!>=3){
                holder.txt_maid1.visibility=View.VISIBLE
                holder.img_maid1.visibility=View.VISIBLE
                holder.txt_maid2.visibility=View.VISIBLE
                holder.img_maid2.visibility=View.VISIBLE
                holder.txt_maid3.visibility=View.VISIBLE
                holder.img_maid3.visibility=View.VISIBLE

                holder.txt_maid1.text=paymentList?.get(position)?.maidDetails?.get(0)?.maidName
                holder.txt_maid2.text=paymentList?.get(position)?.maidDetails?.get(1)?.maidName
                holder.txt_maid3.text=paymentList?.get(position)?.maidDetails?.get(2)?.maidName

                // Glide shows nomaidimage while the photo loads and also uses it when the load
                // fails. A missing maid photo therefore still leaves a picture in the slot.
                Glide.with(context).load(paymentList?.get(position)?.maidDetails?.get(0)?.maidimage)
                    .placeholder(
                        R.drawable.nomaidimage)
                    .error(R.drawable.nomaidimage)
                    .into(holder.img_maid1)

                Glide.with(context).load(paymentList?.get(position)?.maidDetails?.get(1)?.maidimage)
                    .placeholder(
                        R.drawable.nomaidimage)
                    .error(R.drawable.nomaidimage)
                    .into(holder.img_maid2)

                Glide.with(context).load(paymentList?.get(position)?.maidDetails?.get(2)?.maidimage)
                    .placeholder(
                        R.drawable.nomaidimage)
                    .error(R.drawable.nomaidimage)
                    .into(holder.img_maid3)

                // The leftover count is the list size minus the three shown. With 5 maids this is
                // 2, so the label reads "+2". With exactly 3 it is 0, and the label is hidden but
                // still takes up its space.
                val remainingCount = paymentList?.get(position)?.maidDetails?.size!!-3
                if (remainingCount>0){
                    holder.txt_remaining.text="+${remainingCount}"
                    holder.txt_remaining.visibility=View.VISIBLE
                }else{
                    holder.txt_remaining.visibility=View.INVISIBLE
                }

            }else{
                // The one-maid and two-maid branches explicitly hide the unused slots and the "+N"
                // label. A recycled card may still have them visible from a row that had more
                // maids. Because the outer test has already ruled out an empty list, sizes 1 and 2
                // are the only cases left here.
                if (paymentList?.get(position)?.maidDetails?.size==1){
                    holder.txt_maid1.visibility=View.VISIBLE
                    holder.txt_maid2.visibility=View.INVISIBLE
                    holder.txt_maid3.visibility=View.INVISIBLE
                    holder.img_maid1.visibility=View.VISIBLE
                    holder.img_maid2.visibility=View.INVISIBLE
                    holder.img_maid3.visibility=View.INVISIBLE
                    holder.txt_remaining.visibility=View.INVISIBLE



                    holder.txt_maid1.text=paymentList?.get(position)?.maidDetails?.get(0)?.maidName
                    Glide.with(context).load(paymentList?.get(position)?.maidDetails?.get(0)?.maidimage)
                        .placeholder(
                            R.drawable.nomaidimage)
                        .error(R.drawable.nomaidimage)
                        .into(holder.img_maid1)
                }else if (paymentList?.get(position)?.maidDetails?.size==2){
                    holder.txt_maid1.visibility=View.VISIBLE
                    holder.txt_maid2.visibility=View.VISIBLE
                    holder.txt_maid3.visibility=View.INVISIBLE

                    holder.img_maid1.visibility=View.VISIBLE
                    holder.img_maid2.visibility=View.VISIBLE
                    holder.img_maid3.visibility=View.INVISIBLE

                    holder.txt_remaining.visibility=View.INVISIBLE

                    holder.txt_maid1.text=paymentList?.get(position)?.maidDetails?.get(0)?.maidName
                    holder.txt_maid2.text=paymentList?.get(position)?.maidDetails?.get(1)?.maidName

                    Glide.with(context).load(paymentList?.get(position)?.maidDetails?.get(0)?.maidimage)
                        .placeholder(
                            R.drawable.nomaidimage)
                        .error(R.drawable.nomaidimage)
                        .into(holder.img_maid1)

                    Glide.with(context).load(paymentList?.get(position)?.maidDetails?.get(1)?.maidimage)
                        .placeholder(
                            R.drawable.nomaidimage)
                        .error(R.drawable.nomaidimage)
                        .into(holder.img_maid2)
                }
            }
        }else{
            // An empty maid list hides all three slots and the overflow label. INVISIBLE is used
            // rather than GONE, so the card keeps the same layout space.
            holder.txt_maid1.visibility=View.INVISIBLE
            holder.txt_maid2.visibility=View.INVISIBLE
            holder.txt_maid3.visibility=View.INVISIBLE
            holder.img_maid1.visibility=View.INVISIBLE
            holder.img_maid2.visibility=View.INVISIBLE
            holder.img_maid3.visibility=View.INVISIBLE
            holder.txt_remaining.visibility=View.INVISIBLE
        }
    }

    override fun getItemCount(): Int {
        // The list must be non-null when the RecyclerView asks for a count; otherwise the !!
        // throws.
        return paymentList!!.size
    }


    /**
     * Looks up each card's views once, when the card is inflated. onBindViewHolder can then reuse
     * these references on every bind without calling findViewById again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout_paylist: ConstraintLayout = itemView.findViewById(R.id.layout_paylist)
        var imgstatus: ImageView = itemView.findViewById(R.id.imgstatus)
        var tv_name: TextView = itemView.findViewById(R.id.tv_name)
        var tv_time: TextView = itemView.findViewById(R.id.tv_time)
        var txt_billingvalue: TextView = itemView.findViewById(R.id.txt_billingvalue)
        var txt_collectedvalue: TextView = itemView.findViewById(R.id.txt_collectedvalue)
        var txt_maid1: TextView = itemView.findViewById(R.id.txt_maid1)
        var txt_maid2: TextView = itemView.findViewById(R.id.txt_maid2)
        var txt_maid3: TextView = itemView.findViewById(R.id.txt_maid3)
        var txt_remaining: TextView = itemView.findViewById(R.id.txt_remaining)
        var img_maid1: ImageView = itemView.findViewById(R.id.img_maid1)
        var img_maid2: ImageView = itemView.findViewById(R.id.img_maid2)
        var img_maid3: ImageView = itemView.findViewById(R.id.img_maid3)
    }
}
