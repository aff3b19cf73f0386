package com.belsalio.app.corePlatform.customViews.adaptor.viewholder.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belsalio.app.corePlatform.customViews.adaptor.itemtype.CarousalCommonItemType
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.CarousalViewHolder
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.EditorialCarousalViewHolder
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.PagerSliderCarousalViewHolder
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.CarousalCardItemViewHolder
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.SmartCardCarousalViewHolder
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.SocialCarousalViewHolder
import com.belsalio.app.corePlatform.customViews.adaptor.viewholder.TintDetailViewHolder
import com.belsalio.app.presentation.more.viewHolder.GridDetailsPagerViewHolder
import com.norrito.android.databinding.LayoutCarousalCardItemBinding
import com.norrito.android.databinding.LayoutCarouselPagerSliderBinding
import com.norrito.android.databinding.LayoutDinningCarousalCardItemBinding
import com.norrito.android.databinding.LayoutImageBannerBinding
import com.norrito.android.databinding.LayoutMoreGridDetailsItemBinding
import com.norrito.android.databinding.LayoutSocialImageBannerBinding
import com.norrito.android.databinding.LayoutTintDetailItemBinding

/**
 * Makes the carousel card holder for a CarousalCommonItemType value: each type has its own card
 * layout and holder. mode only reaches the holders that theme their card.
 */
object CardCarousalViewHolderFactory {

    fun getViewHolder(
        parent: ViewGroup,
        viewType: Int,
        mode: Int,
        parentName: String?,
        screenName: String?
    ): CarousalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            CarousalCommonItemType.EDITORIAL_TYPE.value -> EditorialCarousalViewHolder(
                LayoutImageBannerBinding.inflate(inflater, parent, false), parentName, screenName
            )
            CarousalCommonItemType.MULTI_CARD_LIST_TYPE_1.value -> PagerSliderCarousalViewHolder(
                LayoutCarouselPagerSliderBinding.inflate(inflater, parent, false), parentName, screenName
            )
            CarousalCommonItemType.SMART_TYPE.value -> SmartCardCarousalViewHolder(
                LayoutDinningCarousalCardItemBinding.inflate(inflater, parent, false)
            )
            CarousalCommonItemType.SOCIAL_TYPE.value -> SocialCarousalViewHolder(
                LayoutSocialImageBannerBinding.inflate(inflater, parent, false)
            )
            CarousalCommonItemType.TINT_DETAIL_TYPE.value -> TintDetailViewHolder(
                LayoutTintDetailItemBinding.inflate(inflater, parent, false)
            )
            CarousalCommonItemType.MORE_GRID_DETAIL_TYPE.value -> GridDetailsPagerViewHolder(
                LayoutMoreGridDetailsItemBinding.inflate(inflater, parent, false)
            )
            else -> CarousalCardItemViewHolder(
                LayoutCarousalCardItemBinding.inflate(inflater, parent, false), mode, parentName, screenName
            )
        }
    }
}
