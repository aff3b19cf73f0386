/*
 * Turns each observed carousel component into a horizontal card pager inside the fragment's events
 * layout. The fragment's binding list is shared state, with one nullable slot per position. A null
 * slot gets a new pager that is built, wired and filled, while a filled slot only has its adapter
 * given the new items. View-all clicks go through ViewAllClickListener, which reaches the
 * fragment's view model through this observer's fragment field.
 */
package com.belsalio.app.presentation.events.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.animations.AnimationPageTransformer
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.adaptor.EventCommonAdaptor
import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonVpBinding

internal class CarouselListObserver(val fragment: NavEventFragment) : Observer<List<ComponentData>> {

    override fun onChanged(value: List<ComponentData>) {
            // The binding list is created once, with one null slot per component of the emission
            // being processed at the time, and it is never resized here.
            value.forEachIndexed { index, carouselData ->

                if (fragment.binding == null) fragment.binding = value.mapTo(mutableListOf()) { null }

                // Skips positions past the end of the binding list and components with null or
                // empty items. Example: a first emission of 3 components sizes the list to 3, so
                // indices 3 and 4 of a later emission of 5 are ignored.
                if (!(fragment.binding?.size!! - 1 < index || carouselData.smartListItems.isNullOrEmpty())) {
                    //Create Binding if its null
                    if (fragment.binding?.get(index) == null) {
                        //Creating Binding on first time
                        fragment.binding?.set(index, LayoutCommonVpBinding.inflate(LayoutInflater.from(fragment.context)))
                        //Adding binding root into linear layout
                        fragment.view!!.findViewById<LinearLayout>(R.id.events_linear_layout_).addView(fragment.binding?.get(index)!!.root)
                        // The gradient is made visible each time a new carousel is added.
                        fragment.view!!.findViewById<ImageView>(R.id.iv_gradient)
                            .visibility = View.VISIBLE
                        // Setting value
                        fragment.binding?.get(index)!!.info = carouselData
                        // Minimum item count before the view-all button is shown
                        val viewAllLimit: Int = try {(carouselData.limit?.value ?: AppConfigManager.getInstance().getConfigValue(fragment.requireContext(),
                            ConfigConstants.CAROUSEL_DEFAULT_LIMIT
                        ) ?: AppConstants.DEFAULT_LIMIT.toString()).toInt()} catch (e: Exception) { AppConstants.DEFAULT_LIMIT }
                        // The limit is the component's own limit, else the configured default,
                        // else DEFAULT_LIMIT, and a parse failure also falls back to
                        // DEFAULT_LIMIT. The label is hidden when there are fewer items than the
                        // limit, when the items already reach totalResults, or when there is no
                        // see-more text. A null total counts as 0, which always hides the label.
                        // Example: limit 5, 8 items, total 20 and text present, so the label is
                        // shown.
                        if (carouselData.smartListItems!!.size < viewAllLimit || carouselData.smartListItems!!.size >= (carouselData.totalResults
                                ?: 0) || carouselData.seeMore?.value?.text.isNullOrEmpty()) {
                            fragment.binding?.get(index)!!.tvViewAll.visibility = View.GONE
                        } else {
                            fragment.binding?.get(index)!!.tvViewAll.visibility = View.VISIBLE
                            // Reaching this branch means the see-more text was non-empty, so the
                            // non-null assertion holds.
                            fragment.binding?.get(index)!!.tvViewAll.text = carouselData.seeMore?.value?.text!!
                        }

                        fragment.binding?.get(index)!!.tvViewAll.setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(), R.color.purple_color
                            )
                        )
                        // This layout shows no separate title or divider above the pager.
                        fragment.binding?.get(index)!!.eventTitleDivider.visibility = View.GONE
                        fragment.binding?.get(index)!!.tvEventTitle.visibility = View.GONE

                        // Up to three pages on each side stay attached, so neighbouring cards are
                        // already laid out when the transformers run.
                        fragment.binding?.get(index)!!.vpCarousalCard.let { vpCarousalCard ->
                            vpCarousalCard.offscreenPageLimit = 3
                            vpCarousalCard.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                            // The composite applies the 8dp margin, converted to pixels, and then
                            // the screen-specific animation to every page.
                            val transformer = CompositePageTransformer().apply {
                                addTransformer(MarginPageTransformer(AppUtil.dpToPx(8f, fragment.requireContext()).toInt()))
                                addTransformer(AnimationPageTransformer(EventConstants.SCREEN_EVENTS_LISTING))
                            }
                            vpCarousalCard.setPageTransformer(transformer)

                            // The fragment is cast to both click listener interfaces, so it must
                            // implement them or this throws ClassCastException.
                            vpCarousalCard.adapter = EventCommonAdaptor(
                                fragment.requireContext(), -1,
                                fragment as SmartListCommonAdaptor.IFavouriteClickListerener,
                                EventCommonAdaptor.ITEM_TYPE_RUN_TIME_DECIDED, fragment as ICarouselItemsClickListerener, carouselData?.let { it.title?.value },
                                EventConstants.SCREEN_EVENTS_LANDING, false
                            )
                        }

                        // View-all click opens the full list
                        fragment.binding?.get(index)!!.tvViewAll.setOnClickListener(
                            ViewAllClickListener(
                                this, carouselData
                            ))
                        //Sending Data for Recycler
                        (fragment.binding?.get(index)!!.vpCarousalCard.adapter as EventCommonAdaptor).updateAdapter(
                            carouselData.smartListItems!!
                        )
                    } else {
                        (fragment.binding?.get(index)!!.vpCarousalCard.adapter as EventCommonAdaptor).updateAdapter(
                            carouselData.smartListItems!!
                        )
                    }
                }
        }
    }
}
