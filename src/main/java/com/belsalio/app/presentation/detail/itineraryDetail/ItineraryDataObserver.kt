/*
 * Wires a `PageFieldsData` emission into the itinerary detail screen. It does this by writing into
 * mutable fields and setters on `ItineraryDetailFragment` and by updating views found through
 * `requireView()`. Those writes include the buy-ticket URL, the titles and labels, the header
 * image, the gallery list and the share image URL. The About and day tabs built by
 * `ItineraryListObserver` later read the same fields. This observer therefore has to run before
 * the list arrives if those tabs are to carry this data. Click handling is handed off to listener
 * classes that receive this observer, plus an inline favourite handler.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.common.CarouselImage
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.norrito.android.R

/**
 * Keeps no state of its own. Everything it derives is stored on the fragment, which the click
 * listeners reach through this observer.
 */
class ItineraryDataObserver(
    val fragment: ItineraryDetailFragment
) : Observer<PageFieldsData> {
    override fun onChanged(data: PageFieldsData) {
        // The whole block below runs only when the fragment already holds a page data object.
        // Otherwise only the favourite wiring further down is applied.
        if (fragment._data != null) {
            fragment._data = data!!
            var buyTicketURl = data.primaryCTAs?.value?.url
            val buttonText = AppConfigManager.getInstance().getConfigValue(
                fragment.requireContext(),
                ConfigConstants.ONLINE_BOOKING_LABEL
            )
            // The booking link is resolved by fallback in this order: primary CTA url, primary CTA
            // href, online booking url, online booking href. For example, if the CTA url is null
            // and the href is empty, the online booking url is used.
            if (buyTicketURl.isNullOrEmpty()) {
                buyTicketURl = data.primaryCTAs?.value?.href
            }
            if (buyTicketURl.isNullOrEmpty()) {
                buyTicketURl = data.onlineBookingLink?.value?.url
            }
            if (buyTicketURl.isNullOrEmpty()) {
                buyTicketURl = data.onlineBookingLink?.value?.href
            }
            // The buy layout is only ever made visible here and never hidden. The flag tells the
            // fragment that a buy button is in use.
            if (!buyTicketURl.isNullOrEmpty()) {
                fragment.isTimerOrBuyButtonEnable = true
                fragment.requireView().findViewById<ConstraintLayout>(
                    R.id.layout_buy_mains
                ).visibility = View.VISIBLE
                fragment.requireView()
                    .findViewById<AppCompatButton>(R.id.btn_buy_ticket_mains).text =
                    buttonText
            }
            // The click listener is attached whether or not a URL was found, and it receives the
            // resolved value as it stands.
            fragment.requireView().findViewById<AppCompatButton>(R.id.btn_buy_ticket_mains)
                .setOnClickListener(
                    BuyTicketClickListener(
                        this,
                        buyTicketURl,
                        buttonText
                    )
                )
            fragment.setToolBarTitle("${data.name?.value ?: ""}")
            fragment.setPageTitle(data.name?.value)
            fragment.setPagedesc(data.description?.value)
            fragment.setCtaLevel(data.mapMobileCtaLabel?.value)
            // A non-empty page-supplied highlights label wins. A null or empty one falls back to
            // the configured label.
            if (!data.highlightsLabel?.value.isNullOrEmpty()) {
                fragment.setLabel(data.highlightsLabel?.value)
            } else {
                fragment.setLabel(AppConfigManager.getInstance().getConfigValue(
                    fragment.requireContext(),
                    ConfigConstants.HIGHLIGHT_LABEL
                ))
            }
            fragment.setMobileDayWiseFallBack(data.mobileDaywiseFallback?.value)
            // Records the current image URL for sharing before any new image is chosen. The
            // branches below overwrite it once a new URL is set.
            AppConstants.itenaryshare_imageURL = fragment.getImageUrl()

            // The header image is loaded once. The flag is cleared only when a non-empty image URL
            // exists, so an emission with no image leaves it set and a later emission can still
            // load one.
            if (fragment.isDatatobeSet) {
                val imageUrl = data.imageDisplay()
                if (!imageUrl.isNullOrEmpty()) {
                    fragment.isDatatobeSet = false
                    // Any value starting with "http", case-insensitively, is used as-is.
                    // Otherwise, for example "/img/a.jpg", it is appended to the site host.
                    if (imageUrl.startsWith("https", true) || imageUrl.startsWith("http", true)) {
                        fragment.setImageUrl(imageUrl)
                        AppConstants.itenaryshare_imageURL = fragment.getImageUrl()
                    } else {
                        // Relative image paths are resolved against the site host
                        fragment.setImageUrl("https://www.cityguide.example$imageUrl")
                        AppConstants.itenaryshare_imageURL = fragment.getImageUrl()
                    }
                    ImageLoader.getInstance().displayImage(
                        fragment.getImageUrl(),
                        fragment.requireView().findViewById<ImageView>(R.id.img_collapse_view),
                        fragment.options
                    )
                }
            }
            fragment.type = data.contentType
            fragment.mGalleryList = data.gallery
            // The gallery icon is shown only for two or more images. A single image leaves the
            // icon's existing visibility unchanged.
            if (!fragment.mGalleryList.isNullOrEmpty() && fragment.mGalleryList!!.size > 1) {
                fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_gallerys).visibility =
                    View.VISIBLE
            }
            fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_gallerys)
                .setOnClickListener(GalleryIconClickListener(this))
            fragment.requireView().findViewById<ImageView>(R.id.img_collapse_view)
                .setOnClickListener(CollapseViewClickListener(this))
        }
        if (data != null) {
            // The handler builds a `CarouselItems` from this emission's data. It reads the image
            // URL from the fragment at click time, so it uses the URL set above.
            fragment.requireView().findViewById<ImageView>(R.id.img_favourite)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        val carousalFields = CarouselItems.CarouselItemsFields(
                            carouselImage = CarouselImage(
                                value = CarouselImage.ImageValue(
                                    src = fragment.getImageUrl()
                                )
                            ), title = data.name,
                            contentType = data.contentType, location = data.location,
                            duration = data.duration
                        )
                        val carousalData = CarouselItems(
                            id = fragment.getMItemId(), isLike = data.isLike, fields = carousalFields
                        )
                        fragment.onFavouriteClick(carousalData)
                    }
                })
            fragment.setLike(data.isLike)

        }
    }
}
