/*
 * Holds the child views of one itinerary-day row in a RecyclerView, each looked up by id once when
 * the holder is built, so binding code can set text, images and visibility without searching the
 * row's view tree again.
 */
package com.belsalio.app.presentation.detail.itineraryDetail.viewHolder

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.norrito.android.R

class ItineraryDetailDayOneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Every lookup runs in the constructor, so each id must exist in the inflated row layout; a
     * missing id leaves that property null, which fails only when binding code uses it.
     */
    val img_collpase =  itemView.findViewById<AppCompatImageView>(R.id.img_collpase)
    val collapse_layout =  itemView.findViewById<ConstraintLayout>(R.id.collapse_layout)
    val v_dotted_line =  itemView.findViewById<View>(R.id.v_dotted_line)
    val tv_title =  itemView.findViewById<TextView>(R.id.tv_title)
    val tv_total_time =  itemView.findViewById<TextView>(R.id.tv_total_time)
    val tv_title_distance =  itemView.findViewById<TextView>(R.id.tv_title_distance)
    val tv_title_detail =  itemView.findViewById<TextView>(R.id.tv_title_detail)
    val img_navigation =  itemView.findViewById<AppCompatImageView>(R.id.img_navigation)
    val img_view =  itemView.findViewById<AppCompatImageView>(R.id.img_view)
    val tv_title_more =  itemView.findViewById<TextView>(R.id.tv_title_more)
    val tv_distance =  itemView.findViewById<TextView>(R.id.tv_distance)
    val tv_stop =  itemView.findViewById<TextView>(R.id.tv_stop)
    val layout_view =  itemView.findViewById<ConstraintLayout>(R.id.layout_view)
}
