/*
 * Abstract holder for filter rows; adapters call onBind with the item, listener, position and
 * whole list.
 */
package com.belsalio.app.presentation.seeAndDo.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.common.commoninterface.IFilterClickListener

abstract class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each subclass sets all of its row's state here.
     */
    abstract fun onBind(data: FilterData, listener: IFilterClickListener, position: Int, filterList: List<FilterData>)
}
