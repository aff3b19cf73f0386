/*
 * Binds one region filter row: its label shows the selected option's value or the filter title,
 * and it shows or hides an inline drop-down list of the filter's options. Tapping the row flips
 * data.isOpened and passes the item to openStateChangeListener. Picking an option in the drop-down
 * sets isOpened to false and reports the item the same way. The drop-down adapter is kept across
 * binds of the same FilterData instance, tracked in boundData, and rebuilt when the holder is
 * bound to a different instance.
 */
package com.belsalio.app.presentation.seeAndDo.viewHolder

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.common.commoninterface.IFilterClickListener
import com.belsalio.app.presentation.common.commoninterface.IRecyclerViewClickListener
import com.belsalio.app.presentation.seeAndDo.adapter.DropDownFilterListAdapter
import com.belsalio.app.presentation.seeAndDo.adapter.FilterAdapter
import com.norrito.android.R

class RegionFilterViewHolder(
    itemView: View,
    val openStateChangeListener: FilterAdapter.IOpenStateChangeListener,
    private val isPurpleMode: Boolean
) : FilterViewHolder(itemView) {
    /**
     * The FilterData the current drop-down adapter was built for. It is compared by reference, so
     * an equal but separate instance still causes a rebuild.
     */
    private var boundData: FilterData? = null

    override fun onBind(
        data: FilterData,
        listener: IFilterClickListener,
        position: Int,
        filterList: List<FilterData>
    ) {
        // This is the first option with isSelected set, or null when none is selected. For options
        // [A, B selected, C selected] the label shows B. filterOptionList must be non-null, or the
        // !! throws.
        val options = data.filterOptionList!!.firstOrNull() { it.isSelected }
        if (isPurpleMode) {
            itemView.findViewById<AppCompatImageView>(R.id.iv_expend).setColorFilter(
                ContextCompat.getColor(
                    itemView.context, R.color.purple_color
                )
            )
        } else {
            itemView.findViewById<AppCompatImageView>(R.id.iv_expend).setColorFilter(
                ContextCompat.getColor(
                    itemView.context, R.color.colorMaroon
                )
            )
        }
        if (options != null) {


            itemView.findViewById<AppCompatTextView>(R.id.tv_expand).text = options.filterOptionValue
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tv_expand).text = data.filterTitleName
        }

        // GONE takes the list out of the layout, so a closed row collapses to its header height.
        if (data.isOpened) {
            itemView.findViewById<AppCompatImageView>(R.id.iv_expend).setImageResource(R.drawable.ic_dropup)
            itemView.findViewById<RecyclerView>(R.id.rv_drop_down_type).visibility = View.VISIBLE
        } else {
            itemView.findViewById<AppCompatImageView>(R.id.iv_expend).setImageResource(R.drawable.ic_dropdown)

            itemView.findViewById<RecyclerView>(R.id.rv_drop_down_type).visibility = View.GONE
        }

        // The adapter is built on the first bind of this view and whenever it is bound to a
        // different item. Later binds of the same item only call notifyDataSetChanged on it.
        if (itemView.findViewById<RecyclerView>(R.id.rv_drop_down_type).adapter == null || boundData !== data) {

            // This callback only closes the drop-down. The option-level IFilterClickListener is
            // handed to the adapter separately as its last argument.
            val adapter = DropDownFilterListAdapter(
                itemView.rootView, data.filterOptionList!!, object : IRecyclerViewClickListener {
                    override fun recyclerViewListClicked(
                        v: View,
                        position: Int,
                        option: FilterData.FilterOptions
                    ) {
                        // Only the model changes here. The arrow icon and the list visibility are
                        // set only in onBind.
                        data.isOpened = false
                        openStateChangeListener.onOpenStateChanged(data)

                    }
                }, listener
            )
            itemView.findViewById<RecyclerView>(R.id.rv_drop_down_type).layoutManager = LinearLayoutManager(itemView.context)
            itemView.findViewById<RecyclerView>(R.id.rv_drop_down_type).adapter = adapter
            boundData = data
        } else {
            (itemView.findViewById<RecyclerView>(R.id.rv_drop_down_type).adapter as DropDownFilterListAdapter).notifyDataSetChanged()
        }

        // The click listener is set again on every bind, so it always toggles the item most
        // recently bound.
        itemView.findViewById<ConstraintLayout>(R.id.layout_item).setOnClickListener {
            // Like the option callback, this does not update the views itself. They show the new
            // state after the next onBind.
            data.isOpened = !data.isOpened
            openStateChangeListener.onOpenStateChanged(data)

        }

    }
}
