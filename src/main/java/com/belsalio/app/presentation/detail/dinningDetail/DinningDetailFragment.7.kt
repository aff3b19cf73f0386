package com.belsalio.app.presentation.detail.dinningDetail

import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.model.LatLng
import com.facebook.shimmer.ShimmerFrameLayout
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.dinningDetail.SimilarSearchMapData
import com.belsalio.app.presentation.common.activities.TripAdviserFragment
import com.norrito.android.R
import java.util.ArrayList

class DinningDetailFragment : TripAdviserFragment() {
    private var mBaiduMap: BaiduMap? = null
    private var mSimilarBaiduMap: BaiduMap? = null
    private var baiduMarker: Marker? = null
    private var similarBaiduMarker: Marker? = null
    private var isCardOne = false
    private var similarisCardOne = false
    var data: PageFieldsData? = null
    var mapLatLngtList: List<SimilarSearchMapData>? = null
    var isSelectedByMarker = false
    var similarmapLatLngtList: List<SimilarSearchMapData>? = null
    var similarIsSelectedByMarker = false

    /**
     * The red pin and camera go only to the first entry on a first draw, because isCardOne is not
     * cleared here. A later call with isDrawFirstTime true draws every pin grey. Every coordinate
     * must be non-null, or !! throws.
     */
    fun drawMarkersBaiduMap(isDrawFirstTime: Boolean) {
        val markersBaidu = ArrayList<Marker>()
        mapLatLngtList?.forEach {
            if (isDrawFirstTime) {
                // On the first draw only the first entry gets the red pin and the camera
                if (!mapLatLngtList.isNullOrEmpty() && !isCardOne) {
                    isCardOne = true
                    // mBaiduMap must be set before this runs. If it is null, the safe call yields
                    // null and the cast to Marker throws.
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_red)
                            )
                    ) as Marker

                    animateCameraToMap(it.latitude!!.toDouble(), it.longitude!!.toDouble())
                } else {
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_grey)
                            )
                    ) as Marker
                }
            } else {
                // A null isMarkerClicked counts as not clicked. Every clicked entry moves the
                // camera, so the last clicked one in list order is where the camera ends up.
                if (it.isMarkerClicked == true) {
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_red)
                            )
                    ) as Marker
                    animateCameraToMap(
                        it.latitude!!,
                        it.longitude!!
                    )
                    isSelectedByMarker = false
                } else {
                    baiduMarker = mBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_grey)
                            )
                    ) as Marker
                }
                // The click flag is cleared after drawing, so the next redraw shows the pin grey
                // unless it is clicked again. indexOf returns the first equal entry, so with
                // duplicate entries the flag on that first one is what gets cleared.
                val position = mapLatLngtList?.indexOf(it)
                if (position != null) {
                    if (mapLatLngtList != null) {
                        mapLatLngtList!![position].isMarkerClicked = false
                    }
                }

            }

            // After the loop, baiduMarker holds the marker drawn last.
            baiduMarker?.let { it1 -> markersBaidu.add(it1) }
        }
    }

    /**
     * This mirrors drawMarkersBaiduMap for the similar-places map. It keeps its own list, flags
     * and marker, so the two maps never change each other's state.
     */
    fun similardrawMarkersBaiduMap(isDrawFirstTime: Boolean) {
        val markersBaidu = ArrayList<Marker>()
        similarmapLatLngtList?.forEach {
            if (isDrawFirstTime) {
                // On the first draw only the first entry gets the red pin and the camera
                if (!similarmapLatLngtList.isNullOrEmpty() && !similarisCardOne) {
                    similarisCardOne = true
                    // mSimilarBaiduMap must be set before this runs. A null overlay result fails
                    // the cast to Marker.
                    similarBaiduMarker = mSimilarBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_red)
                            )
                    ) as Marker

                    similarAnimateCameraToMap(it.latitude!!.toDouble(), it.longitude!!.toDouble())
                } else {
                    similarBaiduMarker = mSimilarBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_grey)
                            )
                    ) as Marker
                }
            } else {
                if (it.isMarkerClicked == true) {
                    similarBaiduMarker = mSimilarBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_red)
                            )
                    ) as Marker
                    similarAnimateCameraToMap(
                        it.latitude!!,
                        it.longitude!!
                    )
                    similarIsSelectedByMarker = false
                } else {
                    similarBaiduMarker = mSimilarBaiduMap?.addOverlay(
                        com.baidu.mapapi.map.MarkerOptions().position(LatLng(it.latitude!!, it.longitude!!))
                            .title(it.location)
                            .icon(
                                com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_pin_grey)
                            )
                    ) as Marker
                }
                // The flag is cleared so the next redraw starts with every pin grey. The first
                // equal entry is the one that gets cleared.
                val position = similarmapLatLngtList?.indexOf(it)
                if (position != null) {
                    if (similarmapLatLngtList != null) {
                        similarmapLatLngtList!![position].isMarkerClicked = false
                    }
                }

            }

            similarBaiduMarker?.let { it1 -> markersBaidu.add(it1) }
        }
    }

    /**
     * true shows the skeleton with its shimmer and hides the content, the error view and the
     * no-network view. false reverses the skeleton and content, then runs handleAnimation.
     */
    override fun handleSkeltonEffect(it: Boolean) {
        try {
            getMainLayout()?.visibility = if (it) {
                View.VISIBLE
            } else {
                View.VISIBLE
            }

            if (it) {
                getSkeltonProgress()?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.diningdetail_maincontainer)?.visibility =
                    View.GONE
                getErrorLayout()?.visibility =
                    View.GONE
                getNetworkErrorLayout()?.visibility = View.GONE
                // The view lookup is not null-safe here. A missing shimmer view throws, and the
                // catch below handles it.
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .startShimmerAnimation()
            } else {
                getSkeltonProgress()?.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.diningdetail_maincontainer)?.visibility =
                    View.VISIBLE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
                    .stopShimmerAnimation()

                handleAnimation()
            }
        } catch (e: Exception) {
            HandleAnalyticsEvent.apply { sendErrorEvent(EventConstants.SCREEN_DINING_DETAIL, e.toString()) }
            VADLog.debug(e.message.toString())
        }
    }

    override fun getMainLayout(): View? {
        return requireView().findViewById<CoordinatorLayout>(R.id.dinning_main_layout)
    }

    override fun getNetworkErrorLayout(): View? {
        return requireView().findViewById(R.id.diningdetail_nonetwork)
    }

    override fun getErrorLayout(): View? {
        return requireView().findViewById(R.id.diningdetail_nodata)
    }

    override fun getSkeltonProgress(): View? {
        return requireView().findViewById(R.id.diningdetail_skelton_layout)
    }

    /**
     * The base handling runs first. After that, a true flag leaves the page.
     */
    override fun handleNetworkError(it: Boolean) {
        super.handleNetworkError(it)
        if (it)
            backPage()
    }

    override fun handleFailure(it: Boolean) {
        super.handleFailure(it)
        if (it)
            backPage()
    }

    override fun getTripAdviserLayout(): ViewGroup {
        return requireView().findViewById<LinearLayout>(R.id.ll_trip_adviser)
    }

    /**
     * Window shared-element transitions exist only from API 21, which is why the version check is
     * needed.
     */
    private fun sharedAnimationEndListener() {

        if (Build.VERSION.SDK_INT >= 21) {
            activity?.window?.sharedElementEnterTransition?.addListener(object :
                android.transition.Transition.TransitionListener {
                override fun onTransitionStart(p0: android.transition.Transition?) {
                    // A duration of 0 makes the image jump to 105% when the transition starts.
                    requireView().findViewById<ImageView>(R.id.img_collapse_view)
                        .animate()
                        .scaleX(1.05f)
                        .scaleY(1.05f)
                        .withEndAction { }
                        .setDuration(0)
                }

                override fun onTransitionEnd(p0: android.transition.Transition?) {
                    // The image eases back to full size once the transition ends. requireView
                    // throws if the view is gone by then.
                    requireView().findViewById<ImageView>(R.id.img_collapse_view)
                        .animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .withEndAction { }
                        .setDuration(AppConstants.ALPHA_DURATION)
                }

                override fun onTransitionCancel(p0: android.transition.Transition?) {
                }

                override fun onTransitionPause(p0: android.transition.Transition?) {
                }

                override fun onTransitionResume(p0: android.transition.Transition?) {
                }

            })
        }

    }
}
