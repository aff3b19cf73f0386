/*
 * Handles each emission of the main restaurant's map locations. The list is deduplicated by
 * coordinate pair and stored on the fragment. If the only remaining point has null or zero
 * coordinates, the map section is hidden. Otherwise the map is shown and markers are drawn: right
 * away through the Baidu path when the user region is China, or later through the map view's async
 * ready callback. The carousel pager is then bound to the same stored list, and its page listener
 * is swapped so this observer has only one registered at a time.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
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

class MapLatLngObserver (val host: DinningDetailFragment):
    Observer<List<SimilarSearchMapData>> {
    /**
     * The listener this observer last added to the pager, kept so the next emission can remove
     * exactly that instance before adding a new one; without it, listeners would pile up on the
     * pager.
     */
    private var pageChangeListener: CarouselPageChangeListener? = null
    override fun onChanged(t: List<SimilarSearchMapData>) {
        if (t.isNotEmpty()) {
            if (t.size > 0) {
                // distinctBy keeps the first item for each latitude/longitude pair, in order; for
                // example (1.0,2.0), (1.0,2.0), (3.0,4.0) become two entries, so two pages and two
                // markers.
                host.mapLatLngtList = t.distinctBy { it.latitude to it.longitude }
                // Hide the map when the only location has no usable coordinates
                if (!host.mapLatLngtList.isNullOrEmpty() && host.mapLatLngtList?.size == 1 &&
                    (host.mapLatLngtList?.get(0)?.latitude == null || host.mapLatLngtList?.get(
                        0
                    )?.latitude == 0.0) &&
                    (host.mapLatLngtList?.get(0)?.longitude == null || host.mapLatLngtList?.get(
                        0
                    )?.longitude == 0.0)
                ) {
                    // Only the navigation icon and the map layout are hidden here; the pager's
                    // visibility is left as it was.
                    host.requireView().findViewById<AppCompatImageView>(R.id.iv_navigation).visibility =
                        View.GONE
                    host.requireView().findViewById<RelativeLayout>(R.id.map_layout).visibility =
                        View.GONE
                } else {
                    host.requireView().findViewById<RelativeLayout>(R.id.map_layout).visibility =
                        View.VISIBLE
                    host.requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).visibility =
                        View.VISIBLE

                    if (!host?.mapLatLngtList.isNullOrEmpty()) {
                        // In the China region, markers are drawn synchronously through the Baidu
                        // method; otherwise drawing waits for the callback passed to getMapAsync,
                        // which runs after this method returns.
                        if (LocationUtils.isUserRegionInChina(host.activity as BaseActivity)) {
                            host.drawMarkersBaiduMap(true)
                        } else {
                            host.requireView().findViewById<ScrollableMapView>(R.id.map_view)
                                ?.getMapAsync(host.genericOnMapReadyCallback())
                        }
                    } else {

                        if (LocationUtils.isUserRegionInChina(host.activity as BaseActivity)) {
                            host.bindMapToUI()
                            host.drawMarkersBaiduMap(true)
                        } else {

                            host.requireView().findViewById<ScrollableMapView>(R.id.map_view)
                                ?.getMapAsync(host.genericOnMapReadyCallback())
                        }
                    }
                    // The adapter gets the deduplicated list, so pager position n matches
                    // host.mapLatLngtList index n.
                    host.requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).adapter =
                        DinningDetailPagaerAdapter(
                            host.requireContext(),
                            host.mapLatLngtList!!
                        )
                    // dpToPx yields a Float that roundToInt rounds to the nearest pixel; for
                    // example 16dp at density 1.5 gives 24 px.
                    host.requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).pageMargin =
                        AppUtil.dpToPx(
                            16f,
                            host.requireContext()
                        ).roundToInt()
                    pageChangeListener?.let {
                        host.requireView().findViewById<ViewPager>(R.id.vp_carouesl_map)
                            .removeOnPageChangeListener(it)
                    }
                    // The new listener is stored before it is registered, so a later emission can
                    // find and remove it.
                    pageChangeListener = CarouselPageChangeListener(this)
                    host.requireView().findViewById<ViewPager>(R.id.vp_carouesl_map)
                        .addOnPageChangeListener(pageChangeListener!!)
                }
            }
        }

    }

}
