/*
 * Shows filter categories as tappable items whose colours show whether each one is selected.
 * Binding reads isSelected. Selected items get white text and a white icon tint on a filled
 * background, purple or red depending on isPurpleMode. Unselected items get blackish text and tint
 * on a grey background. A tap flips the flag on the option object itself, reports it to listener,
 * and rebinds that row so its colours update.
 */
package com.belsalio.app.presentation.seeAndDo.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.presentation.common.commoninterface.IFilterClickListener
import com.belsalio.app.presentation.seeAndDo.viewHolder.FilterCategoryViewHolder
import com.norrito.android.R

class FilterCategoryListAdapter(
    private val mContext: Context,
    private val filterCategoryList: List<FilterData.FilterOptions>?,
    private val listener: IFilterClickListener,
    private val isPurpleMode: Boolean
) : RecyclerView.Adapter<FilterCategoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterCategoryViewHolder {
        return FilterCategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_item_filter_category_type, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FilterCategoryViewHolder, position: Int) {
        // filterCategoryList is force-unwrapped here and in getItemCount, so it must be non-null
        // before the list is shown.
        val data = filterCategoryList!![position]
        holder.tv_title_category.text = data.filterOptionValue
        val isSelected = data.isSelected

        if (isSelected) {
            // Text and icon tint always change together, so the icon keeps the same colour as the
            // title.
            holder.tv_title_category.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite))
            holder.img_filter_category.setColorFilter(
                ContextCompat.getColor(mContext, R.color.colorWhite),
                PorterDuff.Mode.SRC_ATOP
            )

            if (isPurpleMode) {
                holder.itemView.setBackgroundResource(R.drawable.drawable_round_corner_purple_filled)
            } else {
                holder.itemView.setBackgroundResource(R.drawable.drawable_round_corner_red_filled)
            }
        } else {
            holder.tv_title_category.setTextColor(ContextCompat.getColor(mContext, R.color.colorBlackish))
            holder.img_filter_category.setColorFilter(
                ContextCompat.getColor(mContext, R.color.colorBlackish),
                PorterDuff.Mode.SRC_ATOP
            )
            holder.itemView.setBackgroundResource(R.drawable.drawable_round_corner_grey)
        }

        // The tint is set on the ImageView, so it also applies to the icon that loads here.
        AppUtil.loadIconImage(mContext, data.filterImage, holder.img_filter_category)


        holder.itemView.setOnClickListener {
            // The shared model object is changed in place, so the new state is kept on later binds
            // and is visible to the listener.
            data.isSelected = !data.isSelected
            listener.onFilterClick(data)
            // Only this row is rebound, to redraw its colours.
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return filterCategoryList!!.size
    }
}
