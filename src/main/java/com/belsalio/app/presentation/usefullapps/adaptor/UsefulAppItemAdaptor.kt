/*
 * Shows a flat list of carousel entries as rows, each with a title, a description, an image and a
 * download label. RecyclerView calls onCreateViewHolder to inflate a row binding and
 * onBindViewHolder to fill it from list[position] through bindData. A tap on the download label
 * reports the item to the supplied listener. When the item carries a Google Play link url, the tap
 * also sends an analytics event with that url.
 */
package com.belsalio.app.presentation.usefullapps.adaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.setImageUrl
import com.belsalio.app.corePlatform.globals.common.base.setTextVisible
import com.belsalio.app.corePlatform.globals.common.base.setValue
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.norrito.android.databinding.LayoutUsefullItemBinding

/**
 * The list is only read by index and size, so the rows follow whatever the list holds when
 * RecyclerView asks for them.
 */
class UsefulAppItemAdaptor(
    val context :Context,
    val list: List<CarouselItems>,
    val clickListerener: IUseFulAppItemClickListerener
) : RecyclerView.Adapter<UsefulAppItemAdaptor.UsefulItemViewHolder>() {

    /**
     * Receives the item whose download label was tapped; it is called before any analytics event
     * is sent.
     */
    interface IUseFulAppItemClickListerener {
        fun onItemClick(item: CarouselItems)
    }


    inner class UsefulItemViewHolder(val binding: LayoutUsefullItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(item: CarouselItems) {
            binding.tvUsefulItemTitle.setTextVisible(item.fields?.title?.value)
            // The description is set only when non-empty, with HTML tags stripped before display;
            // otherwise it is hidden. A recycled row is made visible again first.
            if (item.fields?.description?.value?.isNotEmpty() == true) {
                binding.tvUsefulItemDescription.visibility = View.VISIBLE
                binding.tvUsefulItemDescription.setTextVisible(
                    AppUtil.removeHTMLTags(
                        item.fields?.description?.value!!
                    )
                )
            } else {
                binding.tvUsefulItemDescription.setTextVisible("")
            }
            // The download label text is the same for every row, read from app configuration with
            // the adapter's context on each bind rather than from the item.
            binding.tvUsefulItemDescriptionDownload.setValue(
                AppConfigManager.getInstance().getConfigValue(context, ConfigConstants.USEFUL_APP_DOWNLOAD_TEXT)
            )
            binding.ivUsefulItem.setImageUrl(item.fields?.mobileImage?.value?.src)

            // The click listener is set again on every bind, so a recycled row reports only the
            // item it is showing now.
            binding.tvUsefulItemDescriptionDownload.setOnClickListener {
                clickListerener.onItemClick(item)
                // Without a Google Play url no event is sent, though the listener has already been
                // told of the tap; the same screen constant fills both screen arguments.
                item.fields?.googlePlayLink?.value?.url?.let { url ->
                    HandleAnalyticsEvent.sendUsefulAppDownloadButtonEvent(
                        EventConstants.SCREEN_MORE_USEFULL_APP, EventConstants.SCREEN_MORE_USEFULL_APP, url
                    )
                }
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsefulItemViewHolder {
        return UsefulItemViewHolder(
            LayoutUsefullItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return  list.size
    }

    override fun onBindViewHolder(holder: UsefulItemViewHolder, position: Int) {
        // Each position maps to exactly one item, so the row count equals the list size.
        holder.bindData(list[position])
    }
}
