/*
 * Builds the itinerary pager the first time a list of day itineraries arrives. The first tab is
 * always an About tab, followed by one tab per day that has a non-empty title. Each tab fragment
 * receives a Bundle filled from state already stored on `ItineraryDetailFragment`, including page
 * data, highlights, map points and articles. That state must therefore be set before the first
 * list is delivered. Once the pager has an adapter, later emissions change nothing.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.belsalio.app.presentation.seeAndDo.adapter.ItineraryAdapter
import com.belsalio.app.corePlatform.customViews.viewPager.CustomPager
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.domain.model.dataModel.itineraryDetail.DayItineraries
import com.norrito.android.R
import java.io.Serializable

internal class ItineraryListObserver(
    private val fragment: ItineraryDetailFragment
) : Observer<List<DayItineraries>> {
    override fun onChanged(list: List<DayItineraries>) {
        val viewPager = fragment.requireView().findViewById<CustomPager>(R.id.view_pager)
        // A non-null adapter means the pager was already built, so the tab set is created only
        // once per view.
        if (viewPager.adapter == null && list != null) {
            fragment.requireView()
                .findViewById<TabLayout>(R.id.tabs_layout).setTabMode(TabLayout.MODE_SCROLLABLE)
            fragment.commonAdaptor = ItineraryAdapter(fragment.requireContext(), fragment.childFragmentManager)
            val aboutFragment = ItineraryAboutFragment()
            val aboutData = Bundle()
            if (fragment.eventTypeList != null) {
                aboutData.putSerializable(AppConstants.EVENT_LIST, fragment.eventTypeList as Serializable)
            }
            // A failing cast, including one of a null value, is logged and the key is left out.
            // The About tab is still built.
            try {
                aboutData.putSerializable(
                    "KEY_FLEXI_VISUAL",
                    fragment.getFlexiVisualList() as Serializable
                )
            } catch (e: java.lang.Exception) {
                VADLog.error(e)
            }
            try {
                aboutData.putSerializable(
                    "KEY_ARTICLE",
                    fragment.articleDataList as Serializable
                )
            } catch (e: java.lang.Exception) {
                VADLog.error(e)
            }
            if (fragment._data != null) {
                aboutData.putSerializable(AppConstants.PAGE_FIELD_DATA, fragment._data)
            }

            if (fragment.mHighlightList != null) {
                aboutData.putSerializable(
                    AppConstants.HIGH_LIGHT_LIST,
                    fragment.mHighlightList as Serializable
                )
            }
            if (fragment.mapLatLngtList != null) {
                aboutData.putSerializable(
                    AppConstants.ABOUT_MAP_LIST,
                    fragment.mapLatLngtList as Serializable
                )
            }
            // These values may be null. They are stored as-is, and the receiving fragment gets
            // null for them.
            aboutData.putSerializable(AppConstants.DESCRIPTION, fragment.descr)
            aboutData.putSerializable(AppConstants.PAGE_TITLE, fragment.getPageTitle())
            aboutData.putSerializable(AppConstants.HIGH_LIGHT_TITLE, fragment.getLabel())
            aboutData.putString(AppConstants.KEY_ITEM_ID, fragment.getMItemId())
            aboutData.putSerializable(AppConstants.MAP_CTA_LEBEL, fragment.getCtaLevel())
            aboutFragment.arguments = aboutData

            // The About tab's title is the fragment's day-wise fallback converted to text. A null
            // fallback becomes the text "null".
            fragment.commonAdaptor.addFrag(
                aboutFragment,
                fragment.getMobileDayWiseFallBack().toString()
            )

            for (fieldsItineraries in list) {
                // Days with a null or empty title get no tab. For example, three days with one
                // blank title give three tabs: About plus two days.
                val days: Boolean = fieldsItineraries.fields?.title?.value.isNullOrEmpty()
                if (days == false) {
                    val dayFiltersDetailFragment = ItineraryDayOneFragment()
                    val bundle = Bundle()
                    bundle.putSerializable(AppConstants.CONSTANT_DATA, fieldsItineraries)
                    if (fragment._data != null) {
                        bundle.putSerializable(AppConstants.PAGE_FIELD_DATA, fragment._data)
                    }
                    bundle.putString(AppConstants.KEY_ITEM_ID, fragment.getMItemId())
                    bundle.putSerializable(AppConstants.PAGE_TITLE, fragment.getPageTitle())
                    try {
                        bundle.putSerializable(
                            "KEY_ARTICLE",
                            fragment.articleDataList as Serializable
                        )
                    } catch (e: java.lang.Exception) {
                        VADLog.error(e)
                    }
                    dayFiltersDetailFragment.arguments = bundle
                    // Each day tab is titled with its own day-wise fallback text, not the day's
                    // title.
                    fragment.commonAdaptor.addFrag(
                        dayFiltersDetailFragment,
                        fieldsItineraries.fields?.mobileDaywiseFallback?.value.toString()
                    )
                }
            }
            fragment.requireView().findViewById<CustomPager>(R.id.view_pager).adapter =
                fragment.commonAdaptor
            fragment.requireView().findViewById<CustomPager>(R.id.view_pager)
                .offscreenPageLimit = (list.size + 1)
            // Runs after the adapter is set, so the tabs are created from the adapter's page
            // titles.
            fragment.requireView().findViewById<TabLayout>(R.id.tabs_layout).setupWithViewPager(
                fragment.requireView().findViewById<CustomPager>(R.id.view_pager)
            )
            // The first colour is for unselected tabs and the second for the selected tab.
            fragment.requireView().findViewById<TabLayout>(R.id.tabs_layout).setTabTextColors(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.colorLightGray
                ),
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.colorBlack
                )
            )
            fragment.requireView().findViewById<TabLayout>(R.id.tabs_layout)
                .addOnTabSelectedListener(fragment)
            // Runs after the tab listener is attached but before the page-change listener. Any
            // page it selects here does not trigger the scroll reset or `onPageChange` below.
            fragment.setInitialPosition()
            fragment.requireView().findViewById<CustomPager>(R.id.view_pager)
                .addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {}
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // Each page switch scrolls the outer scroll view back to the top before the
                    // fragment is told the new position.
                    override fun onPageSelected(position: Int) {
                        fragment.requireView().findViewById<NestedScrollView>(R.id.scrolls_itinerary)
                            .smoothScrollTo(0, 0)
                        fragment.onPageChange(position)
                    }
                })
        }
    }
}
