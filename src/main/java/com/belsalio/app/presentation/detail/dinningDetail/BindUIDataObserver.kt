/*
 * Fills a dark carousel of list items on the dining detail fragment whenever the observed
 * ComponentData has a non-empty list. The first such emission does the full setup. It inflates the
 * carousel binding into the events container, decides whether View All shows, configures the
 * ViewPager2 and attaches the click and scroll listeners. Later emissions only pass the new list
 * to the existing adapter. State lives on the fragment: a non-null smartBinding means setup is
 * done, and scrollBounds holds the scroll view's hit rectangle.
 */
package com.belsalio.app.presentation.detail.dinningDetail

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.animations.AnimationPageTransformer
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.corePlatform.customViews.adaptor.SmartListCommonAdaptor
import com.belsalio.app.corePlatform.customViews.cardview.CarousalCardViewTwoAttributes
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.presentation.common.listener.ICarouselItemsClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonVpDarkBinding

class BindUIDataObserver (val owner:DinningDetailFragment): Observer<ComponentData> {

    override fun onChanged(data: ComponentData) {
            if(data?.smartListItems!=null && data.smartListItems!!.isNotEmpty()) {
                owner.requireView().findViewById<LinearLayout>(R.id.events_linear_layout).visibility = View.VISIBLE

                // smartBinding is null only before the first non-empty emission, so the limit,
                // View All state and listeners are decided from that first data alone.
                if (owner.smartBinding == null) {
                    owner.smartBinding =
                        LayoutCommonVpDarkBinding.inflate(LayoutInflater.from(owner.requireContext()))
                    owner.requireView().findViewById<LinearLayout>(R.id.events_linear_layout).addView(owner.smartBinding!!.root)

                    owner.smartBinding!!.info = data
                    //Handle View All component visibility based on response
                    var limitInt: Int = AppConstants.DEFAULT_LIMIT
                    try {
                        // The limit comes from the response first, then from the app config value,
                        // then from AppConstants.DEFAULT_LIMIT.
                        var limitVal:String? = data.limit?.value
                        if(limitVal == null){
                            limitVal = AppConfigManager.getInstance().getConfigValue(owner.requireContext(), ConfigConstants.CAROUSEL_DEFAULT_LIMIT)
                        }
                        // A value that will not parse as an Int throws, the catch swallows it, and
                        // limitInt keeps the default.
                        limitInt = ( limitVal ?: "${AppConstants.DEFAULT_LIMIT}").toInt()
                    }catch (e:Exception){
                        // Unparsable limit: keep the default
                    }

                    // View All shows only if the page is full, the server has more results and a
                    // link text exists. For example, a limit of 10 with 10 items, totalResults 25
                    // and non-empty text shows it. With 9 items, or with a null totalResults (read
                    // as 0), it stays hidden.
                    val showViewAll = (data.smartListItems!!.size >= limitInt)
                        && (data.smartListItems!!.size < (data.totalResults ?: 0)) && data.seeMore?.value?.text?.isNotEmpty() == true
                    if (showViewAll) {
                        owner.smartBinding!!.tvViewAll.visibility = View.VISIBLE
                        owner.smartBinding!!.tvViewAll.text = data.seeMore?.value?.text!!
                    }else{
                        owner.smartBinding!!.tvViewAll.visibility = View.GONE
                    }

                    //Handles Child component data and visibility
                    owner.smartBinding!!.vpCarousalCard.offscreenPageLimit = 3
                    owner.smartBinding!!.vpCarousalCard.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                    val transformerViewPager = CompositePageTransformer()
                    // The 8dp margin is converted to pixels for the current screen density.
                    transformerViewPager.addTransformer(MarginPageTransformer(AppUtil.dpToPx(8F, owner.requireContext()).toInt()))
                    transformerViewPager.addTransformer(AnimationPageTransformer(EventConstants.SCREEN_DINING_DETAIL))
                    owner.smartBinding!!.vpCarousalCard.setPageTransformer(transformerViewPager)
                    // Any owner that lacks either listener interface makes these casts throw.
                    val adapter =
                        SmartListCommonAdaptor(
                            owner.requireContext(),
                            -1,
                            owner as SmartListCommonAdaptor.IFavouriteClickListerener,
                            owner as ICarouselItemsClickListerener,
                            data.title?.value,
                            EventConstants.SCREEN_DINING_DETAIL,
                            CarousalCardViewTwoAttributes.DARK_MODE
                        )
                    owner.smartBinding!!.vpCarousalCard.adapter = adapter
                    owner.smartBinding!!.tvViewAll.setOnClickListener(SeeMoreClickListener(owner, data))

                    (owner.smartBinding!!.vpCarousalCard.adapter as SmartListCommonAdaptor).updateAdapter(AppUtil.listWithoutSelectedItem(owner.getItemId(), (data.smartListItems as ArrayList<SmartListItems>)))
                    // Moves the dark layout up by its measured height plus the _80dp dimension and
                    // narrows it to 90% width. If the view has not been measured yet, the offset
                    // is just the dimension.
                    owner.smartBinding!!.mainDarkLayout.translationY =  -(owner.smartBinding!!.mainDarkLayout.measuredHeight + (owner.resources.getDimension(R.dimen._80dp)))
                    owner.smartBinding!!.mainDarkLayout.scaleX = 0.9F

                    // The scroll view's hit rectangle is captured once here and kept on the
                    // fragment.
                    owner.scrollBounds = Rect()
                    owner.requireView().findViewById<NestedScrollView>(R.id.scrolls).getHitRect(owner.scrollBounds)
                    owner.smartBinding!!.tvViewAll.visibility = if (showViewAll) View.VISIBLE else View.GONE
                    owner.smartBinding!!.tvEventSubTitle.visibility = View.VISIBLE
                    owner.smartBinding!!.vpCarousalCard.visibility = View.VISIBLE

                    // The scroll listener is registered only during first-time setup, so it is
                    // never added twice.
                    owner.requireView().findViewById<NestedScrollView>(R.id.scrolls).setOnScrollChangeListener(ScrollChangeListener(owner))

                }
                else{
                    (owner.smartBinding!!.vpCarousalCard.adapter as SmartListCommonAdaptor).updateAdapter(AppUtil.listWithoutSelectedItem(
                        owner.getItemId(),
                        (data.smartListItems as ArrayList<SmartListItems>)))
                }
            }
    }
}
