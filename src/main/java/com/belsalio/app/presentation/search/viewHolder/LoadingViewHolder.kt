/*
 * Holds a loading row and looks up its progress bar once, when the holder is created.
 */
package com.belsalio.app.presentation.search.viewHolder

import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.norrito.android.R

class LoadingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

         var progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)

}
