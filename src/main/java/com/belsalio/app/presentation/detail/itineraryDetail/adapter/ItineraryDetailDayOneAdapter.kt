/*
 * Binds each stop in a fixed list to an itinerary card, filling its image, heading, description
 * with HTML removed, timing, a numbered stop label and, when GPS is on and a location fix exists,
 * the distance to the stop. Each card also gets click handlers: one opens the detail screen for
 * the stop's id, and one opens a map route from the current location to the stop. The adapter
 * keeps one shared field, SELECTED_VIEW, which holds the card shown as open. The first card bound
 * at position 0 starts open, and tapping another card moves the rotation animation to it.
 */
package com.belsalio.app.presentation.detail.itineraryDetail.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.animations.ExpandAnimationUtils
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.itineraryDetail.Stops
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.detail.itineraryDetail.viewHolder.ItineraryDetailDayOneViewHolder
import com.norrito.android.R

/**
 * The context must be a BaseActivity for the GPS check and a FragmentActivity for launching
 * details, because both are cast from it without a check.
 */
class ItineraryDetailDayOneAdapter(private val context: Context, private val stopsList: List<Stops>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Compared by view identity, not by position, to decide whether a tapped card is already the
     * open one.
     */
    private var SELECTED_VIEW: View? = null

    /**
     * There is a single card type, so viewType is ignored and the card is inflated without
     * attaching it to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_itineary_detail_draw_card, parent, false)
        return ItineraryDetailDayOneViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates this holder type.
        val itineraryDetailDayOneViewHolder = holder as ItineraryDetailDayOneViewHolder
        itineraryDetailDayOneViewHolder.img_collpase.setColorFilter(ContextCompat.getColor(context, R.color.colorBlack))
        // The same placeholder is used when loading fails and when the URI is empty, and images
        // are cached both in memory and on disk.
        val options = DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.img_place_holder_medium)
            .showImageForEmptyUri(R.drawable.img_place_holder_medium).cacheInMemory(true).cacheOnDisc(true)
            .resetViewBeforeLoading(false).build()
        var galleryImage: String? = null
        // Only the first gallery entry supplies the card image. A missing or empty gallery leaves
        // galleryImage null, and the placeholder is shown.
        if (stopsList[position].fields?.gallery?.isNotEmpty() == true)
            galleryImage = stopsList[position].fields?.gallery?.get(0)?.fields?.galleryImage()
        // A value starting with "http" in any case is used as a full URL. Any other non-empty value
        // is treated as a relative path.
        if (!galleryImage.isNullOrEmpty() && (galleryImage.startsWith("https", true)
                    || galleryImage.startsWith("http", true))
        ) {
            ImageLoader.getInstance().displayImage(galleryImage, itineraryDetailDayOneViewHolder.img_view, options)
        } else if (!galleryImage.isNullOrEmpty()) {
            // Relative image paths are resolved against the website host
            ImageLoader.getInstance().displayImage(
                "https://travel-guide.example" + galleryImage,
                itineraryDetailDayOneViewHolder.img_view, options
            )
        } else {
            // A null URI makes ImageLoader show the empty-URI placeholder, which also clears an
            // image left over from a recycled card.
            ImageLoader.getInstance().displayImage(null, itineraryDetailDayOneViewHolder.img_view, options)
        }
        // Coordinates stay as strings here and are parsed only when the distance is worked out.
        val mLatitude = stopsList[position].fields?.latitude?.value
        val mLongitude = stopsList[position].fields?.longitude?.value

        itineraryDetailDayOneViewHolder.tv_title.text = stopsList[position].fields?.stopHeading?.value
        // A null or empty description blanks the text, so a recycled card does not keep the
        // previous stop's description.
        if (!stopsList[position].fields?.description?.value.isNullOrEmpty()) {
            if (stopsList[position].fields?.description?.value != "") {
                itineraryDetailDayOneViewHolder.tv_title_detail.text =
                    AppUtil.removeHTMLTags(stopsList[position].fields?.description?.value.toString())
            }
        } else {
            itineraryDetailDayOneViewHolder.tv_title_detail.text = ""
        }
        itineraryDetailDayOneViewHolder.tv_total_time.text = stopsList[position].fields?.timing?.value
        // The label is the configured word plus a 1-based number, so position 0 gives that word
        // followed by " 1".
        itineraryDetailDayOneViewHolder.tv_stop.text = AppConfigManager.getInstance()
            .getConfigValue(context, ConfigConstants.STOP) + " " + (position + 1)
        var galleryRedirectId: String? = null
        var distance: String? = null
        // Every branch that cannot compute a distance hides tv_distance, which also resets a
        // recycled card that showed one.
        if (LocationUtils.isLocationGPSEnabled(context as BaseActivity) && LocationUtils.currentLocation != null) {
            val currentLocation = LocationUtils.currentLocation
            // A latitude of exactly 0.0 counts as no location fix, and the distance is hidden.
            if (currentLocation == null || currentLocation!!.getLatitude() != 0.0) {

                if (!mLatitude.isNullOrEmpty())
                    // Non-numeric coordinate text or a null longitude throws here. The error is
                    // logged, distance stays null, and the field is hidden.
                    try {
                        distance = LocationUtils.calculateDistance(
                            context,
                            mLatitude.toDouble(),
                            mLongitude!!.toDouble()
                        )
                    } catch (e: Exception) {
                        VADLog.error(e)
                    }


                if (distance != null && !distance!!.isEmpty()) {
                    itineraryDetailDayOneViewHolder.tv_distance.setVisibility(View.VISIBLE)
                    itineraryDetailDayOneViewHolder.tv_distance.setText(distance)
                } else
                    itineraryDetailDayOneViewHolder.tv_distance.setVisibility(View.GONE)
            } else
                itineraryDetailDayOneViewHolder.tv_distance.setVisibility(View.GONE)
        } else
            itineraryDetailDayOneViewHolder.tv_distance.setVisibility(View.GONE)
        itineraryDetailDayOneViewHolder.tv_title_more.text =
            AppConfigManager.getInstance().getConfigValue(context, ConfigConstants.KNOW_MORE_TITLE)
        // When tapped, the listener reads the stop at the position captured at bind time. A null
        // or empty id does nothing; any other id opens DetailActivity with the dining-detail
        // screen id.
        itineraryDetailDayOneViewHolder.tv_title_more.setOnClickListener {
            galleryRedirectId = stopsList[position].id
            if (!galleryRedirectId.isNullOrEmpty()) {
                val bundleDetail = Bundle()
                bundleDetail.putInt(AppConstants.SCREEN_ID, ScreenEnums.DINNING_DETAIL.value)
                bundleDetail.putString(AppConstants.KEY_ITEM_ID, galleryRedirectId)
                UINavigationUtil.launchActivity(
                    context as FragmentActivity,
                    DetailActivity::class.java,
                    bundleDetail
                )
            }
        }
        itineraryDetailDayOneViewHolder.tv_title_distance.text = stopsList[position].fields?.location?.value

        // Routing needs only the stop's latitude. If no current location is known, the origin is
        // passed as the string "null", because toString is called on a null value.
        itineraryDetailDayOneViewHolder.img_navigation.setOnClickListener {
            if (!mLatitude.isNullOrEmpty()) {
                val latitude = mLatitude.toString()
                val longitude = mLongitude.toString()
                AppUtil.openGoogleMap(
                    context, LocationUtils.currentLocation?.getLatitude().toString(),
                    LocationUtils.currentLocation?.getLongitude().toString(), latitude, longitude
                )
            }
        }
        // With 4 stops, only position 3 hides the dotted connector. INVISIBLE keeps the card's
        // layout the same height.
        if (position == stopsList.size - 1)
            itineraryDetailDayOneViewHolder.v_dotted_line.visibility = View.INVISIBLE
        else
            itineraryDetailDayOneViewHolder.v_dotted_line.visibility = View.VISIBLE
        // Only the first binding of position 0 while nothing is selected starts that card open.
        // Later rebinds of position 0 do not animate it again.
        if (position == 0 && SELECTED_VIEW == null) {
            SELECTED_VIEW = itineraryDetailDayOneViewHolder.itemView
            ExpandAnimationUtils.animationViewRotateForItinerary(SELECTED_VIEW)
        }

        // Tapping the open card again does nothing. Tapping another card applies the rotation to
        // the previously open view and then to the tapped one.
        itineraryDetailDayOneViewHolder.layout_view.setOnClickListener {
            if (SELECTED_VIEW != itineraryDetailDayOneViewHolder.itemView) {
                ExpandAnimationUtils.animationViewRotateForItinerary(SELECTED_VIEW)
                SELECTED_VIEW = itineraryDetailDayOneViewHolder.itemView
                ExpandAnimationUtils.animationViewRotateForItinerary(SELECTED_VIEW)
            }
        }
    }

    /**
     * An empty list shows no cards, so SELECTED_VIEW stays null.
     */
    override fun getItemCount(): Int {
        return stopsList.size
    }

}
