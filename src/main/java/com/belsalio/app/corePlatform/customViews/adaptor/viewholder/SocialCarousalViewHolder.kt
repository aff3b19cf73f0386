/*
 * Binds one carousel entry into a social image banner card. It picks the social icon from the
 * user's region and shows the edge spacer views according to the row's position. It then sets the
 * data-binding item and wires a press animation that calls the item click listener once the card
 * has shrunk and sprung back.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import android.view.View
import androidx.cardview.widget.CardView
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.setVisible
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.listener.IItemClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutSocialImageBannerBinding

class SocialCarousalViewHolder constructor(val binding: LayoutSocialImageBannerBinding) :
    CarousalViewHolder(binding.root) {

    /**
     * The root view's context is cast to BaseActivity for the region check, so this holder must be
     * inflated from a BaseActivity, or binding throws ClassCastException.
     */
    override fun bindData(
        list: List<CarouselItems>,
        position: Int,
        clickListerener: IFavouriteClickListerener?,
        itemClickListerener: IItemClickListerener?
    ) {
        // Check if China
        if (LocationUtils.isUserRegionInChina(binding.root.context as BaseActivity)){
            binding.ivSocialType.setImageResource(R.drawable.ic_weibo)
        }else{
            binding.ivSocialType.setImageResource(R.drawable.ic_instagram)
        }

        val marginFirst = binding.root.findViewById<View>(R.id.v_margin_first_view)
        marginFirst.setVisible(position == 0)

        val marginLast = binding.root.findViewById<View>(R.id.v_margin_last_view)
        // The trailing spacer shows on the last row, and also on the second-to-last row when the
        // size is a multiple of three. With 6 items, positions 4 and 5 show it; with 5 items, only
        // position 4 does.
        marginLast.setVisible(position == list.size-1 || (list.size % 3 ==0 && position == list.size-2))

        binding.item = list[position]
        binding.root.findViewById<CardView>(R.id.cardView).setOnClickListener {
            // The card scales to 95% and back to 100%, each step taking CARD_SLIDE_DURATION. The
            // click reaches the listener only after both steps end, carrying the item captured at
            // bind time.
            binding.cardView.animate().scaleX(0.95F).scaleY(0.95F)
                .withEndAction {
                    binding.cardView.animate().scaleX(1F).scaleY(1F)
                        .withEndAction {
                            itemClickListerener?.onItemClick(
                                list[position], null, null, null,null
                            )
                        }
                        .setDuration(AppConstants.CARD_SLIDE_DURATION)
                }
                .setDuration(AppConstants.CARD_SLIDE_DURATION)
        }

        // This applies the new item immediately, so a recycled row does not briefly show the
        // previous item.
        binding.executePendingBindings()
    }

}
