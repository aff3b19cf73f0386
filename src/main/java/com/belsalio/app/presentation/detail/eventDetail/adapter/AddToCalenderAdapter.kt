/*
 * Shows one expandable row per CalenderMonths entry, using the same layout and view type for every
 * position. Each row is given its item, the shared click listener, its position and the whole
 * list. When any row reports an open-state change, the adapter rebinds every row through
 * notifyDataSetChanged.
 */
package com.belsalio.app.presentation.detail.eventDetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.domain.model.dataModel.home.CalenderMonths
import com.belsalio.app.presentation.detail.eventDetail.dialog.IcalenderClick
import com.belsalio.app.presentation.detail.eventDetail.listener.IOpenStateChangeListener
import com.belsalio.app.presentation.detail.eventDetail.viewModel.ExpendableAddToCalenderViewHolder
import com.belsalio.app.presentation.seeAndDo.viewHolder.AddToCalenderViewHolder
import com.norrito.android.R

class AddToCalenderAdapter(
    private val mContext: Context?,
    private val dataList: List<CalenderMonths>,
    private val listener: IcalenderClick
) :
    RecyclerView.Adapter<AddToCalenderViewHolder>() {

    /**
     * Returned for every position, so all rows share one view type and one recycling pool.
     */
    private val ITEM_TYPE_REST = 3
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddToCalenderViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_item_category_expandable, parent, false)
        return ExpendableAddToCalenderViewHolder(view,
            object : IOpenStateChangeListener {
                override fun onOpenStateChanged(filter: CalenderMonths) {
                    // Rebinds all rows, not only the one that changed; the changed item passed in
                    // is not used here.
                    notifyDataSetChanged()
                }
            }
        )
    }

    override fun onBindViewHolder(holder: AddToCalenderViewHolder, position: Int) {
        // The holder gets the full list and its position as well as the item. The same listener
        // instance is passed to every row.
        holder.onBind(dataList[position], listener, position, dataList)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM_TYPE_REST
    }
}
