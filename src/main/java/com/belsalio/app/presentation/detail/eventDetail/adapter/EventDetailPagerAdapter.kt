/*
 * Pages through SimilarSearchMapData entries. Each page is a card with the location name, a
 * navigation icon and an optional distance text. instantiateItem inflates and fills the card, adds
 * it to the container and returns the view itself as the page key. isViewFromObject compares that
 * key by equality, and destroyItem removes it. Tapping the icon opens a map route from the current
 * device location to the entry. The distance shows only when GPS is on, a location is known and
 * the computed text is non-empty. The context must be a BaseActivity.
 */
package com.belsalio.app.presentation.detail.eventDetail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter

import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.norrito.android.R

class EventDetailPagerAdapter(
    private val context: Context,
    private val _mapListData: List<SimilarSearchMapData>
) : PagerAdapter() {

    override fun getCount(): Int {
        return _mapListData.size
    }

    /**
     * The key returned by instantiateItem is the page view, so a page matches only its own view.
     */
    override fun isViewFromObject(view: View, objects: Any): Boolean {
        return view == objects
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(R.layout.layout_event_detail_card, container, false)
        val textViewTitle = view.findViewById<View>(R.id.tv_title_distance) as TextView
        // Looked up from img_navigation. Tapping this image starts the map route.
        val textViewSubTitle = view.findViewById<View>(R.id.img_navigation) as AppCompatImageView
        textViewTitle.text = _mapListData[position].location
        val txt_calculation = view.findViewById<View>(R.id.txt_calculation) as TextView
        textViewSubTitle.setOnClickListener {
            // Both destination coordinates must be non-null, or the tap does nothing. The origin
            // is read at tap time. A null current location becomes the string "null" for origin
            // latitude and longitude.
            if (_mapListData[position].latitude != null){
                val lat2 = _mapListData[position].latitude.toString()
                if (_mapListData[position].longitude != null){
                    val long2 = _mapListData[position].longitude.toString()
                    AppUtil.openGoogleMap(
                        context = context,
                        originLat = LocationUtils.currentLocation?.latitude.toString(),
                        originLong = LocationUtils.currentLocation?.longitude.toString(),
                        destinationLat = lat2,
                        destinationLong = long2
                    )
                }
            }

        }
        // Casts the context to BaseActivity. GPS must be on and a current location known before
        // any distance is computed.
        if (LocationUtils.isLocationGPSEnabled(context as BaseActivity) && LocationUtils.currentLocation != null) {
            val mCurrentLocation = LocationUtils.currentLocation
            // A current latitude of exactly 0.0 skips the distance text entirely.
            if (mCurrentLocation?.latitude != 0.0) {
                var calculation: String? = ""
                val latitude = _mapListData[position].latitude
                val longitude = _mapListData[position].longitude
                // If either destination coordinate is null, calculation stays empty and no
                // distance is shown.
                if (latitude != null && longitude != null) calculation = LocationUtils.calculateDistance(context as BaseActivity, latitude, longitude)
                // txt_calculation is only made visible here, never hidden, so otherwise it keeps
                // the visibility set in the layout.
                if (!calculation.isNullOrEmpty()) {
                    txt_calculation.visibility = View.VISIBLE
                    txt_calculation.text = calculation
                }
            }
        }

        // The page is added to the container before it is returned, as PagerAdapter expects of
        // instantiateItem.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, objects: Any) {
        // Removes the same view that instantiateItem returned as the page key.
        container.removeView(objects as View)
    }
}
