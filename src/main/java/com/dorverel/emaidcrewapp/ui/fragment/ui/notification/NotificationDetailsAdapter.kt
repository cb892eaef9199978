/*
 * Binds one date group's notifications: each row gets an icon chosen by type, its title, maid,
 * customer, booking time and time, and a text colour chosen by read state. Which read flag counts
 * comes from SharedPref.user_type: read_status for "1" and maid_read_status for "0". Only rows
 * whose flag is "0" get a click listener, which calls onitemClick with the item, its position and
 * the whole list. NotificationAdapter creates one instance per date row and supplies both the list
 * and the callback.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.notification

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.model.response.notification.NotificationListItem
import com.dorverel.emaidcrewapp.utils.SharedPref

class NotificationDetailsAdapter(val context: Context,
                                 val notificationList: MutableList<NotificationListItem>?,
                                 val onitemClick: (NotificationListItem,Int, MutableList<NotificationListItem>) -> Unit
):RecyclerView.Adapter<NotificationDetailsAdapter.ViewHolder>() {


    /**
     * Holds the SharedPref object itself and reads user_type from it on each bind, so a change
     * there shows the next time rows bind.
     */
    private val  prefs=SharedPref

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var txt_notification=itemView.findViewById<TextView>(R.id.txt_notification)
        var txt_notification_title=itemView.findViewById<TextView>(R.id.txt_notification_title)
        var txt_notificationcustomer=itemView.findViewById<TextView>(R.id.txt_notificationcustomer)
        var txt_notificationshift=itemView.findViewById<TextView>(R.id.txt_notificationshift)
        var txt_timeing=itemView.findViewById<TextView>(R.id.txt_timeing)
    var view=itemView.findViewById<View>(R.id.view)
        var img_notificationicon=itemView.findViewById<ImageView>(R.id.img_notificationicon)
        var notification=itemView.findViewById<ConstraintLayout>(R.id.cl_notification)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_notificationview,parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {




            // Type codes "1" to "6" each pick one drawable; any other value or a null item sets
            // nothing, which leaves whatever icon the recycled holder already showed.
            when(notificationList?.get(position)?.type){
                "1"->{holder.img_notificationicon.setImageResource(R.drawable.ic_bookingadded_icon)}
                "2"->{holder.img_notificationicon.setImageResource(R.drawable.ic_bookingcancel_icon)}
                "3"->{holder.img_notificationicon.setImageResource(R.drawable.ic_bookingschange_icon)}
                "4"->{holder.img_notificationicon.setImageResource(R.drawable.ic_general_icon)}
                "5"->{holder.img_notificationicon.setImageResource(R.drawable.ic_tranfer_maid_icon)}
                "6"->{holder.img_notificationicon.setImageResource(R.drawable.ic_alert_icon)}
            }

            // Read items are greyed out; only unread items are clickable
            when (prefs.user_type) {
                "1" -> {

                // For user_type "1" the read_status field decides: "1" greys all five text views,
                // and "0" makes them black and clickable; any other value changes neither colour
                // nor listener.
                when (notificationList?.get(position)?.read_status) {
                    "1"->{
                        holder.txt_notification_title.setTextColor(Color.LTGRAY)
                        holder.txt_notification.setTextColor(Color.LTGRAY)
                        holder.txt_notificationcustomer.setTextColor(Color.LTGRAY)
                        holder.txt_notificationshift.setTextColor(Color.LTGRAY)
                        holder.txt_timeing.setTextColor(Color.LTGRAY)
                    }
                    "0"->{
                        holder.txt_notification_title.setTextColor(Color.BLACK)
                        holder.txt_notification.setTextColor(Color.BLACK)
                        holder.txt_notificationcustomer.setTextColor(Color.BLACK)
                        holder.txt_notificationshift.setTextColor(Color.BLACK)
                        holder.txt_timeing.setTextColor(Color.BLACK)

                        // The listener captures position at bind time, so the callback gets the
                        // index the row had when it was bound, together with the list this adapter
                        // holds.
                        holder.notification.setOnClickListener {
                            onitemClick(notificationList[position],position,notificationList)

                        }

                    }

                }

            }
                "0" -> {

                // For user_type "0" the same colouring and click rules apply, but maid_read_status
                // drives them; a user_type other than "1" or "0" skips colouring entirely.
                when (notificationList?.get(position)?.maid_read_status) {
                    "1"->{
                        holder.txt_notification_title.setTextColor(Color.LTGRAY)
                        holder.txt_notification.setTextColor(Color.LTGRAY)
                        holder.txt_notificationcustomer.setTextColor(Color.LTGRAY)
                        holder.txt_notificationshift.setTextColor(Color.LTGRAY)
                        holder.txt_timeing.setTextColor(Color.LTGRAY)
                    }
                    "0"->{
                        holder.txt_notification_title.setTextColor(Color.BLACK)
                        holder.txt_notification.setTextColor(Color.BLACK)
                        holder.txt_notificationcustomer.setTextColor(Color.BLACK)
                        holder.txt_notificationshift.setTextColor(Color.BLACK)
                        holder.txt_timeing.setTextColor(Color.BLACK)

                        holder.notification.setOnClickListener {
                            onitemClick(notificationList[position],position,notificationList)

                        }

                    }

                }

            }
            }


            // Texts are set on every bind whatever the read state; a null item or field gives null
            // to the text view.
            holder.txt_notification_title.text=notificationList?.get(position)?.title
            holder.txt_notification.text=notificationList?.get(position)?.maid
            holder.txt_notificationcustomer.text=notificationList?.get(position)?.customer
            holder.txt_notificationshift.text=notificationList?.get(position)?.booking_time
            holder.txt_timeing.text=notificationList?.get(position)?.time

            // No divider below the last notification
            if (position+1==notificationList?.size){
                // Example: with three notifications, position 2 gives 2+1==3, so only that row's
                // divider is hidden.
                holder.view.visibility=View.GONE

            }


    }

    override fun getItemCount(): Int {
        // Requires a non-null list, which NotificationAdapter builds from the group's
        // notificationList.
        return notificationList!!.size
    }
}
