/*
 * Binds one EditorialGridTabs entry to a data-bound grid carousel cell and toggles the spacer
 * views that pad the first and the fifth cell.
 */
package com.belsalio.app.presentation.more.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.globals.common.base.setVisible
import com.belsalio.app.domain.model.dataModel.home.EditorialGridTabs
import com.norrito.android.R
import com.norrito.android.databinding.LayoutMoreGridCarouselItemBinding

class MoreGridViewHolder (val binding: LayoutMoreGridCarouselItemBinding):  RecyclerView.ViewHolder(binding.root) {

    fun bindData( list: List<EditorialGridTabs>, position: Int) {

        binding.root.findViewById<View>(R.id.v_margin_first_view).setVisible(position==0)
        // The trailing spacer shows only for position 4, so it pads the fifth cell whatever the
        // size of the list.
        binding.root.findViewById<View>(R.id.v_margin_last_view).setVisible(position==4)
        binding.let {
            it.item = list.get(position)
            it.executePendingBindings()
        }

    }
}
