/*
 * Shows one swipeable card per SimilarSearchMapData entry, inflating each page in instantiateItem
 * and removing it in destroyItem. Each card shows the entry's location text, a navigation icon
 * and, when location is available, a distance label. The view returned from instantiateItem also
 * serves as the page key: isViewFromObject compares against it, and destroyItem casts it back to a
 * View. LocationUtils.currentLocation is read when a card is built and again on each tap, so a
 * card built before a location fix shows no distance until it is inflated again.
 */
package com.belsalio.app.presentation.detail.dinningDetail.adapter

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

class DinningDetailPagaerAdapter(
    private val context: Context,
    private val _mapListData: List<SimilarSearchMapData>
) : PagerAdapter() {

    override fun getCount(): Int {
        return _mapListData.size
    }

    override fun isViewFromObject(view: View, objects: Any): Boolean {
        return view == objects
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.layout_dinning_detail_card, container, false)

        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title_distance)
        val navigationIcon = itemView.findViewById<AppCompatImageView>(R.id.img_navigation)

        tvTitle.text = _mapListData[position].location

        val distance = itemView.findViewById<TextView>(R.id.tv_value)

        // Coordinates are read again when the icon is tapped; if either of the item's coordinates
        // is null, nothing opens.
        navigationIcon.setOnClickListener {
            _mapListData[position].latitude?.toString()?.let { lats ->
                _mapListData[position].longitude?.toString()?.let { longs ->
                    AppUtil.openGoogleMap(
                        context,
                        LocationUtils.currentLocation?.latitude.toString(),
                        LocationUtils.currentLocation?.longitude.toString(),
                        lats,
                        longs
                    )
                }
            }
        }

        // context must be a BaseActivity, because it is cast here. Distance appears only when GPS
        // is on, a current location exists and its latitude is not exactly 0.0. Otherwise the
        // label keeps its layout state.
        if (LocationUtils.isLocationGPSEnabled(context as BaseActivity) && LocationUtils.currentLocation != null) {
            if (LocationUtils.currentLocation?.latitude != 0.0){
                val distanceText = _mapListData[position].latitude?.let { lat ->
                    _mapListData[position].longitude?.let { long ->
                        LocationUtils.calculateDistance(context as BaseActivity, lat, long)
                    }
                }
                if (distanceText?.isNotEmpty() == true) {
                distance.visibility = View.VISIBLE
                distance.text = distanceText
            }
            }

        }

        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, objects: Any) {
        container.removeView(objects as View)
    }


}
