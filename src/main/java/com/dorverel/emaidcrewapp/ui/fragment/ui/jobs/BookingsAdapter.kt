/*
 * Shows a list of schedule entries as booking cards in a RecyclerView, each card holding its own
 * nested vertical list of maids. onCreateViewHolder inflates a card and the inner ViewHolder looks
 * up its views once. onBindViewHolder then reads the entry at the position and sets the card's
 * colours, labels, icons, shift times and maid list. The service status picks a colour theme and
 * the other flags show or hide single icons. A tap on a card passes the entry, its position and
 * the whole list to the callback given to the constructor.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.jobs

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.model.response.schedules.ScheduleResponse
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The schedule list may be null in its type, but getItemCount and onBindViewHolder dereference it
 * with !!, so it must be non-null once the adapter is attached.
 */
class BookingsAdapter(
    val context: Context,
    val schedulelist: List<ScheduleResponse>?,
    val onItemClicked: (ScheduleResponse?, Int, List<ScheduleResponse>?) -> Unit,

    ) : RecyclerView.Adapter<BookingsAdapter.ViewHolder>() {

    /**
     * Reassigned on every bind whose entry has a maid list, so it only ever holds the adapter made
     * for the most recently bound card.
     */
    lateinit var maidListAdapter: MaidListAdapter


    /**
     * Inflates the card with attachToRoot false, because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.new_card_bookings, parent, false)
        return ViewHolder(view)
    }

    /**
     * Sets every part of a recycled card from the entry at this position, so a field is only
     * correct if a branch below writes it for that entry.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Status codes 0 to 3 each pick one matching set of light background, card drawable,
        // label, icon images and fast-scroller colours.
        when (schedulelist?.get(position)?.service_status) {
            0 -> {
                holder.l_maid_list.setBackgroundResource(R.color.color_pending_light)
                holder.layout_schedule.setBackgroundResource(R.drawable.bg_pending)
                holder.txt_status.text = "   Pending   "
                holder.txt_status.setBackgroundResource(R.drawable.pending_label)
                holder.material_vacuum.setImageResource(R.drawable.pending_vaccum)
                holder.material_chemical.setImageResource(R.drawable.pending_cleaner)
                holder.key.setImageResource(R.drawable.pending_key)
                // The handle colour matches the status theme; both normal and pressed take the
                // same dark shade.
                holder.fastScroller.handleNormalColor = ContextCompat.getColor(
                    context,
                    R.color.color_pending_dark
                )
                holder.fastScroller.handlePressedColor = ContextCompat.getColor(
                    context,
                    R.color.color_pending_dark
                )
            }
            1 -> {
                holder.l_maid_list.setBackgroundResource(R.color.color_ongoing_light)

                holder.layout_schedule.setBackgroundResource(R.drawable.bg_ongoing)
                holder.txt_status.text = "   Ongoing   "
                holder.txt_status.setBackgroundResource(R.drawable.ongoing_label)
                holder.material_vacuum.setImageResource(R.drawable.ongoing_vaccum)
                holder.material_chemical.setImageResource(R.drawable.ongoing_cleaner)
                holder.key.setImageResource(R.drawable.ongoing_key)
                holder.fastScroller.handleNormalColor = ContextCompat.getColor(
                    context,
                    R.color.color_ongoing_dark
                )
                holder.fastScroller.handlePressedColor = ContextCompat.getColor(
                    context,
                    R.color.color_ongoing_dark
                )
            }
            2 -> {
                holder.l_maid_list.setBackgroundResource(R.color.color_finished_light)
                holder.layout_schedule.setBackgroundResource(R.drawable.bg_finished)
                holder.txt_status.text = "   Finished   "
                holder.txt_status.setBackgroundResource(R.drawable.finish_lable)
                holder.material_vacuum.setImageResource(R.drawable.finished_vaccum)
                holder.material_chemical.setImageResource(R.drawable.finished_cleaner)
                holder.key.setImageResource(R.drawable.finished_key)
                holder.fastScroller.handleNormalColor = ContextCompat.getColor(
                    context,
                    R.color.color_finished_dark
                )
                holder.fastScroller.handlePressedColor = ContextCompat.getColor(
                    context,
                    R.color.color_finished_dark
                )
            }
            3 -> {
                holder.l_maid_list.setBackgroundResource(R.color.color_cancelled_light)
                holder.layout_schedule.setBackgroundResource(R.drawable.bg_cancel)
                holder.txt_status.text = "   Cancelled  "
                holder.txt_status.setBackgroundResource(R.drawable.cancel_label)
                holder.material_vacuum.setImageResource(R.drawable.cancel_vaccum)
                holder.material_chemical.setImageResource(R.drawable.cancel_cleaner)
                holder.key.setImageResource(R.drawable.cancel_key)
                holder.fastScroller.handleNormalColor = ContextCompat.getColor(
                    context,
                    R.color.color_cancelled_dark
                )
                holder.fastScroller.handlePressedColor = ContextCompat.getColor(
                    context,
                    R.color.color_cancelled_dark
                )
            }
        }
        // The payment status is compared as text, so a null value becomes "null", falls to else
        // and hides the icon.
        when (schedulelist?.get(position)?.paymentStatus.toString()) {
            "0" -> {
                holder.img_paystatus.setImageResource(R.drawable.new_notpaid)
                holder.img_paystatus.visibility = View.VISIBLE
            }
            "1" -> {
                holder.img_paystatus.setImageResource(R.drawable.new_paid)
                holder.img_paystatus.visibility = View.VISIBLE
            }
            "2" -> {
                holder.img_paystatus.setImageResource(R.drawable.new_online)
                holder.img_paystatus.visibility = View.VISIBLE

            }
            else -> {
                holder.img_paystatus.visibility = View.INVISIBLE
            }
        }
        holder.tv_name.text = schedulelist?.get(position)?.customer_name.toString()
        holder.tv_address.text = schedulelist?.get(position)?.customerAddress


        // time format

        val dtStart: String? = schedulelist!!.get(position)?.shift_start
        // Shift times arrive as 24-hour "HH:mm" text and are shown in 12-hour form with an AM/PM
        // marker, both using the device's default locale.
        val format: SimpleDateFormat = SimpleDateFormat("HH:mm")
        val format2: SimpleDateFormat = SimpleDateFormat("hh:mm a")
        // parse throws ParseException when the text does not match "HH:mm".
        val locFrom: Date = format.parse(dtStart)


        val dtEnd: String? = schedulelist?.get(position)?.shift_end
        val dates: Date = format.parse(dtEnd)
        // For example, shift_start "09:00" and shift_end "14:30" display as "09:00 AM - 02:30 PM"
        // in an English locale.
        holder.tv_timeing.text = format2.format(locFrom) + " - " + format2.format(dates)

        holder.tv_location.text = schedulelist?.get(position)?.area
        holder.tv_zone.text = schedulelist?.get(position)?.zone

        // cleaning material

        when (schedulelist?.get(position)?.cleaning_material.toString()) {
            "no" -> {
                // The cleaning-material flag is matched on the words "no" and "yes". INVISIBLE
                // keeps the icon's space so the other icons do not shift.
                holder.material_chemical.visibility = View.INVISIBLE

            }

            "yes" -> {
                holder.material_chemical.visibility = View.VISIBLE

            }

        }
        //vaccumcleaner

        when (schedulelist?.get(position)?.vaccum_cleaner.toString()) {
            "0" -> {
                // The vacuum flag is turned to text and matched on "0" and "1".
                holder.material_vacuum.visibility = View.INVISIBLE

            }

            "1" -> {
                holder.material_vacuum.visibility = View.VISIBLE

            }

        }
        //key

        when (schedulelist?.get(position)?.keyStatus.toString()) {
            "0" -> {
                // The key flag uses the same "0"/"1" text match as the vacuum flag.
                holder.key.visibility = View.INVISIBLE
            }
            "1" -> {
                holder.key.visibility = View.VISIBLE
            }
        }


        //transfer

        if (schedulelist?.get(position)?.istransfer == 1) {
            // Only an istransfer value of exactly 1 shows the icon; null or any other value hides
            // it.
            holder.img_transfer.visibility = View.VISIBLE
        } else {
            holder.img_transfer.visibility = View.INVISIBLE
        }
        //booking notes

        if (!schedulelist?.get(position)?.bookingNote.isNullOrEmpty()) {
            Log.d("NOTES", "onBindViewHolder: ${schedulelist?.get(position)?.customernotes}")
            // Shown only when bookingNote is neither null nor empty.
            holder.img_notes.visibility = View.VISIBLE
        } else {
            // GONE, unlike the INVISIBLE used for the other icons, frees the icon's layout space.
            holder.img_notes.visibility = View.GONE
        }

        // A new listener is set on every bind, replacing the one from the card's previous binding.
        holder.cv_booking.setOnClickListener {
            onItemClicked(schedulelist?.get(position), position,schedulelist)
        }
        // The nested list is only set up when maidlist is non-null; otherwise the layout manager,
        // adapter and scroller from the holder's earlier bind stay in place.
        if (schedulelist?.get(position)?.maidlist != null) {
            maidListAdapter = MaidListAdapter(
                context, schedulelist[position]?.maidlist
            )

            // A fresh vertical LinearLayoutManager is made per bind, since a layout manager can
            // belong to only one RecyclerView.
            val l = LinearLayoutManager(context)
            l.orientation= LinearLayoutManager.VERTICAL
            holder.rv_maidlist.layoutManager=l
            // keep the parent from taking over vertical drags on the nested maid list; the
            // holder's listener from an earlier bind is removed, so they don't pile up
            holder.maidTouchListener?.let { holder.rv_maidlist.removeOnItemTouchListener(it) }
            holder.maidTouchListener = object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent
                ): Boolean {

                    // On ACTION_MOVE the maid list asks the parent chain to stop intercepting.
                    // Down, up and cancel clear that request, so a later gesture on the card
                    // starts with the parent free to scroll again.
                    val action = e.action
                    when (action) {
                        MotionEvent.ACTION_MOVE -> rv.parent.requestDisallowInterceptTouchEvent(true)
                        else -> {
                            rv.parent.requestDisallowInterceptTouchEvent(false)
                            // Calls this listener's own onTouchEvent, which is empty.
                            onTouchEvent(rv, e);
                        };
                    }
                    // Returning false never claims the gesture, so the maid list still scrolls and
                    // handles taps itself.
                    return false;
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                }
            }
            // Added after the previous listener was removed above, so each holder keeps at most
            // one listener.
            holder.rv_maidlist.addOnItemTouchListener(holder.maidTouchListener!!)


            // Set after the layout manager, so the list can lay out its items.
            holder.rv_maidlist.adapter = maidListAdapter
            // Ties the scroll handle, already coloured for this status, to the maid list just
            // configured.
            holder.fastScroller.attachRecyclerView(holder.rv_maidlist)
        }


    }

    /**
     * Throws a NullPointerException if the adapter was built with a null list.
     */
    override fun getItemCount(): Int {
        return schedulelist!!.size
    }

    /**
     * Inner, so it can reach the adapter's members. All lookups run once per inflated card and are
     * reused on every rebind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout_schedule = itemView.findViewById<ConstraintLayout>(R.id.layout_schedule)
        var l_maid_list = itemView.findViewById<RelativeLayout>(R.id.l_maid_list)

        var rv_maidlist = itemView.findViewById<RecyclerView>(R.id.rv_maidlist)

        /**
         * The fast scroller's view id is fasttrcv, unlike its field name.
         */
        var fastScroller = itemView.findViewById<RecyclerFastScroller>(R.id.fasttrcv)
        var cv_booking = itemView.findViewById<CardView>(R.id.cv_booking)

        var tv_name = itemView.findViewById<TextView>(R.id.tv_name)
        var tv_time = itemView.findViewById<TextView>(R.id.tv_time)
        var tv_timeing = itemView.findViewById<TextView>(R.id.tv_timeing)
        var tv_location = itemView.findViewById<TextView>(R.id.tv_location)
        var tv_zone = itemView.findViewById<TextView>(R.id.tv_zone)
        var txt_status = itemView.findViewById<TextView>(R.id.txt_status)
        var tv_address = itemView.findViewById<TextView>(R.id.tv_address)
        var txt_maid1 = itemView.findViewById<TextView>(R.id.txt_maid1)
        var txt_maid2 = itemView.findViewById<TextView>(R.id.txt_maid2)
        var txt_maid3 = itemView.findViewById<TextView>(R.id.txt_maid3)

        var img_maid1 = itemView.findViewById<ImageView>(R.id.img_maid1)
        var img_maid2 = itemView.findViewById<ImageView>(R.id.img_maid2)
        var img_maid3 = itemView.findViewById<ImageView>(R.id.img_maid3)
        var img_paystatus = itemView.findViewById<ImageView>(R.id.img_paystatus)
        var img_transfer = itemView.findViewById<ImageView>(R.id.img_transfer)
        var img_notes = itemView.findViewById<ImageView>(R.id.img_notes)
        var material_chemical = itemView.findViewById<ImageView>(R.id.material_chemical)
        var material_vacuum = itemView.findViewById<ImageView>(R.id.material_vacuum)
        var key = itemView.findViewById<ImageView>(R.id.key)
        /**
         * Remembers the touch listener added to rv_maidlist, so the next bind can remove it before
         * adding a new one.
         */
        var maidTouchListener: RecyclerView.OnItemTouchListener? = null


    }
}
