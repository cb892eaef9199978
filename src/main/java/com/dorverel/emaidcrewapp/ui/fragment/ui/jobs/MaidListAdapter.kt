/*
 * Shows a list of MaidDetails as rows of card_main_maidlist, each with a name and a photo.
 * onCreateViewHolder inflates a card, and the ViewHolder finds its two views once.
 * onBindViewHolder then fills those views for a position and loads the photo from a local file
 * with Glide.
 */
package com.dorverel.emaidcrewapp.ui.fragment.ui.jobs

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.emaidcrewapp.R
import com.dorverel.emaidcrewapp.model.response.schedules.MaidDetails
import com.bumptech.glide.Glide
import java.io.File

/**
 * Glide is bound to context for every row load. maidlist may be null at construction, but
 * getItemCount needs it non-null and throws otherwise.
 */
class MaidListAdapter(
    val context: Context,
    val maidlist: List<MaidDetails>?
) : RecyclerView.Adapter<MaidListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.card_main_maidlist, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The image is loaded only when maid_image is non-null and non-empty; otherwise img_maid
        // shows the placeholder, not the photo a recycled row held.
        Glide.with(context).clear(holder.img_maid)
        holder.img_maid.setImageResource(R.drawable.nomaidimage)
        if (maidlist?.get(position)?.maid_image != null) {
            if (maidlist[position].maid_image?.length!! > 0) {
                val uri: Uri = Uri.parse(maidlist[position].maid_image)
                Glide.with(context)
                    .load(File(uri.path!!))
                    .placeholder(R.drawable.nomaidimage)
                    .error(R.drawable.nomaidimage)
                    .into(holder.img_maid)

            }
        }
        // A null list or a null name sets null text, which the TextView shows as empty.
        holder.tv_maidname.text = maidlist?.get(position)?.maid_name
    }

    override fun getItemCount(): Int {
        return maidlist!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_maidname = itemView.findViewById<TextView>(R.id.tv_maidname)
        var img_maid = itemView.findViewById<ImageView>(R.id.img_maid)
    }
}
