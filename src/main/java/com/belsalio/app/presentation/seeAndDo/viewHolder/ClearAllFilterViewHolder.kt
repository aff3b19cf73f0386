/*
 * Plain holder that keeps no view references and adds nothing to RecyclerView.ViewHolder.
 */
package com.belsalio.app.presentation.seeAndDo.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ClearAllFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
}
