/*
 * Observes a nullable ComponentData and shows its carousel items as a two-row horizontal grid
 * inside the fragment's events layout. The fragment's binding field serves as the built-once flag.
 * While it is null, the layout is inflated, appended and given CarouselSpanSizeLookup; after that
 * only the adapter is swapped. Each adapter gets a fresh CarouselItemClickListener that holds this
 * observer and the current emission's data, so taps resolve against the list that adapter shows.
 */
package com.belsalio.app.presentation.home.view.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.customViews.adaptor.CarousalCommonAdaptor
import com.belsalio.app.corePlatform.customViews.adaptor.itemtype.CarousalCommonItemType
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonRecyclerViewFixedBinding

/**
 * Builds the grid carousel on the first non-empty emission. Later emissions replace the
 * adapter with one holding their items and data.
 */
class CarouselObserver(val fragment: NavExploreFragment) : Observer<ComponentData?> {
    override fun onChanged(data: ComponentData?) {
        data?.let {
             // An empty or null list returns early, so a carousel already on screen keeps its
             // previous items instead of being cleared.
             if (data.carouselItemsList.isNullOrEmpty()){
                 return
             }
            // requireView throws if the fragment's view does not exist yet, so the first non-empty
            // emission must arrive after the view is created.
            if (fragment.binding == null){
                fragment.binding = LayoutCommonRecyclerViewFixedBinding.inflate(LayoutInflater.from(fragment.context))
                //add view
                val linearLayout =  fragment.requireView().findViewById<LinearLayout>(R.id.events_linear_layout)
                linearLayout.addView(fragment.binding!!.root)
                //bind data
                fragment.binding!!.info = data
                fragment.binding!!.tvViewAll.visibility =  View.GONE
                // In HORIZONTAL orientation a span count of 2 means two rows, filled top to bottom
                // before moving right.
                val gridLayoutManager = GridLayoutManager(
                    fragment.context, 2, GridLayoutManager.HORIZONTAL,
                    false
                )
                gridLayoutManager.spanSizeLookup = CarouselSpanSizeLookup()
                fragment.binding!!.rvCarousalCard.layoutManager = gridLayoutManager
                fragment.binding!!.rvCarousalCard.isNestedScrollingEnabled = false
                // The fragment must implement IFavouriteClickListerener, or this cast throws. The
                // click listener holds this emission's data; later emissions supply a new one.
                fragment.binding!!.rvCarousalCard.adapter = CarousalCommonAdaptor(fragment.requireContext(), RecyclerView.NO_ID.toInt(),
                    CarousalCommonItemType.SOCIAL_TYPE, fragment, CarouselItemClickListener(this, data))
                (fragment.binding!!.rvCarousalCard.adapter as CarousalCommonAdaptor).updateAdapter(
                    data.carouselItemsList!!
                )
            }else{
                // Only the adapter is replaced here; the binding info, the layout manager and the
                // hidden View all keep what the first emission set.
                fragment.binding!!.rvCarousalCard.adapter = CarousalCommonAdaptor(fragment.requireContext(), RecyclerView.NO_ID.toInt(),
                    CarousalCommonItemType.SOCIAL_TYPE, fragment, CarouselItemClickListener(this, data))
                (fragment.binding!!.rvCarousalCard.adapter as CarousalCommonAdaptor).updateAdapter(data.carouselItemsList!!)
            }
        }
    }

}
