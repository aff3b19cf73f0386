/*
 * Holds the community image view of a list row, looked up once when the holder is created.
 */
package com.belsalio.app.presentation.more.viewHolder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.norrito.android.R

class JoinCommunityViewHolder(val view: View) :  RecyclerView.ViewHolder(view) {
    var imgCommunity: ImageView? = view.findViewById(R.id.img_community)
}
