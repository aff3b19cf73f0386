/*
 * Builds and refreshes a dark, horizontally paged carousel section on the event detail fragment
 * from each ComponentData emission. It acts only when the list has items and the fragment's
 * overview tab is selected. The first such emission inflates the layout and stores its binding on
 * the fragment. It then sets up the view-all link, page transformers and adapter, records the
 * scroll view's bounds, and attaches a scroll listener. Later emissions find the binding already
 * set and only give the existing adapter the new list. State is shared through the fragment's
 * nearYouBinding, scrollBounds and itemId.
 */
package com.belsalio.app.presentation.detail.eventDetail

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.animations.AnimationPageTransformer
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.adaptor.EventCommonAdaptor
import com.belsalio.app.corePlatform.customViews.scrollView.CustomScrollView
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonVpDarkBinding

import java.util.ArrayList

class NearYouDataObserver(val fragment: EventDetailFragment) : Observer<ComponentData> {
    override fun onChanged(info: ComponentData) {
        // An empty or null smartListItems, or any other tab being selected, skips the whole
        // update, including the adapter refresh.
        info?.takeIf { !it.smartListItems.isNullOrEmpty() && fragment.isOverViewTabSelected }
            ?.let { info ->
                fragment.requireView().findViewById<View>(R.id.v_layout).visibility = View.VISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.events_linear_layouts).visibility = View.VISIBLE
                // The binding on the fragment marks the section as built. While it stays non-null,
                // the views, listeners and transformers are not created again.
                if (fragment.nearYouBinding == null) {
                    fragment.nearYouBinding = LayoutCommonVpDarkBinding.inflate(LayoutInflater.from(fragment.context))
                    fragment.requireView().findViewById<LinearLayout>(R.id.events_linear_layouts).addView(fragment.nearYouBinding!!.root)
                    fragment.nearYouBinding!!.info = info
                    // The limit comes from info.limit first, then the CAROUSEL_DEFAULT_LIMIT
                    // config value, then AppConstants.DEFAULT_LIMIT.
                    val limit = try {
                        (info.limit?.value
                            ?: AppConfigManager.getInstance()
                                .getConfigValue(fragment.requireContext(), ConfigConstants.CAROUSEL_DEFAULT_LIMIT)
                            ?: AppConstants.DEFAULT_LIMIT.toString()).toInt()
                    } catch (e: Exception) {
                        // Any failure, such as a value that is not a number, falls back to
                        // DEFAULT_LIMIT.
                        AppConstants.DEFAULT_LIMIT
                    }
                    // The link appears only when enough items are shown, the server has more, and
                    // link text exists. With limit 10, 10 items and totalResults 25, it is shown.
                    // With totalResults null, it counts as 0 and the link is hidden.
                    if (info.smartListItems!!.size >= limit && info.smartListItems!!.size < (info.totalResults ?: 0) && !info.seeMore?.value?.text.isNullOrEmpty())  {
                        fragment.nearYouBinding!!.tvViewAll.visibility = View.VISIBLE
                        fragment.nearYouBinding!!.tvViewAll.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorLightBackGround))
                        fragment.nearYouBinding!!.tvViewAll.text = info.seeMore?.value?.text!!
                    } else fragment.nearYouBinding!!.tvViewAll.visibility = View.GONE
                    fragment.nearYouBinding!!.tvEventSubTitle.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorWhite))
                    // The listener is attached even when the link is hidden. It receives this
                    // observer and the emission that built the section.
                    fragment.nearYouBinding!!.tvViewAll.setOnClickListener(NearYouViewAllClickListener(this, info))
                    // Three pages on each side stay attached, so neighbouring cards are laid out
                    // and the transformers reach them.
                    fragment.nearYouBinding!!.vpCarousalCard.offscreenPageLimit = 3
                    fragment.nearYouBinding!!.vpCarousalCard.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    val compositePageTransformer = CompositePageTransformer()
                    // An 8dp gap, converted to pixels, is applied first, then the screen-specific
                    // animation transformer, in the order added.
                    compositePageTransformer.addTransformer(MarginPageTransformer(AppUtil.dpToPx(8f, fragment.requireContext()).toInt()))
                    compositePageTransformer.addTransformer(AnimationPageTransformer(EventConstants.SCREEN_EVENT_DETAIL))
                    fragment.nearYouBinding!!.vpCarousalCard.setPageTransformer(compositePageTransformer)
                    fragment.nearYouBinding!!.vpCarousalCard.adapter = EventCommonAdaptor(fragment.requireContext(), -1, fragment,
                            EventCommonAdaptor.ITEM_TYPE_RUN_TIME_DECIDED, fragment, info.title?.value, EventConstants.SCREEN_EVENT_DETAIL,
                            isDarkMode = true)
                    (fragment.nearYouBinding!!.vpCarousalCard.adapter as EventCommonAdaptor).updateAdapter(AppUtil.listWithoutSelectedItem(fragment.itemId, info.smartListItems as ArrayList<SmartListItems>))
                    fragment.nearYouBinding!!.mainDarkLayout.scaleX = 0.9f
                    // The section starts at 90% width and shifted upward by its measured height
                    // plus the _80dp dimension, negated.
                    fragment.nearYouBinding!!.mainDarkLayout.translationY = -(fragment.nearYouBinding!!.mainDarkLayout.measuredHeight + fragment.resources.getDimension(R.dimen._80dp))
                    fragment.scrollBounds = Rect()
                    // The scroll view's hit rectangle, in its parent's coordinates, is stored on
                    // the fragment before the scroll listener is attached below.
                    fragment.requireView().findViewById<CustomScrollView>(R.id.scrolls_event).getHitRect(fragment.scrollBounds)
                    fragment.nearYouBinding!!.tvEventSubTitle.visibility = View.VISIBLE
                    fragment.nearYouBinding!!.vpCarousalCard.visibility = View.VISIBLE
                    // The scroll listener is given this observer, not the fragment, so it reaches
                    // the binding and bounds through fragment.
                    fragment.requireView().findViewById<CustomScrollView>(R.id.scrolls_event).setOnScrollChangeListener(NearYouScrollListener(this))
                } else {
                    (fragment.nearYouBinding!!.vpCarousalCard.adapter as EventCommonAdaptor).updateAdapter(AppUtil.listWithoutSelectedItem(fragment.itemId, info.smartListItems as ArrayList<SmartListItems>))
                }
            }
    }
}
