/*
 * Binds one carousel entry into a RecyclerView row, showing edge spacers only at the list's ends
 * and pushing the item into the data-binding layout.
 */
package com.belsalio.app.presentation.nearMe.viewHolder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.corePlatform.globals.common.base.setVisible
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.norrito.android.R
import com.norrito.android.databinding.LayoutNearMeCarouselItemBinding

class NearMeLandingViewHolder(
    // adapter will pass layout view binding data
    val binding: LayoutNearMeCarouselItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bindData(
        list: List<CarouselItems>,
        position: Int
    ) {
        // Position 0 shows the leading spacer and list.size - 1 the trailing one, so a one-item
        // list shows both.
        binding.root.findViewById<View>(R.id.v_margin_first_view)
            .setVisible(position == 0)
        binding.root.findViewById<View>(R.id.v_margin_last_view)
            .setVisible(
                position == list.size - 1
            )
        binding.item =
            list[position]
        binding.executePendingBindings()
    }
}
