/*
 * Base fragment that shows a rating block inside a container supplied by the subclass, built from
 * the review detail that the view model publishes. On each emission it inflates a carousel layout,
 * then fills a header with labels from the app config, a rating image and a review count. It then
 * shows the reviews in a horizontal snapping list, sorted by ReviewsComparator. Taps on the header
 * links or on a review open the linked page in a WebViewFragment added over the activity's
 * container. Subclasses must supply baseViewModel and tripAdviserLayout in a usable state by the
 * time onActivityCreated runs.
 */
package com.belsalio.app.presentation.common.activities

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.TripRatingsAdaptor
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.corePlatform.webview.WebViewFragment
import com.belsalio.app.domain.model.dataModel.tripadviser.ReviewsComparator
import com.belsalio.app.domain.model.dataModel.tripadviser.TripAdviserDetail
import com.belsalio.app.domain.model.dataModel.tripadviser.TripReview
import com.belsalio.app.presentation.common.view.fragments.FavouritesBaseFragment
import com.belsalio.app.presentation.common.viewModel.FavouritesBaseViewModel
import com.belsalio.app.presentation.common.viewModel.TripAdvisorViewModel
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonVpBinding
import com.norrito.android.databinding.LayoutTripTotalReviewsBinding

abstract class TripAdviserFragment : FavouritesBaseFragment(), TripRatingsAdaptor.IReviewReadMoreListener {

     /**
      * The large placeholder is shown while loading, on failure and for an empty URI, and images
      * are cached both in memory and on disk.
      */
     val options: DisplayImageOptions = DisplayImageOptions.Builder()
         .showImageOnFail(R.drawable.img_place_holder_large)
         .showImageForEmptyUri(R.drawable.img_place_holder_large)
         .showImageOnLoading(R.drawable.img_place_holder_large)
         .cacheInMemory(true)
         .cacheOnDisk(true)
         .resetViewBeforeLoading(false)
         .build()
     abstract val baseViewModel: TripAdvisorViewModel

    override fun getFavouriteBaseViewModel(): FavouritesBaseViewModel {
        return baseViewModel as FavouritesBaseViewModel
    }


    /**
     * Each emission of tripDetailData adds one more inflated layout to this container.
     */
    abstract val tripAdviserLayout: ViewGroup

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner ties the observer to the fragment's view, so it is
        // dropped when that view is destroyed.
        baseViewModel.tripDetailData.observe(viewLifecycleOwner,
            object : Observer<TripAdviserDetail?> {
                override fun onChanged(tripDetail: TripAdviserDetail?) {
                    // The container is shown and a layout is added even for a null detail; in that
                    // case only the bare carousel layout appears, because the reviews check below
                    // returns early.
                    tripAdviserLayout.visibility = View.VISIBLE

                    val childView = LayoutCommonVpBinding.inflate(
                        LayoutInflater.from(requireContext())
                    )
                    tripAdviserLayout.addView(childView.root)

                    if (tripDetail != null) {
                        val headerView = LayoutTripTotalReviewsBinding.inflate(
                            LayoutInflater.from(requireContext())
                        )

                        childView.llRatingDetails.addView(headerView.root)
                        // Hands the detail to the header's data-binding variable; the text, click
                        // and image setup that follows is done by hand.
                        headerView.tripDetail = tripDetail

                        headerView.tvReviewReadReviews.text =
                            AppConfigManager.getInstance().getConfigValue(
                                requireContext(), ConfigConstants.READ_REVIEW_LABEL
                            )
                        headerView.tvReviewWriteAReview.text =
                            AppConfigManager.getInstance().getConfigValue(
                                requireContext(), ConfigConstants.WRITE_REVIEW_LABEL
                            )
                        // Both links are read from tripDetail at click time; a null or empty URL
                        // makes the tap do nothing.
                        headerView.tvReviewReadReviews.setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                val webLink = tripDetail.webUrl
                                if (webLink == null || webLink.isEmpty()) return
                                moveToWebViewScreen(webLink)
                            }
                        })
                        headerView.tvReviewWriteAReview.setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                val writeReview = tripDetail.writeReview
                                if (writeReview == null || writeReview.isEmpty()) return
                                moveToWebViewScreen(writeReview)
                            }

                        })

                        val starUrl = tripDetail.ratingImageUrl
                        if (starUrl != null && !starUrl.isEmpty()) {
                            var url = starUrl
                            // Load the rating image over https
                            if (Uri.parse(url).scheme == "http") {
                                val uri = Uri.parse(url).schemeSpecificPart
                                url = "https:${uri}"
                            }

                            // GlideToVectorYou is used so that vector rating images can be loaded
                            // as well as bitmaps.
                            GlideToVectorYou
                                .init()
                                .with(requireContext())
                                .load(Uri.parse(url),headerView.ivTotalReviewStar)
                        }

                        // Both branches fill the same configured label by replacing the count
                        // placeholder. For example, "12" goes through the first branch and gives
                        // "12", "1" goes through the second and gives "1", and a null count gives
                        // "0". If the label is missing from the config, the text is set to null.
                        headerView.tvTotalReviews.text = if (tripDetail.numReviews != null && !tripDetail.numReviews.isEmpty() && tripDetail.numReviews.toInt() > 1) {
                            AppConfigManager.getInstance().getConfigValue(
                                requireContext(), ConfigConstants.NUMBER_OF_REVIEW_LABEL
                            )?.replace(AppConstants.REVIEW_COUNT_PLACE_HOLDER, tripDetail.numReviews)
                        } else {
                            AppConfigManager.getInstance().getConfigValue(
                                requireContext(), ConfigConstants.NUMBER_OF_REVIEW_LABEL
                            )?.replace(AppConstants.REVIEW_COUNT_PLACE_HOLDER, tripDetail.numReviews ?: "0")
                        }
                    }

                    // Reviews
                    val reviews = tripDetail?.reviews
                    // With no reviews, the header stays in place and the carousel parts are left
                    // as they were inflated.
                    if (reviews == null || reviews.isEmpty()) return
                    // The generic carousel title, divider, pager and background are hidden, so
                    // only the rating list is visible.
                    childView.vBackground.visibility = View.GONE
                    childView.tvViewAll.visibility = View.GONE
                    childView.eventTitleDivider.visibility = View.GONE
                    childView.tvEventSubTitle.visibility = View.GONE
                    childView.tvEventTitle.visibility = View.GONE
                    childView.vpCarousalCard.visibility = View.GONE
                    childView.rvCarousalCardRating.visibility = View.VISIBLE

                    // PagerSnapHelper makes each swipe settle on a single review card.
                    val linearSnapHelper = PagerSnapHelper()
                    linearSnapHelper.attachToRecyclerView(childView.rvCarousalCardRating)
                    childView.rvCarousalCardRating.layoutManager =
                        LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                    // The adapter gets a sorted copy of the reviews. Passing the fragment as the
                    // read-more listener routes review taps to onReviewClick.
                    childView.rvCarousalCardRating.adapter =
                        TripRatingsAdaptor(
                            requireContext(),
                            reviews.sortedWith(ReviewsComparator()).toMutableList(),
                            this@TripAdviserFragment
                        )
                }
            })
    }

    /**
     * Called back by TripRatingsAdaptor for a tapped review; a review without a URL is ignored.
     */
    override fun onReviewClick(item: TripReview) {
        val webLink = item.url
        if (webLink == null || webLink.isEmpty()) return
        moveToWebViewScreen(webLink)
    }

    /**
     * The URL is passed under AppConstants.WEB_URL, and the web view is added into
     * R.id.container_layout with its class name as the tag, so the hosting activity must contain
     * that view. requireActivity throws if the fragment is not attached.
     */
    private fun moveToWebViewScreen(webLink: String) {
        val webViewFrag = WebViewFragment()
        val bundle = Bundle()
        bundle.putString(AppConstants.WEB_URL, webLink)
        webViewFrag.arguments = bundle
        UINavigationUtil.addFragment(
            requireActivity(),
            webViewFrag,
            R.id.container_layout,
            webViewFrag.javaClass.simpleName
        )
    }
}
