/*
 * Binds one month row of an expandable calendar list: onBind titles the row, attaches a nested
 * list of the month's schedule items, hides the divider on the last row and draws the expand icon
 * and nested list from the isOpened flag. A tap changes isOpened flags inside the shared
 * filterList and reports each changed month to the IOpenStateChangeListener; the row's views
 * change only when onBind runs again.
 */
package com.belsalio.app.presentation.detail.eventDetail.viewModel

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.animations.ExpandAnimationUtils
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.home.CalenderMonths
import com.belsalio.app.presentation.detail.eventDetail.adapter.CalenderSelectionAdapter
import com.belsalio.app.presentation.detail.eventDetail.dialog.IcalenderClick
import com.belsalio.app.presentation.detail.eventDetail.listener.IOpenStateChangeListener
import com.belsalio.app.presentation.seeAndDo.viewHolder.AddToCalenderViewHolder
import com.norrito.android.R

class ExpendableAddToCalenderViewHolder(
    itemView: View,
    private val openStateChangeListener: IOpenStateChangeListener
) : AddToCalenderViewHolder(itemView) {


    /**
     * Built in onBind and kept across binds while the same schedule list stays bound.
     */
    private var dateSelectionAdapter: CalenderSelectionAdapter? = null

    /**
     * Last bound schedule list, compared by reference: a new list instance rebuilds the adapter
     * even with equal contents, while in-place edits to the same list do not.
     */
    private var boundMonths: Any? = null



    override fun onBind(
        data: CalenderMonths,
        listener: IcalenderClick,
        position: Int,
        filterList: List<CalenderMonths>
    ) {
        // With no usable first schedule in filterList the title is just the month name; otherwise
        // the first start date's text before its first hyphen is appended, so start date a-b-c
        // under month M shows M a.
        if (filterList.isEmpty() || filterList[0] == null || filterList[0].months?.getOrNull(0) == null) {
            itemView.findViewById<AppCompatTextView>(R.id.tv_filter_category).text =
                data.monthName
        } else {
            // Title shows the month name followed by the first part of the first start date
            val dates = filterList[0].months?.get(0)?.startDate?.split("-")?.toTypedArray()
            // dates is null when the first start date is null; the title is then left unset and
            // keeps whatever a recycled row showed.
            if (dates != null && dates.isNotEmpty()) {
                itemView.findViewById<AppCompatTextView>(R.id.tv_filter_category).text =
                    data.monthName.plus(" ").plus(dates[0])
            }
        }


        // The adapter is built on the first bind and rebuilt whenever this holder is bound to a
        // different schedule list.
        if (dateSelectionAdapter == null || boundMonths !== data.months) {
            boundMonths = data.months
            dateSelectionAdapter = CalenderSelectionAdapter(
                itemView.context,
                data.months as List<CalenderMonths.ScheduleItems>,listener
            )

            // The layout manager is reversed, so the first schedule item sits at the bottom; it is
            // replaced only together with the adapter.
            itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type).layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, true)
            itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type).adapter =
                dateSelectionAdapter

        }

        // Only the last position of filterList hides its divider; every other position shows it.
        if (position == filterList.size - 1) {
            itemView.findViewById<View>(R.id.v_expandable_divider).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.v_expandable_divider).visibility = View.VISIBLE
        }

        // Before any click, opened months are drawn expanded and closed ones collapsed, so a
        // recycled row does not keep another month's state. After a click, closed months are also
        // set collapsed so toggled rows update on rebind.
        if(!AppConstants.isItemClick) {
            if (data.isOpened) {
                // The icon's tag records whether this row is drawn open.
                itemView.findViewById<AppCompatImageView>(R.id.ic_expand)?.tag = true
                ExpandAnimationUtils.animationViewRotate(
                    itemView.findViewById<AppCompatImageView>(R.id.ic_expand)
                        ?.findViewById<AppCompatImageView>(R.id.ic_expand)!!,
                    itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type)!!,
                    0
                )
            } else {
                itemView.findViewById<AppCompatImageView>(R.id.ic_expand)?.tag = false
                ExpandAnimationUtils.animationViewRotate(
                    itemView.findViewById<AppCompatImageView>(R.id.ic_expand)!!,
                    itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type)!!,
                    0
                )
            }
        }else{
            if (data.isOpened) {
                itemView.findViewById<AppCompatImageView>(R.id.ic_expand)?.tag = true
                ExpandAnimationUtils.animationViewRotate(
                    itemView.findViewById<AppCompatImageView>(R.id.ic_expand)
                        ?.findViewById<AppCompatImageView>(R.id.ic_expand)!!,
                    itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type)!!,
                    0
                )
            } else {
                itemView.findViewById<AppCompatImageView>(R.id.ic_expand)?.tag = false
                ExpandAnimationUtils.animationViewRotate(
                    itemView.findViewById<AppCompatImageView>(R.id.ic_expand)!!,
                    itemView.findViewById<RecyclerView>(R.id.rv_dining_category_type)!!,
                    0
                )
            }
        }

        // Closes the currently opened month and opens this one if it was not the opened one
        itemView.findViewById<ConstraintLayout>(R.id.expandable_layout).setOnClickListener {
            // AppConstants is shared, so once set this flag affects every holder's later binds;
            // nothing here clears it.
            AppConstants.isItemClick = true
            // find returns the first opened month in filterList, or null when none is opened.
            val filter = filterList.find { it.isOpened }
            if (filter != null) {
                filter.isOpened = false
                openStateChangeListener.onOpenStateChanged(filter)
            }
            // Tapping the opened month only closes it, leaving all closed; tapping another closes
            // the open one and opens this, firing two callbacks.
            if (filter != data) {
                data.isOpened = true
                openStateChangeListener.onOpenStateChanged(data)
            }
        }
    }
}
