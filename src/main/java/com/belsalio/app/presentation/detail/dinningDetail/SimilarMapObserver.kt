/*
 * Handles each emission of similar places the same way the main map observer does, but for the
 * similar-places section. It marks on the fragment that the similar map was filled, shows the
 * section and pager, and stores the list deduplicated by coordinates. Markers are drawn through
 * Baidu in the China region, or through the map view's async callback elsewhere. The pager is then
 * bound to the stored list, and a new page listener is added on every non-empty emission.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.belsalio.app.corePlatform.customViews.map.ScrollableMapView
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.presentation.detail.dinningDetail.adapter.DinningDetailPagaerAdapter
import com.norrito.android.R

import kotlin.math.roundToInt

class SimilarMapObserver (val host: DinningDetailFragment):
    Observer<List<SimilarSearchMapData>> {
    override fun onChanged(t: List<SimilarSearchMapData>) {

        if (t.isNotEmpty() && t.size > 0) {
            // Set on any non-empty emission; nothing in this method sets it back to false.
            host.isSimilarMapCalled = true
            host.requireView().findViewById<RelativeLayout>(R.id.similar_map_layout).visibility =
                View.VISIBLE

            // Duplicate latitude/longitude pairs collapse to their first item, so the pages and
            // markers stay one per place.
            host.similarmapLatLngtList = t.distinctBy { it.latitude to it.longitude }
            host.requireView().findViewById<ViewPager>(R.id.similar_vp_carouesl_map).visibility =
                View.VISIBLE
                if (!host.similarmapLatLngtList.isNullOrEmpty()) {
                    if (LocationUtils.isUserRegionInChina(host.activity as BaseActivity)) {
                        host.similardrawMarkersBaiduMap(true)
                    } else {
                        host.requireView().findViewById<ScrollableMapView>(R.id.similar_map_view)
                            ?.getMapAsync(host.similarOnMapReadyCallback())
                    }
                } else {

                    if (LocationUtils.isUserRegionInChina(host.activity as BaseActivity)) {
                        host.bindMapToUI()
                        host.similardrawMarkersBaiduMap(true)
                    } else {

                        host.requireView().findViewById<ScrollableMapView>(R.id.similar_map_view)
                            ?.getMapAsync(host.similarOnMapReadyCallback())
                    }
                }

                // The adapter uses the deduplicated list, so pager positions are indices into
                // host.similarmapLatLngtList.
                host.requireView().findViewById<ViewPager>(R.id.similar_vp_carouesl_map).adapter =
                    DinningDetailPagaerAdapter(
                        host.requireContext(),
                        host.similarmapLatLngtList!!
                    )
                host.requireView().findViewById<ViewPager>(R.id.similar_vp_carouesl_map).pageMargin =
                    AppUtil.dpToPx(
                        16f,
                        host.requireContext()
                    ).roundToInt()
                // The listener gets this observer and reaches the fragment through observer.host.
                host.requireView().findViewById<ViewPager>(R.id.similar_vp_carouesl_map)
                    .addOnPageChangeListener(SimilarPageChangeListener(this))

        }
        }
}
