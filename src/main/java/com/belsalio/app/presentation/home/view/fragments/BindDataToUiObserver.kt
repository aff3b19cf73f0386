/*
 * Builds and refreshes the editorial carousel section of a NavExploreFragment from each
 * ComponentData emission. The first emission with items inflates a binding, stores it on the
 * fragment, appends it to the events layout and sets up a two-row horizontal carousel; later
 * emissions only hand the new list to the existing adapter. Tapping a tile whose item has an id
 * logs analytics and an Adjust event, then broadcasts the see-and-do action with that id, while
 * the view-all label broadcasts the same action without one.
 */
package com.belsalio.app.presentation.home.view.fragments

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAdjustEvent
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.customViews.adaptor.CarousalCommonAdaptor
import com.belsalio.app.corePlatform.customViews.adaptor.itemtype.CarousalCommonItemType
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.presentation.common.listener.IItemClickListerener
import com.norrito.android.R
import com.norrito.android.databinding.LayoutCommonRecyclerViewBinding

/**
 * The fragment's editorialBinding acts as state shared across emissions: null means the section
 * has not been built yet, so the build branch runs once per binding.
 */
class BindDataToUiObserver(private val fragment: NavExploreFragment) : Observer<ComponentData?> {
    override fun onChanged(editorialData: ComponentData?) {
        // A null or empty list does nothing, so a section already on screen keeps its previous
        // items.
        if (!editorialData?.carouselItemsList.isNullOrEmpty()) {
            if (fragment.editorialBinding == null) {
                fragment.editorialBinding =
                    LayoutCommonRecyclerViewBinding.inflate(LayoutInflater.from(fragment.context))
                // The fragment's view must already exist here, since the !! throws otherwise; the
                // section is appended after whatever the layout already holds.
                fragment.view!!.findViewById<LinearLayout>(R.id.events_linear_layout)
                    .addView(fragment.editorialBinding!!.root)
                // The bound info and the view-all label are set only at creation; later emissions
                // change the list and the click listener but not these.
                fragment.editorialBinding!!.info = editorialData
                if (!editorialData?.iconLink?.value?.text.isNullOrEmpty()) {
                    fragment.editorialBinding!!.tvViewAll.visibility = (View.VISIBLE)
                    fragment.editorialBinding!!.tvViewAll.text = editorialData?.iconLink?.value?.text
                } else {
                    fragment.editorialBinding!!.tvViewAll.visibility = (View.GONE)
                }
                // Span count 2 on a horizontal grid gives two rows that scroll sideways, filled
                // column by column, so 5 items take 3 columns.
                fragment.editorialBinding!!.rvCarousalCard.layoutManager =
                    GridLayoutManager(fragment.context, 2, RecyclerView.HORIZONTAL, false)
                fragment.editorialBinding!!.rvCarousalCard.adapter = CarousalCommonAdaptor(
                    fragment.requireContext(), -1,
                    CarousalCommonItemType.EDITORIAL_TYPE,
                    fragment,
                    object : IItemClickListerener {
                        override fun onItemClick(
                            item: CarouselItems,
                            image: ImageView?,
                            title: TextView?,
                            favourite: ImageView?,
                            distance: TextView?
                        ) {
                            // Tiles whose item has a null id send no analytics and no broadcast.
                            item.id?.let {
                                HandleAnalyticsEvent.sendSeeandDobuttonEvent(EventConstants.SCREEN_LANDING_HOMEPAGE, EventConstants.SEEANDDOEVENTNAME)
                                val param = HashMap<String, String>()
                                param[EventConstants.APP_LANGUAGE] =
                                    AppUtil.getAnalyticsLanguage()
                                param[EventConstants.COUNTRY] =
                                    LocationUtils.getCountryCode(
                                        HandleAnalyticsEvent.mContext as BaseActivity
                                    )
                                param[EventConstants.SCREEN_NAME] =
                                    "screen_" + EventConstants.SCREEN_LANDING_HOMEPAGE
                                param[EventConstants.SECTIONNAME] =
                                    "section_" + EventConstants.SCREEN_LANDING_HOMEPAGE
                                // If the title view is null, toString on the null text yields the
                                // string "null".
                                param[EventConstants.TILENAME] = title?.text.toString()
                                // The param map goes to Adjust under a fixed event token.
                                HandleAdjustEvent.sendAdjustEvent("ritjmt", param)
                                val intent =
                                    Intent(AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST)
                                // Unlike the view-all broadcast below, this one carries the tapped
                                // item's id.
                                intent.putExtra(AppConstants.KEY_ITEM_ID, it)
                                fragment.requireContext().sendBroadcast(intent)
                            }
                        }
                    },
                    editorialData?.title?.value,
                    EventConstants.SCREEN_LANDING_HOMEPAGE
                )
                (fragment.editorialBinding!!.rvCarousalCard.adapter as CarousalCommonAdaptor)
                    .updateAdapter(editorialData?.carouselItemsList as List<CarouselItems>)

            } else {
                (fragment.editorialBinding!!.rvCarousalCard.adapter as CarousalCommonAdaptor)
                    .updateAdapter(editorialData?.carouselItemsList as List<CarouselItems>)
            }
            // The view-all listener is set again on every non-empty emission, replacing the
            // previous one, so the title it reports comes from the latest data.
            var title: String? = null
            title = editorialData?.title?.value
            fragment.editorialBinding!!.tvViewAll.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {


                    HandleAnalyticsEvent.sendSeeandDobuttonEvent(EventConstants.SCREEN_LANDING_HOMEPAGE, EventConstants.SEEANDDOEVENTNAME)

                    // A null title is reported as EMPTY_STRING.
                    HandleAnalyticsEvent.sendViewallbuttonEvent(EventConstants.SCREEN_LANDING_HOMEPAGE,title ?: AppConstants.EMPTY_STRING)
                    val intent = Intent(AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST)
                    fragment.requireContext().sendBroadcast(intent)
                }

            })
        }
    }
}
