/*
 * Observes page field data for a dining detail screen and binds it into the fragment's views and
 * state. It does most of this work only on the first emission, while the fragment's data is still
 * null: it stores the data, computes a distance label from coordinates, fills text and visibility,
 * picks a booking link and wires click listeners. Field values are written onto the fragment, such
 * as coordinates, email, website, phone, gallery, operating hours and item name, and the listeners
 * created here read them later. Every emission, including the first, rebinds the favourite
 * listener and the like state.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.norrito.android.R

internal class PageDataObserver(
    val fragment: DinningDetailFragment
) : Observer<PageFieldsData> {

    override fun onChanged(data: PageFieldsData) {
        // Only the first emission fills the page; later emissions skip to the favourite binding at
        // the end, so changed fields in newer data are not shown.
        if (fragment.data == null) {
            fragment.data = data
            // Both coordinates must be non-empty before they are copied, so the non-null
            // assertions on the next two lines cannot fail.
            if (!fragment.data!!.latitude?.value.isNullOrEmpty() && !fragment.data!!.longitude?.value.isNullOrEmpty()) {

                fragment.mLatitude = fragment.data!!.latitude?.value!!
                fragment.mLongitude = fragment.data!!.longitude?.value!!

                // A distance is computed only when GPS is enabled and a current location exists
                // with a latitude other than exactly 0.0; otherwise the location is shown with an
                // empty distance.
                if (LocationUtils.isLocationGPSEnabled(fragment.requireActivity() as BaseActivity)
                    && LocationUtils.currentLocation != null && LocationUtils.currentLocation?.latitude != 0.0
                ) {
                    if (!fragment.mLatitude.isNullOrEmpty()
                        && !fragment.mLongitude.isNullOrEmpty()
                    ) {
                        try {
                            val distance = LocationUtils.calculateDistance(
                                fragment.requireActivity() as BaseActivity,
                                fragment.mLatitude!!.toDouble(), fragment.mLongitude!!.toDouble()
                            )
                            fragment.showDistanceAndLocation(
                                distance,
                                fragment.data!!.location?.value
                            )
                        } catch (e: Exception) {
                            fragment.showDistanceAndLocation(
                                "",
                                fragment.data!!.location?.value
                            )
                        }
                    } else {
                        fragment.showDistanceAndLocation("", fragment.data!!.location?.value)
                    }
                } else {
                    fragment.showDistanceAndLocation("", fragment.data!!.location?.value)
                }
            } else {
                // With either coordinate missing, mLatitude and mLongitude are left as they were
                // and only the location text is shown.
                fragment.showDistanceAndLocation("", data.location?.value)
            }

            fragment.type = data.contentType
            val iv_navigation = fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_navigation)
            // The directions listener is set whether or not coordinates were found.
            iv_navigation.setOnClickListener( DirectionsClickListener(fragment) )

            // The title view is made visible in both branches; the branch only picks between the
            // server title and the configured fallback text.
            if (!data.tripAdvisorTitle?.value.isNullOrEmpty()) {
                fragment.requireView()
                    .findViewById<TextView>(R.id.tv_trip_adviser_title).visibility = View.VISIBLE
                fragment.requireView()
                    .findViewById<TextView>(R.id.tv_trip_adviser_title).text =
                    data.tripAdvisorTitle?.value!!
            } else {
                fragment.requireView()
                    .findViewById<TextView>(R.id.tv_trip_adviser_title).visibility = View.VISIBLE
                fragment.requireView()
                    .findViewById<TextView>(R.id.tv_trip_adviser_title).text =
                    AppConfigManager.getInstance()
                        .getConfigValue(fragment.requireContext(), ConfigConstants.TRIP_ADVISER_TITLE)
            }

            // Works like the title: it is always visible, with the configured description used
            // when the data has none.
            if (!data.tripAdvisorDescription?.value.isNullOrEmpty()) {
                fragment.requireView()
                    .findViewById<TextView>(R.id.tv_trip_adviser_description).visibility = View.VISIBLE
                fragment.requireView()
                    .findViewById<TextView>(R.id.tv_trip_adviser_description).text =
                    data.tripAdvisorDescription?.value!!
            } else {
                fragment.requireView()
                    .findViewById<TextView>(R.id.tv_trip_adviser_description).visibility =
                    View.VISIBLE
                fragment.requireView()
                    .findViewById<TextView>(R.id.tv_trip_adviser_description).text =
                    AppConfigManager.getInstance()
                        .getConfigValue(
                            fragment.requireContext(),
                            ConfigConstants.TRIP_ADVISER_DESCRIPTION
                        )
            }
            fragment.mHighLightLabel = data.highlightsLabel?.value
            fragment.setItemName(data.name?.value)
            if (!data.operatingHoursHeading?.value.isNullOrEmpty()) {
                fragment.mOperatingHours = data.operatingHoursHeading?.value!!
            } else {
                // The non-null assertion throws if the configuration has no operating hours
                // heading, so that key must exist whenever the data leaves the heading empty.
                fragment.mOperatingHours =
                    AppConfigManager.getInstance()
                        .getConfigValue(fragment.requireContext(), ConfigConstants.OPERATING_HOURS_HEADING)!!
            }

            // Reads the name back through getItemName after setItemName, so the collapsed title
            // shows whatever the fragment kept.
            if (!fragment.getItemName().isNullOrEmpty()) {
                fragment.requireView().findViewById<TextView>(R.id.tv_collapse_title).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.tv_collapse_title).text =
                    fragment.getItemName()
            }

            var link: String? = data.primaryCTAs?.value?.url
            // This initial value is always overwritten by the assignment below, before it is read.
            var linkType: String? = AppConstants.EMPTY_STRING

            val onlineBookingLabel = AppConfigManager.getInstance()
                .getConfigValue(fragment.requireContext(), ConfigConstants.ONLINE_BOOKING_LABEL)

            // Link resolution order: primary CTA url, then primary CTA href, then online booking
            // url, then online booking href. The link type switches to the online booking one only
            // at the third step. For example, an empty primary url with primary href "x" gives
            // link "x" with the primary link type.
            linkType = data.primaryCTAs?.value?.linktype

            if (link.isNullOrEmpty()) {
                link = data.primaryCTAs?.value?.href
            }
            if (link.isNullOrEmpty()) {
                link = data.onlineBookingLink?.value?.url
                linkType = data.onlineBookingLink?.value?.linktype
            }
            if (link.isNullOrEmpty()) {
                link = data.onlineBookingLink?.value?.href
            }
            // Both booking layouts appear only when some link was resolved; otherwise they keep
            // the visibility the layout already has.
            if (!link.isNullOrEmpty()) {
                fragment.isTimerOrBuyButtonEnable = true
                fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_buy).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_buy_main)
                    .visibility = View.VISIBLE
                fragment.requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket).text =
                    onlineBookingLabel
                fragment.requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket_main).text =
                    onlineBookingLabel
            }

            // Both buy buttons get a listener even when the link is null or empty, with the same
            // resolved link, type and label.
            fragment.requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket)
                .setOnClickListener( BuyClickListener(fragment, link, linkType, onlineBookingLabel))

            fragment.requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket_main)
                .setOnClickListener( BuyClickListener(fragment, link, linkType, onlineBookingLabel))

            if (data.description?.value.isNullOrEmpty().not()) {
                fragment.setDescription(data.description?.value.toString())
                fragment.requireView().findViewById<TextView>(R.id.tv_description).visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.tv_description).text =
                    AppUtil.removeHTMLTags(data.description?.value!!)
            }
            // Calling toString on a null href yields the text "null", so email is never null here;
            // the "null" comparison below is what filters out a missing value.
            fragment.email = data.email?.value?.href.toString()
            if (fragment.email != null) {
                if (!fragment.email.isNullOrEmpty() && fragment.email != "" && fragment.email != "null") {
                    fragment.requireView().findViewById<TextView>(R.id.tv_title_web).text =
                        AppConfigManager.getInstance()
                            .getConfigValue(fragment.requireContext(), ConfigConstants.EMAIL_TITLE)
                    // A present email sets the title and reveals the layout_web row. The same
                    // pattern follows for the website with layout_mail, and for the phone with the
                    // call icon.
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_web).visibility =
                        View.VISIBLE
                }
            }
            fragment.webUrl = data.websiteUrl?.value?.href.toString()
            if (fragment.webUrl != null) {
                if (!fragment.webUrl.isNullOrEmpty() && fragment.webUrl != "" && fragment.webUrl != "null") {
                    fragment.requireView().findViewById<TextView>(R.id.tv_title_mail).text =
                        AppConfigManager.getInstance()
                            .getConfigValue(fragment.requireContext(), ConfigConstants.WEB_SITE_TITLE)
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.layout_mail).visibility =
                        View.VISIBLE
                }
            }
            // As with email, a missing phone becomes the text "null", which keeps the call icon
            // hidden.
            fragment.mobNumber = data.phoneNumber?.value.toString()
            if (fragment.mobNumber != null) {
                if (!fragment.mobNumber.isNullOrEmpty() && fragment.mobNumber != "" && fragment.mobNumber != "null") {
                    fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_call).visibility =
                        View.VISIBLE
                }
            }
            // The call listener is attached even when the icon stays hidden.
            fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_call)
                .setOnClickListener( CallClickListener(fragment) )

            fragment.mGalleryList = data.gallery
            if (fragment.mGalleryList.isNullOrEmpty().not()) {
                // The gallery icon appears only with at least two images; a single image leaves it
                // hidden.
                if (fragment.mGalleryList!!.size > 1) {
                    fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_gallery).visibility =
                        View.VISIBLE
                }
            }

            // A new global layout listener is added on each first-time bind; it stays registered
            // unless ReadMoreLayoutListener removes it.
            fragment.requireView().findViewById<TextView>(R.id.tv_description).viewTreeObserver.addOnGlobalLayoutListener( ReadMoreLayoutListener(fragment) )

            if (fragment.isDatatobeSet) {
                // Clearing the flag before loading makes the header image load at most once, even
                // if this code runs again.
                fragment.isDatatobeSet = false
                // relative image paths are resolved against the site host
                if (!data.imageDisplay().startsWith("https", true)
                    && !data.imageDisplay().startsWith("http", true)
                ) {
                    fragment.setImageUrl("https://portal.example" + data.imageDisplay())
                } else {
                    fragment.setImageUrl(data.imageDisplay())
                }
                // The image is loaded into the collapsing header with the display options the
                // fragment holds.
                ImageLoader.getInstance().displayImage(
                    fragment.getImageUrl(),
                    fragment.requireView().findViewById<ImageView>(R.id.img_collapse_view), fragment.options
                )
            }
            fragment.requireView().findViewById<AppCompatButton>(R.id.btn_read_more)
                .setOnClickListener( ReadMoreClickListener(fragment) )

            fragment.requireView()
                .findViewById<AppCompatImageView>(R.id.iv_gallery)
                .setOnClickListener( GalleryClickListener(fragment) )

            fragment.requireView().findViewById<ImageView>(R.id.img_collapse_view).setOnClickListener( AppBarGalleryClickListener(fragment) )
        }
        // This block runs on every emission, so the favourite listener is rebuilt with the newest
        // data and the like state is refreshed each time.
        if (data != null) {
            fragment.requireView().findViewById<ImageView>(R.id.img_favourite).setOnClickListener( FavouriteClickListener(fragment,data) )
            fragment.setLike(data.isLike)
        }
    }
}
