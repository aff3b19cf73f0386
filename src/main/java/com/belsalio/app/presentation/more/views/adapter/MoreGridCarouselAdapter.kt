/*
 * Shows editorial grid tabs as cards in a RecyclerView, loading each card's image with Universal
 * Image Loader and caching it in memory and on disk. One placeholder drawable covers loading,
 * failure and an empty path. A tap plays a shrink-and-restore animation on the card. When that
 * animation ends, it launches DetailActivity with a bundle holding the more-details screen id and
 * the item's link id.
 */
package com.belsalio.app.presentation.more.views.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.home.EditorialGridTabs
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.more.viewHolder.MoreGridViewHolder
import com.norrito.android.R
import com.norrito.android.databinding.LayoutMoreGridCarouselItemBinding

class MoreGridCarouselAdapter(
    val context: Context,
    var mList: List<EditorialGridTabs>
) :
    RecyclerView.Adapter<MoreGridViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreGridViewHolder {
        val binding = LayoutMoreGridCarouselItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return MoreGridViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MoreGridViewHolder, position: Int) {
        // The holder gets the whole list plus the position and fills in its own fields. The image
        // is set separately below.
        holder.bindData(mList, position)

        // The options are rebuilt on every bind. Because resetViewBeforeLoading is false, a
        // recycled ImageView is not cleared to empty before the new load starts.
        val options = DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.img_place_holder_medium)
            .showImageForEmptyUri(R.drawable.img_place_holder_medium)
            .showImageOnLoading(R.drawable.img_place_holder_medium)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .resetViewBeforeLoading(false)
            .build()

        // Relative image paths are resolved against the site host
        mList[position].fields.imageForMore().let {
            // A null or empty path is passed on as is, so the row shows the empty-URI placeholder.
            if (!it.isNullOrEmpty()) {
                // Any path starting with "http" in any letter case is loaded as is. Anything else,
                // such as "/img/a.jpg", gets the host prefixed.
                if (it.startsWith("https", true) || it.startsWith("http", true)) {
                    ImageLoader.getInstance()
                        .displayImage(it, holder.binding.ivEvent, options)
                } else {
                    ImageLoader.getInstance()
                        .displayImage("https://portal.example" + it, holder.binding.ivEvent, options)
                }
            } else {
                ImageLoader.getInstance()
                    .displayImage(it, holder.binding.ivEvent, options)
            }
        }

        // Two chained animations run on the card, each lasting AppConstants.CARD_SLIDE_DURATION.
        // The first scales it to 0.95 and the second back to 1, so the launch waits for roughly
        // twice that duration. Each duration is set on the animator that withEndAction returns,
        // before the animation starts on a later frame.
        holder.itemView.setOnClickListener {
                // The card is looked up by id on each tap rather than through the binding.
                holder.itemView.findViewById<CardView>(R.id.cardView).animate()
                    .scaleX(0.95f)
                    .scaleY(0.95f)
                    .withEndAction {
                        holder.itemView.findViewById<CardView>(R.id.cardView).animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .withEndAction {
                                // The bundle is built only after the restore animation ends, so it
                                // reads mList at tap time.
                                val bundle = Bundle()
                                bundle.putInt(
                                    AppConstants.SCREEN_ID,
                                    ScreenEnums.MORE_DETAILS_VARIATION1.value
                                )
                                // If imageTextLink.value is null, the safe call passes null, and
                                // null is stored under KEY_ITEM_ID.
                                bundle.putString(
                                    AppConstants.KEY_ITEM_ID,
                                    mList[position].fields.imageTextLink.value?.id
                                )
                                // As in the bind, the cast requires the adapter's context to be a
                                // BaseActivity.
                                UINavigationUtil.launchActivity(
                                    context as BaseActivity,
                                    DetailActivity::class.java,
                                    bundle
                                )
                            }.duration = AppConstants.CARD_SLIDE_DURATION
                    }.duration = AppConstants.CARD_SLIDE_DURATION
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
