/*
 * Binds one CarouselItems banner into a card. A tap sends an analytics event when both names are
 * set, then plays a shrink-and-restore animation, then calls the item listener. Spacer views are
 * shown at the edges: the first-margin view at positions 0 and 1, and the last-margin view at the
 * final position. For an even-sized list the last-margin view also shows at the one before it, so
 * a list of 6 shows it at 4 and 5, while a list of 5 shows it only at 4.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import android.view.View
import androidx.cardview.widget.CardView

import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.setVisible
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.listener.IItemClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutImageBannerBinding

class EditorialCarousalViewHolder(
    val binding: LayoutImageBannerBinding,
    val parentName: String?,
    val screenName: String?,
) : CarousalViewHolder(binding.root) {

    override fun bindData(
        list: List<CarouselItems>,
        position: Int,
        clickListerener: IFavouriteClickListerener?,
        itemClickListerener: IItemClickListerener?
    ) {
        itemView.findViewById<CardView>(R.id.cardView).setOnClickListener {
            if (parentName != null && screenName != null) {
                val title = list[position].fields?.title?.value ?: ""
                HandleAnalyticsEvent.sendTileClickEvent(screenName, title, parentName)
            }
            // The item click fires only after both animation halves end, and each half lasts
            // CARD_SLIDE_DURATION.
            binding.cardView.animate().scaleX(0.95f).scaleY(0.95f).withEndAction {
                binding.cardView.animate().scaleX(1f).scaleY(1f).withEndAction {
                    itemClickListerener?.onItemClick(list[position], null, null, null, null)
                }.setDuration(AppConstants.CARD_SLIDE_DURATION)
            }.setDuration(AppConstants.CARD_SLIDE_DURATION)
        }

        //Margin view
        binding.root.findViewById<View>(R.id.v_margin_first_view).setVisible(
            position == 0 || position == 1
        )
        binding.root.findViewById<View>(R.id.v_margin_last_view).setVisible(position == list.size - 1 ||
                    (list.size % 2 == 0 && position == list.size - 2)
        )
        // The item is assigned after the listeners and margins are set, and the binding is applied
        // immediately.
        binding.item = list[position]
        binding.executePendingBindings()
    }
}
