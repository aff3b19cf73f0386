/*
 * Responds to page changes in the map screen's classic ViewPager. When the page was chosen by
 * swiping rather than by a marker, it flags that location's marker as clicked and redraws markers
 * on Baidu or Google maps, depending on the user's region. In every case it centres the camera on
 * the selected location.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import androidx.viewpager.widget.ViewPager
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.norrito.android.R

class CarouselPageChangeListener(val owner:MapLatLngObserver): ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Marker redrawing is skipped when isSelectedByMarker says a marker tap caused the
        // selection.
        if(position!=-1 && !owner.host.isSelectedByMarker) {
            owner.host.mapLatLngtList?.get(position)?.isMarkerClicked = true
            owner.host.requireView().findViewById<ViewPager>(R.id.vp_carouesl_map).currentItem = position
            if (LocationUtils.isUserRegionInChina(owner.host.activity as BaseActivity)) {
                owner.host.drawMarkersBaiduMap(false)
            }
            else{
                owner.host.drawMarkerGoogleMap(false)
            }
        }
        val latitude  = owner.host.mapLatLngtList?.get(position)?.latitude
        val longGitude  = owner.host.mapLatLngtList?.get(position)?.longitude
        // The camera moves only when the list exists and both coordinates are non-null.
        if(latitude!=null && longGitude!=null) owner.host.animateCameraToMap(latitude,longGitude)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
