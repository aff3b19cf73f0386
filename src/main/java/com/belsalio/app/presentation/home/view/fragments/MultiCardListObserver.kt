/*
 * Turns each emitted ComponentData that has a carousel list into a horizontal card pager inside
 * the host fragment's events layout. The fragment's multiCardListBinding is the shared state and
 * also serves as the first-time flag. On the first such emission, the binding is inflated and
 * attached, and the header, View All link, pager transformers and adapter are set up, and then the
 * list is handed to the adapter. Later emissions skip that setup and only replace the adapter's
 * items, so the view is added once. Emissions with no carousel list are ignored.
 */
package com.belsalio.app.presentation.home.view.fragments

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.animations.AnimationPageTransformer
import com.belsalio.app.corePlatform.customViews.adaptor.CarousalCommonAdaptor
import com.belsalio.app.corePlatform.customViews.adaptor.itemtype.CarousalCommonItemType
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonVpBinding

class MultiCardListObserver(val fragment: NavExploreFragment) :
    Observer<ComponentData?> {
    override fun onChanged(data: ComponentData?) {
        // A null payload or a null list leaves the view untouched, including any carousel already
        // shown.
        if (data?.carouselItemsList != null) {
            // The null binding marks the first time, so the layout is inflated and added to the
            // container just once.
            if (fragment.multiCardListBinding == null) {
                fragment.multiCardListBinding =
                    LayoutCommonVpBinding.inflate(LayoutInflater.from(fragment.context))
                fragment.view!!.findViewById<LinearLayout>(R.id.events_linear_layout)
                    .addView(fragment.multiCardListBinding!!.root)
                fragment.multiCardListBinding!!.info = data
                // The link is shown only for a non-empty CTA text, and a null or empty text hides
                // it.
                data.ctaComponent?.value?.text?.takeIf { it.isNotEmpty() }?.let {
                    fragment.multiCardListBinding!!.tvViewAll.visibility = View.VISIBLE
                    fragment.multiCardListBinding!!.tvViewAll.text =
                        data.ctaComponent?.value?.text
                } ?: run {
                    fragment.multiCardListBinding!!.tvViewAll.visibility = View.GONE
                }
                // Three pages on each side of the current one are kept created.
                fragment.multiCardListBinding!!.vpCarousalCard.offscreenPageLimit = 3
                fragment.multiCardListBinding!!.vpCarousalCard.orientation =
                    ViewPager2.ORIENTATION_HORIZONTAL
                // The 8dp value is turned into pixels and truncated by toInt to set the gap
                // between adjacent pages.
                val nextItemVisibleOffset = (AppUtil.dpToPx(8f, fragment.requireContext()))
                val transformer = CompositePageTransformer()
                transformer.addTransformer(MarginPageTransformer(nextItemVisibleOffset.toInt()))
                transformer.addTransformer(AnimationPageTransformer(EventConstants.SCREEN_LANDING_HOMEPAGE))
                fragment.multiCardListBinding!!.vpCarousalCard.setPageTransformer(transformer)
                // This View property needs API 21, hence the version check, and turning it off
                // keeps the pager out of nested scrolling with its parents.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    fragment.multiCardListBinding!!.vpCarousalCard.isNestedScrollingEnabled =
                        false
                }

                fragment.multiCardListBinding!!.vpCarousalCard.adapter =
                    CarousalCommonAdaptor(
                        fragment.requireContext(),
                        -1,
                        CarousalCommonItemType.MULTI_CARD_LIST_TYPE_2,
                        fragment,
                        fragment,
                        data.title?.value,
                        EventConstants.SCREEN_LANDING_HOMEPAGE
                    )


                // This observer is passed with the title and full data so the click handler can
                // reach the fragment and the payload.
                fragment.multiCardListBinding!!.tvViewAll.setOnClickListener(
                    MultiCardClickListener(
                        this, data.title?.value, data
                    )
                )
                (fragment.multiCardListBinding!!.vpCarousalCard.adapter as CarousalCommonAdaptor).updateAdapter(
                    data.carouselItemsList!!
                )
            } else {
                (fragment.multiCardListBinding!!.vpCarousalCard.adapter as CarousalCommonAdaptor).updateAdapter(
                    data!!.carouselItemsList!!
                )
            }
        }
    }
}
