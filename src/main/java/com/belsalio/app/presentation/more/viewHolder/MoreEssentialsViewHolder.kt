/*
 * Fills the privacy policy text of a list row from the nested link text of a QuickLinks item,
 * looking the view up on each bind.
 */
package com.belsalio.app.presentation.more.viewHolder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.domain.model.dataModel.more.QuickLinks
import com.norrito.android.R

class MoreEssentialsViewHolder (val view: View) :  RecyclerView.ViewHolder(view) {

    fun bindData( quickLinks: QuickLinks) {
        view.findViewById<TextView>(R.id.txt_privacy_policy).text = quickLinks.fields.link.items.text


    }
}
