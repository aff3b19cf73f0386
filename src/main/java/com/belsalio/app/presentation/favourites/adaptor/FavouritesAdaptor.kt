/*
 * Shows a list of favourite carousel items as cards in a RecyclerView. Each holder inflates a
 * data-bound item layout. Each bind fills the card from the item and sends two taps back to the
 * caller through IFavouriteListerener: one on the heart icon and one on the whole row.
 */
package com.belsalio.app.presentation.favourites.adaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.entities.event.CarousalItem
import com.norrito.android.R
import com.norrito.android.databinding.LayoutFavouritesItemBinding

import java.util.Locale

/**
 * The list is kept as passed in, and this class has no method to swap it or signal changes.
 */
class FavouritesAdaptor(
    val context: Context,
    val list: List<CarousalItem>,
    val clickListerener: IFavouriteListerener
) :
    RecyclerView.Adapter<FavouritesAdaptor.FavouritesViewHolder>() {

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouritesViewHolder {
        val binding = LayoutFavouritesItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return FavouritesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FavouritesViewHolder, position: Int) {
        val item = list[position]
        holder.bindData(item)
    }

    inner class FavouritesViewHolder(val binding: LayoutFavouritesItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(item: CarousalItem) {
            binding.event = item
            // Applies the bound item to the views right away, before the card's text and
            // transition are set by hand below.
            binding.executePendingBindings()
            // The label is read from config under SEGMENT plus the lowercased type. For example,
            // type "Music" reads key SEGMENT + "music", and a null type appends the text "null".
            binding.favouriteCardView.setBottomText(
                AppConfigManager.getInstance().getConfigValue(
                    itemView.context,
                    AppConstants.SEGMENT + (item.type?.lowercase(Locale.getDefault()))
                )
            )
            binding.favouriteCardView.setTransitionQualifier(item.transitionName)
            (itemView.findViewById<CarousalCardViewTwoAttributes>(R.id.favourite_card_view)
                .findViewById<ImageView>(R.id.iv_favourite)).setOnClickListener {
                // Listeners are set again on every bind, replacing the ones left from the holder's
                // previous item.
                clickListerener.onFavouriteClick(item)
            }
            itemView.setOnClickListener {
                // Passes the banner and heart views found inside the card. Either may be null,
                // which the interface allows.
                clickListerener.onItemClick(
                    item,
                    binding.favouriteCardView.findViewById(R.id.iv_banner_img),
                    binding.favouriteCardView.findViewById(R.id.iv_favourite)
                )
            }
        }
    }

    interface IFavouriteListerener {
        fun onFavouriteClick(item: CarousalItem)
        fun onItemClick(item: CarousalItem, image: ImageView?, favourite: ImageView?)
    }
}
