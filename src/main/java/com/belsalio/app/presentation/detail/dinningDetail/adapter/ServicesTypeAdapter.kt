/*
 * Lists ContentType entries as service-type rows, each showing its taxonomy value. Its row count
 * depends on mExpanded: the expanded list shows every entry, while the collapsed list is capped.
 * setExpanded stores the flag and then calls notifyDataSetChanged, so the RecyclerView reads
 * getItemCount again and redraws.
 */
package com.belsalio.app.presentation.detail.dinningDetail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.presentation.detail.dinningDetail.viewHolder.ServicesTypeViewHolder
import com.norrito.android.R

class ServicesTypeAdapter(private val dataList: List<ContentType>? = null) :
    RecyclerView.Adapter<ServicesTypeViewHolder>() {
    var mExpanded = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicesTypeViewHolder {
        return ServicesTypeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_service_type_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ServicesTypeViewHolder, position: Int) {
        // A null taxonomy value sets null text, so the row shows blank.
        holder.tv_service_title.text = dataList!!.get(position).fields.taxonomyValue?.value
    }

    override fun getItemCount(): Int {
        if (mExpanded) {
            // A null list yields zero rows here, but onBindViewHolder is never reached then.
            return dataList?.size ?: 0
        } else {
            // Collapsed list shows at most three entries
            return minOf(dataList?.size ?: 0, 3)
        }
    }
    fun setExpanded(expanded: Boolean) {
        mExpanded = expanded
        notifyDataSetChanged();
    }
}
