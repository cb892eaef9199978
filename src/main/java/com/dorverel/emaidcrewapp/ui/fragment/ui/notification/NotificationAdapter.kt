/*
 * Shows notifications grouped by date. Each outer row binds one NotificationDetailsItem, writes
 * its date, and fills a nested vertical RecyclerView with a NotificationDetailsAdapter built from
 * that group's notificationList. Clicks on inner rows pass unchanged to the onitemClick lambda
 * given to this adapter, so the caller handles every click from every date group in one place.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.model.response.notification.NotificationDetailsItem
import com.dorverel.emaidcrewapp.model.response.notification.NotificationListItem

class NotificationAdapter(val context: Context,
                              val notificationDetails: MutableList<NotificationDetailsItem?>?,
                              val onitemClick: (NotificationListItem,Int, MutableList<NotificationListItem>) -> Unit
):RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    /**
     * This field is reassigned on every bind, so it refers only to the adapter of the most
     * recently bound date row, not to all of them.
     */
    lateinit var  notificationDetailsAdapter:NotificationDetailsAdapter
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var  rv_notifications= itemView.findViewById<RecyclerView>(R.id.rv_notifications)
        var txt_notificationdate=itemView.findViewById<TextView>(R.id.txt_notificationdate)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_notificationdates,parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A date without notifications is hidden entirely
        if (notificationDetails?.get(position)?.notificationList?.size==0)
        {
            holder.txt_notificationdate.visibility=View.GONE
            holder.rv_notifications.visibility=View.GONE
            return
        }else{
            // Visibility is restored here because a recycled holder may have been hidden by an
            // earlier empty group.
            holder.txt_notificationdate.visibility=View.VISIBLE
            holder.rv_notifications.visibility=View.VISIBLE
            holder.txt_notificationdate.text=notificationDetails?.get(position)?.date

        }



        // toMutableList gives the inner adapter a new list copy; a null notificationList stays
        // null through the safe calls.
        notificationDetailsAdapter = NotificationDetailsAdapter(context,notificationDetails?.get(position)?.notificationList?.toMutableList(),
        {notificationList,pos,notificationListsAll->onitemClick(notificationList,pos,notificationListsAll) })
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        holder.rv_notifications.layoutManager = layoutManager
        holder.rv_notifications.adapter = notificationDetailsAdapter
    }

    override fun getItemCount(): Int {
        // The list passed to the constructor must not be null, or this throws.
        return notificationDetails!!.size
    }
}
