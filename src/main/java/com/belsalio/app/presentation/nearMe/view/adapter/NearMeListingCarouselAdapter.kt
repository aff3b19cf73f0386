package com.belsalio.app.presentation.nearMe.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.nearMe.viewHolder.NearMeListingViewHolder
import com.norrito.android.databinding.LayoutNearMeListingItemBinding

/**
 * Adapter for near-me listing rows. mList is read on every bind and count, so replacing it needs a
 * notify call before the RecyclerView shows the change.
 */
class NearMeListingCarouselAdapter(public val context: Context, var mList: List<SmartListItems>) : RecyclerView.Adapter<NearMeListingViewHolder>() {


    // create new views
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): NearMeListingViewHolder {
        // inflates the near me listing item view
        // that is used to hold list item
        val adapterLayout = LayoutNearMeListingItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)

        return NearMeListingViewHolder(adapterLayout)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: NearMeListingViewHolder,
                                  position: Int) {

        // Unlike the landing carousel, the holder here gets only the item at this position.
        holder.bindData(mList[position])
    }

    // return the size of list
    override fun getItemCount(): Int {
        return mList.size
    }

}
