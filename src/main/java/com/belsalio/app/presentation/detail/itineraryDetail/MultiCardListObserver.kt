/*
 * Builds the dark multi-card carousel section of the itinerary detail screen the first time
 * non-empty carousel data arrives, and on later emissions only refreshes the carousel list. The
 * first pass inflates the binding into the section layout, sets up the view-all link, and
 * configures the ViewPager2 with its transformers and adapter. It then offsets the section by
 * translation and scale and installs a scroll listener on the detail scroll view. The binding and
 * the scroll bounds live on the fragment, so they persist across emissions.
 */
package com.belsalio.app.presentation.detail.itineraryDetail

import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.animations.AnimationPageTransformer
import com.belsalio.app.corePlatform.customViews.adaptor.CarousalCommonAdaptor
import com.belsalio.app.corePlatform.customViews.adaptor.itemtype.CarousalCommonItemType
import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.presentation.common.commoninterface.IFavouriteClickListerener
import com.belsalio.app.presentation.common.listener.IItemClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonVpDarkBinding

class MultiCardListObserver(val fragment: ItineraryDetailFragment) :
    Observer<ComponentData?> {
    override fun onChanged(data: ComponentData?) {
        // Null or empty data changes nothing, and an already built section keeps its old items.
        if (!data?.carouselItemsList.isNullOrEmpty()) {
            fragment.requireView().findViewById<LinearLayout>(R.id.layout_multi_card_list).visibility = View.VISIBLE
            // The binding doubles as the built flag, so inflation and setup run only while the
            // fragment has no binding yet.
            if (fragment.multiCardListBinding == null) {
                fragment.multiCardListBinding =
                    LayoutCommonVpDarkBinding.inflate(LayoutInflater.from(fragment.requireContext()))
                fragment.requireView().findViewById<LinearLayout>(R.id.layout_multi_card_list)
                    .addView(fragment.multiCardListBinding!!.root)
                fragment.multiCardListBinding?.info = data

                fragment.multiCardListBinding?.tvViewAll?.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.colorLightBackGround
                    )
                )
                // Shows the view-all link only when the CTA has text; the same rule is applied
                // again further down.
                if (!data?.ctaComponent?.value?.text.isNullOrEmpty()){
                    fragment.multiCardListBinding?.tvViewAll?.visibility = View.VISIBLE
                    fragment.multiCardListBinding?.tvViewAll?.text =  data?.ctaComponent?.value?.text
                }
                    else{
                        fragment.multiCardListBinding?.tvViewAll?.visibility = View.GONE
                }

                val mPinnedViewPager = fragment.multiCardListBinding?.vpCarousalCard
                // Keeps three pages on each side of the current one laid out, so neighbouring
                // cards are ready while swiping.
                mPinnedViewPager?.offscreenPageLimit = 3
                mPinnedViewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                val compositePageTransformer = CompositePageTransformer()
                // Page gap of 8 dp, converted to whole pixels for the current screen.
                compositePageTransformer.addTransformer(
                    MarginPageTransformer(
                        AppUtil
                            .dpToPx(8f, fragment.requireContext()).toInt()
                    )
                )
                compositePageTransformer.addTransformer(
                    AnimationPageTransformer(
                        EventConstants.SCREEN_ITINERARY_DETAIL
                    )
                )
                mPinnedViewPager?.setPageTransformer(compositePageTransformer)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Stops the pager from joining nested scrolling with the enclosing scroll
                    // view.
                    mPinnedViewPager?.isNestedScrollingEnabled = false
                }
                // The adapter starts empty and is filled just below with the carousel items,
                // filtered by listWithoutSelectedDetails against the fragment's current item id.
                // The item list is cast to ArrayList in both branches, so a different list type
                // throws.
                mPinnedViewPager?.adapter = CarousalCommonAdaptor(
                    fragment.requireContext(),
                    -1,
                    CarousalCommonItemType.MULTI_CARD_LIST_TYPE_2,
                    fragment,
                    fragment,
                    data?.title?.value,
                    EventConstants.SCREEN_ITINERARY_DETAIL,
                    CarousalCardViewTwoAttributes.DARK_MODE
                )

                // The listener gets the CTA id and the title. Either may be null.
                fragment.multiCardListBinding?.tvViewAll?.setOnClickListener(
                    MultiCardViewAllClickListener(this, data?.ctaComponent?.value?.id, data?.title?.value)
                )

                //need to refresh the data list over here
                (mPinnedViewPager?.adapter as CarousalCommonAdaptor).updateAdapter(
                    AppUtil.listWithoutSelectedDetails(
                        fragment.getMItemId(),
                        data?.carouselItemsList as ArrayList<CarouselItems>
                    )
                )

                // Moves the dark layout upward by its measured height plus the 80dp dimension. For
                // example, a height of 300 px and a dimension of 200 px give a translationY of
                // -500.
                fragment.multiCardListBinding?.mainDarkLayout!!.translationY =
                    -(fragment.multiCardListBinding?.mainDarkLayout!!.measuredHeight + fragment.resources.getDimension(
                        R.dimen._80dp
                    ))
                // Narrows the layout to 90% of its width around its pivot.
                fragment.multiCardListBinding?.mainDarkLayout!!.scaleX = 0.90f
                // A fresh Rect is kept on the fragment; getHitRect fills it with the scroll view's
                // bounds in its parent's coordinates.
                fragment.scrollBounds = Rect()
                fragment.requireView().findViewById<NestedScrollView>(R.id.scrolls_itinerary)
                    .getHitRect(fragment.scrollBounds)
                // Repeats the CTA text check made earlier, so the link's visibility does not
                // change here.
                fragment.multiCardListBinding?.tvViewAll?.visibility =
                    if (data?.ctaComponent?.value?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                fragment.multiCardListBinding?.tvEventSubTitle?.visibility = View.VISIBLE
                fragment.multiCardListBinding?.vpCarousalCard?.visibility = View.VISIBLE
                // Registered last, once the layout has been offset and the bounds captured; the
                // listener receives this observer.
                fragment.requireView().findViewById<NestedScrollView>(R.id.scrolls_itinerary)
                    .setOnScrollChangeListener(MultiCardScrollListener(this))
            } else {
                //need to refresh the data list over here
                (fragment.multiCardListBinding?.vpCarousalCard?.adapter as CarousalCommonAdaptor).updateAdapter(
                    AppUtil.listWithoutSelectedDetails(
                        fragment.getMItemId(),
                        data?.carouselItemsList as ArrayList<CarouselItems>
                    )
                )
            }
        }
    }
}
