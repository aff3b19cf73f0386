package com.belsalio.app.presentation.seeAndDo.viewHolder

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.common.commoninterface.IFilterClickListener
import com.belsalio.app.presentation.seeAndDo.adapter.FilterCategoryListAdapter
import com.norrito.android.R

class SuitableFilterViewHolder(
    itemView: View,
    val isPurpleMode: Boolean
) : FilterViewHolder(itemView) {
    private var boundData: FilterData? = null

    override fun onBind(
        data: FilterData,
        listener: IFilterClickListener,
        position: Int,
        filterList: List<FilterData>
    ) {


        // The adapter is created on the first bind and whenever this view is bound to a different
        // item. Later binds of the same item reuse it and just refresh its rows.
        if (itemView.findViewById<RecyclerView>(R.id.rv_category_type).adapter == null || boundData !== data) {
            boundData = data

            // filterOptionList is passed without the null check that RegionFilterViewHolder
            // applies.
            val adapter = FilterCategoryListAdapter(
                itemView.context, data.filterOptionList, listener, isPurpleMode
            )
            // Options are laid out in two columns.
            itemView.findViewById<RecyclerView>(R.id.rv_category_type).layoutManager =
                GridLayoutManager(itemView.context, 2)
            itemView.findViewById<RecyclerView>(R.id.rv_category_type).adapter = adapter
        } else {
            (itemView.findViewById<RecyclerView>(R.id.rv_category_type).adapter as FilterCategoryListAdapter).notifyDataSetChanged()
        }
    }
}
