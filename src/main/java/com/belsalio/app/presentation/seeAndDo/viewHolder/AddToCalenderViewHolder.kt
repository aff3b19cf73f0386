/*
 * Base holder for calendar-month rows; each subclass binds one CalenderMonths item and gets the
 * click listener, its position and the full list along with the item.
 */
package com.belsalio.app.presentation.seeAndDo.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.domain.model.dataModel.home.CalenderMonths
import com.belsalio.app.presentation.detail.eventDetail.dialog.IcalenderClick

abstract class AddToCalenderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun onBind(
        data: CalenderMonths,
        listener: IcalenderClick,
        position: Int,
        filterList: List<CalenderMonths>
    )
}
