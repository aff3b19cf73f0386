/*
 * Binds one carousel entry, chosen by position from the list, into a themed card view. It sets the
 * binding variable and flushes it, then sets the transition name, the duration as middle text and
 * up to two category tags on the card. A card tap sends a tile analytics event when both names are
 * present and plays a shrink-then-restore animation. Only when that second animation ends does it
 * pass the item and four of the card's child views to the item listener. A tap on the favourite
 * icon copies the item's name into its title, then hands the item to the favourite listener.
 */
package com.belsalio.app.corePlatform.customViews.adaptor.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.listener.IItemClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCarousalCardItemBinding

/**
 * mode is passed only to the card's applyTheme, and parentName and screenName are used only for
 * the tile-click analytics event.
 */
class CarousalCardItemViewHolder(
    val binding: LayoutCarousalCardItemBinding,
    val mode: Int,
    val parentName: String?,
    val screenName: String?
) :
    CarousalViewHolder(binding.root) {

    override fun bindData(
        list: List<CarouselItems>, position: Int,
        clickListerener: IFavouriteClickListerener?,
        itemClickListerener: IItemClickListerener?
    ) {
        val carouselTypeData = list[position]
        binding.event = carouselTypeData
        binding.cardView.applyTheme(mode)
        // Applies the bound item to the views now, before the setters below write more values onto
        // the same card.
        binding.executePendingBindings()
        val fields = carouselTypeData.fields
        binding.cardView.setTransitionQualifier(fields?.transitionName)

        binding.cardView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The event is sent only when both parentName and screenName are non-null, and a
                // missing item name is sent as an empty string.
                parentName?.let {
                    screenName?.let {
                        HandleAnalyticsEvent.sendTileClickEvent(
                            screenName,
                            carouselTypeData.fields?.name?.value ?: "",
                            parentName
                        )

                    }
                }
                // Press effect: shrink the card, restore it, then report the click
                binding.cardView.animate()
                    .scaleX(0.95f)
                    .scaleY(0.95f)
                    .withEndAction(object : Runnable {
                        // Runs when the shrink ends and starts the restore; each step lasts
                        // CARD_SLIDE_DURATION, so the listener fires about twice that long after
                        // the tap.
                        override fun run() {
                            binding.cardView.animate()
                                .scaleX(1.0f)
                                .scaleY(1.0f)
                                .withEndAction(object : Runnable {
                                    override fun run() {
                                        // The list and position captured at bind time are read
                                        // here when the animation ends, not at the moment of the
                                        // tap.
                                        itemClickListerener?.onItemClick(
                                            list[position],
                                            binding.cardView.findViewById<ImageView>(R.id.iv_banner_img),
                                            binding.cardView.findViewById<TextView>(R.id.tv_title),
                                            binding.cardView.findViewById<ImageView>(R.id.iv_favourite),
                                            binding.cardView.findViewById<TextView>(R.id.tv_bottom_text)
                                        )
                                    }
                                }).duration = AppConstants.CARD_SLIDE_DURATION
                        }
                    }).duration = AppConstants.CARD_SLIDE_DURATION
            }
        })

        // This changes the shared item itself: fields.name is written into fields.title before the
        // callback, so the listener sees the name as the title; with null fields nothing is
        // copied, but the callback still runs.
        binding.root.findViewById<View>(R.id.iv_favourite).setOnClickListener {
            list[position].fields?.title = list[position].fields?.name
            clickListerener?.onFavouriteClick(list[position])

        }

        binding.cardView.setMiddleText(
            carouselTypeData.fields?.duration?.value)

        // Tags are built only when the content type has a taxonomy key; otherwise tagList is null
        // and both categories are cleared.
        val tagList=fields?.contentType?.fields?.taxonomyKey?.value?.let{
            AppUtil.multiCardTypeLisTags(itemView.context,
                it, carouselTypeData)
        }
        if (!tagList.isNullOrEmpty()) {
            if (tagList.size>0)
            binding.cardView.setCategory(tagList[0])
            else
                binding.cardView.setCategory("")

            // Example: tags ["Spa"] set category "Spa" and category2 "", while ["Spa", "Pool"]
            // fill both; any tags after the second are ignored.
            if (tagList.size>1)
            binding.cardView.setCategory2(tagList[1])
            else
                binding.cardView.setCategory2((""))

        } else {
            binding.cardView.setCategory((""))
            binding.cardView.setCategory2("")
        }
    }
}
