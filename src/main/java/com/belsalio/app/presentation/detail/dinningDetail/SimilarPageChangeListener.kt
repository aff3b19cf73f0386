/*
 * Reacts only when a similar-places carousel page is selected; the scroll callbacks do nothing. If
 * the page change did not come from a marker tap, it flags the item as clicked, sets the pager's
 * current item and redraws the markers with the Baidu or Google method. In every case it then
 * moves the camera to the selected item when both coordinates are present.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import androidx.viewpager.widget.ViewPager

import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.norrito.android.R

class SimilarPageChangeListener(private val observer: SimilarMapObserver): ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(position: Int) {
        // When similarIsSelectedByMarker is true, the marker flagging and redraw are skipped and
        // only the camera move below runs.
        if (position != -1 && !observer.host.similarIsSelectedByMarker) {
            // get(position) throws if position is past the end of the list.
            observer.host.similarmapLatLngtList?.get(position)?.isMarkerClicked = true
            observer.host.requireView().findViewById<ViewPager>(R.id.similar_vp_carouesl_map).currentItem = position
            if (LocationUtils.isUserRegionInChina(observer.host.activity as BaseActivity)) {
                observer.host.similardrawMarkersBaiduMap(true)

            } else {
                observer.host.similarDrawMarkerGoogleMap(false)
            }
        }


        // Runs whether or not the branch above ran; if the latitude or longitude is null, the
        // camera does not move.
        observer.host.similarmapLatLngtList?.get(position)?.latitude?.let {
            observer.host.similarmapLatLngtList?.get(position)?.longitude?.let { it1 ->
                observer.host.similarAnimateCameraToMap(
                    it,
                    it1
                )
            }
        }
    }
}
