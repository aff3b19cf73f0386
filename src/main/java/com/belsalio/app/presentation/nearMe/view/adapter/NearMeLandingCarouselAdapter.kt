/*
 * Shows carousel items, each bound by NearMeLandingViewHolder, and opens a NearMeListingFragment
 * when an item is tapped. onCreateViewHolder inflates one item layout per holder. onBindViewHolder
 * binds the data and installs the tap handler. A tap packs the item's id and the adapter-wide
 * radius into a Bundle, then adds the fragment to the nav_host_fragment container through
 * UINavigationUtil.
 */
package com.belsalio.app.presentation.nearMe.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.presentation.nearMe.view.fragments.NearMeListingFragment
import com.belsalio.app.presentation.nearMe.viewHolder.NearMeLandingViewHolder
import com.norrito.android.R
import com.norrito.android.databinding.LayoutNearMeCarouselItemBinding

/**
 * mList is a var, but this class never notifies RecyclerView, so assigning a new list does not
 * redraw rows by itself.
 */
class NearMeLandingCarouselAdapter(
    public val activity: BaseActivity,
    var mList: List<CarouselItems>,
    val radius: String
) : RecyclerView.Adapter<NearMeLandingViewHolder>() {


    // create new views
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): NearMeLandingViewHolder {
        // inflates the near me carousel item view
        // that is used to hold list item
        val adapterLayout = LayoutNearMeCarouselItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)

        return NearMeLandingViewHolder(adapterLayout)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: NearMeLandingViewHolder,
                                  position: Int) {

        // The holder receives the whole list and the index rather than the single item.
        holder.bindData(mList,position)

        // The click handler is set again on every bind, replacing the one left from a previous
        // binding of this holder.
        holder.itemView.setOnClickListener({ v ->

            val extras = Bundle()
            // The keys "item" and "radius" are how the listing fragment receives its arguments.
            extras.putString("item", mList[position].id)
            extras.putString("radius", radius)
            val fragment = NearMeListingFragment()
            fragment.arguments = extras


            UINavigationUtil.addFragment(activity,
                fragment, R.id.nav_host_fragment, fragment.javaClass.simpleName)

        })

    }

    // return the size of list
    override fun getItemCount(): Int {
        return mList.size
    }

}
