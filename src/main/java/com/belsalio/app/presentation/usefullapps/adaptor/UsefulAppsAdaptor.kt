/*
 * Shows grouped entries: each item in list is a section whose title is shown and whose
 * usefulAppsList becomes a nested vertical list drawn by UsefulAppItemAdaptor. Taps inside a
 * nested list reach the IUseFulAppInfoAdaptor listener together with the section entry that holds
 * the tapped app.
 */
package com.belsalio.app.presentation.usefullapps.adaptor

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.globals.common.base.setTextVisible
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.norrito.android.databinding.LayoutUsefulAppsInfoBinding

class UsefulAppsAdaptor(
    val context :Context,
    val list: MutableList<CarouselItems>,
    val clickListerener: IUseFulAppInfoAdaptor
) : RecyclerView.Adapter<UsefulAppsAdaptor.UsefulViewHolder>() {

    /**
     * Gets both the tapped app item and its enclosing section, so the caller can tell which group
     * the tap came from.
     */
    interface IUseFulAppInfoAdaptor {
        fun onItemClick(item: CarouselItems, parent: CarouselItems)
    }


    inner class UsefulViewHolder(val binding: LayoutUsefulAppsInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(itemParent: CarouselItems) {
            binding.tvUsefulItemTitle.setTextVisible(itemParent.fields?.title?.value)
            if(itemParent.fields?.usefulAppsList?.isNotEmpty() == true){
                // A new inner adapter and layout manager are made on every bind. The anonymous
                // listener captures this itemParent, so each tap names the section the row is
                // currently bound to.
                var adaptor = UsefulAppItemAdaptor(itemView.context,itemParent.fields!!.usefulAppsList as List<CarouselItems>,object : UsefulAppItemAdaptor.IUseFulAppItemClickListerener{
                    override fun onItemClick(item: CarouselItems) {
                        clickListerener.onItemClick(item, itemParent)
                    }
                })
                binding.rvUsefullAppsInfo.layoutManager = LinearLayoutManager(itemView.context)
                binding.rvUsefullAppsInfo.adapter = adaptor
            } else {
                // Removing the adapter stops a recycled row from still showing the previous
                // section's apps when this section has none.
                binding.rvUsefullAppsInfo.adapter = null
            }

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsefulViewHolder {
        return UsefulViewHolder(
            LayoutUsefulAppsInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return  list.size
    }

    override fun onBindViewHolder(holder: UsefulViewHolder, position: Int) {
        // Each position binds one whole section, nested list included.
        holder.bindData(list[position])
    }
}
