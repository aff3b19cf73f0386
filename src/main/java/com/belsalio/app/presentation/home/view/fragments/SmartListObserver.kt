/*
 * Observes a nullable ComponentData and shows its smart list items in a horizontal ViewPager2 with
 * a View all link, appended once to the fragment's events layout. The fragment's smartBinding
 * field records whether the pager exists. The first non-empty emission inflates and configures it,
 * works out the item limit and decides whether the link shows. The fragment is passed twice to
 * SmartListCommonAdaptor, so it must fit both parameter types. Null data or a null or empty list
 * changes nothing.
 */
package com.belsalio.app.presentation.home.view.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.animations.AnimationPageTransformer
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonVpBinding

import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

class SmartListObserver(val fragment: NavExploreFragment) : Observer<ComponentData?> {
    override fun onChanged(data: ComponentData?) {
        data?.let {
            if (data.smartListItems.isNullOrEmpty()){
                return
            }
            // Later emissions keep the first adapter with its title and screen name, the
            // transformers and the View all visibility and text; they change only the items and
            // the click listener.
            if (fragment.smartBinding == null){
                fragment.smartBinding =
                    LayoutCommonVpBinding.inflate(LayoutInflater.from(fragment.context))
                //add view
                val linearLayout =  fragment.requireView().findViewById<LinearLayout>(R.id.events_linear_layout)
                linearLayout.addView(fragment.smartBinding!!.root)
                //bind data
                fragment.smartBinding!!.info = data
                // The limit is resolved in order: the component's own limit, then the
                // CAROUSEL_DEFAULT_LIMIT config value, then DEFAULT_LIMIT. Any exception, such as
                // "ten" failing to parse as an integer, leaves DEFAULT_LIMIT.
                var limit = AppConstants.DEFAULT_LIMIT
                try {
                    limit = (data.limit?.value
                        ?: AppConfigManager.getInstance().getConfigValue(fragment.requireContext(),
                            ConfigConstants.CAROUSEL_DEFAULT_LIMIT)
                        ?: AppConstants.DEFAULT_LIMIT.toString()).toInt()

                }catch (e: Exception){
                    //limit set to default
                }
                data.smartListItems?.let {
                    // View all shows only when the list has reached the limit, totalResults is
                    // larger than the list and a see-more text exists. With limit 10, 10 items and
                    // totalResults 25 it shows; with totalResults 10 or missing (treated as 0) it
                    // stays hidden.
                    if (it.size >= limit && it.size < (data.totalResults?:0) &&
                        data.seeMore?.value?.text.isNullOrEmpty().not()){
                        fragment.smartBinding!!.tvViewAll.visibility =  View.VISIBLE
                        fragment.smartBinding!!.tvViewAll.text  =  data.seeMore?.value?.text
                    }else{
                        fragment.smartBinding!!.tvViewAll.visibility =  View.GONE
                    }
                    // Keeps up to three pages on each side of the current one bound and laid out.
                    fragment.smartBinding!!.vpCarousalCard.offscreenPageLimit = 3
                    fragment.smartBinding!!.vpCarousalCard.orientation =
                        ViewPager2.ORIENTATION_HORIZONTAL
                    // The transformers run in the order they are added: first the 8 dp margin
                    // between pages, then the homepage animation.
                    val compositePageTransformer = CompositePageTransformer()
                    compositePageTransformer.addTransformer(
                        MarginPageTransformer(AppUtil.dpToPx(8f,
                            fragment.requireContext()).toInt()))
                    compositePageTransformer.addTransformer(AnimationPageTransformer(EventConstants.SCREEN_LANDING_HOMEPAGE))
                    fragment.smartBinding!!.vpCarousalCard.setPageTransformer(compositePageTransformer)

                    fragment.smartBinding!!.vpCarousalCard.adapter = SmartListCommonAdaptor(
                        fragment.requireContext(),
                        RecyclerView.NO_ID.toInt(), fragment,
                        fragment, data.title?.value,
                        EventConstants.SCREEN_LANDING_HOMEPAGE
                    )
                    (fragment.smartBinding!!.vpCarousalCard.adapter as SmartListCommonAdaptor).updateAdapter(
                        it
                    )
                    // Later emissions set the listener again with their own data.
                    fragment.smartBinding!!.tvViewAll.setOnClickListener(
                        SmartListViewAllClickListener(this,
                            data.title?.value, data)
                    )
                }
            }else{
                (fragment.smartBinding!!.vpCarousalCard.adapter as SmartListCommonAdaptor).updateAdapter(
                    data.smartListItems!!
                )
                fragment.smartBinding!!.tvViewAll.setOnClickListener(
                    SmartListViewAllClickListener(this, data.title?.value, data))
            }
        }

    }

}
