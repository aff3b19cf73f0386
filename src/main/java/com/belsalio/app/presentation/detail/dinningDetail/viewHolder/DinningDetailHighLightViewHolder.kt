/*
 * Holds the highlight row's image and two text views, looking each up once from the inflated item
 * view so an adapter can bind them without repeating view searches.
 */
package com.belsalio.app.presentation.detail.dinningDetail.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norrito.android.R

class DinningDetailHighLightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val iv_highlight: ImageView

    val tv_strt_point: TextView

    val tv_strt_point_value: TextView

    init {
        iv_highlight = itemView.findViewById(R.id.iv_highlight)
        tv_strt_point = itemView.findViewById(R.id.tv_strt_point)
        tv_strt_point_value = itemView.findViewById(R.id.tv_strt_point_value)
    }
}
