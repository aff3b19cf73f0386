/*
 * Reacts to each PageFieldsData emission by filling EventDetailFragment's fields and, on the first
 * emission for a view, building the tabbed pager. That first pass creates an ItineraryAdapter and
 * adds an overview page whose arguments carry the page data and the fragment's related lists. It
 * then adds optional listing and web pages, attaches the adapter and wires the TabLayout to it.
 * Because the adapter is set inside that pass, later emissions skip it and only refresh the
 * more-info link, the countdown, the tickets and the favourite and like state.
 */
package com.belsalio.app.presentation.detail.eventDetail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.nostra13.universalimageloader.core.ImageLoader
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.configurations.AppConfigManager
import com.belsalio.app.corePlatform.configurations.ConfigConstants
import com.belsalio.app.presentation.seeAndDo.adapter.ItineraryAdapter
import com.belsalio.app.corePlatform.customViews.viewPager.CustomPager
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.webview.WebViewFragment
import com.belsalio.app.domain.model.dataModel.common.PageFieldsData
import com.norrito.android.R
import java.io.Serializable

class PageFieldsObserver(val detailFragment: EventDetailFragment) : Observer<PageFieldsData> {
    override fun onChanged(pageFieldsData: PageFieldsData) {
        with(detailFragment) {
            // Set on every emission, unlike the fields assigned inside the adapter guard below.
            moreInfoUrl=(pageFieldsData.moreInfo?.value)
            val customPages = requireView().findViewById<CustomPager>(R.id.custom_view_pager)
            // A null adapter means the pager is not built yet; the adapter is assigned later in
            // this same block, so the block runs once per view.
            if (customPages.adapter == null) {
                eventName = pageFieldsData.name?.value
                itemName = pageFieldsData.name?.value
                pagedesc=pageFieldsData.description?.value
                pageTitle=(pageFieldsData.name?.value)
                // Pages are added to this adapter before it is attached to the pager.
                commonAdaptor= ItineraryAdapter(requireContext(), childFragmentManager)

                val mViewPager = requireView().findViewById<View>(R.id.v_pager)
                mViewPager!!.visibility = View.VISIBLE
                type=(pageFieldsData.contentType)
                val eventDetailAbout: Fragment =
                    EventDetailAbout()
                val bundle = Bundle()
                // The overview page gets the whole page data plus the item and event ids through
                // its arguments.
                bundle.putSerializable(AppConstants.CONSTANT_DATA, pageFieldsData)
                bundle.putString(AppConstants.KEY_ITEM_ID, itemId)
                bundle.putString(AppConstants.KEY_EVENT_ID, eventId)
                // A cast to non-null Serializable throws when the list is null or not
                // Serializable; the error is logged and the key is left out of the bundle.
                try {
                    bundle.putSerializable("KEY_FLEXI_VISUAL", flexiVisualList as Serializable)
                } catch (e: Exception) {
                    VADLog.error(e)
                }
                try {
                    bundle.putSerializable("KEY_ARTICLE",
                        articleDataList as Serializable)
                } catch (e: Exception) {
                    VADLog.error(e)
                }
                // Map and ticket lists are added only when present, and tickets only when
                // non-empty, so the overview page may find these keys absent.
                if (mapLatLngtList != null) bundle.putSerializable(AppConstants.ABOUT_MAP_LIST,
                    mapLatLngtList as Serializable)
                if (mBuyTicketList != null && mBuyTicketList!!.size > 0) bundle.putSerializable(
                    AppConstants.BUY_TICKET_LIST,
                    mBuyTicketList as Serializable
                )
                // The header image loads at most once: the flag is cleared just before loading,
                // but only when a thumbnail value exists.
                if (isDatatobeSet) {
                    if (!pageFieldsData.thumbnailImageUrl?.value.isNullOrEmpty()) {
                        isDatatobeSet=false
                        // The value is used as is when it starts with https in any case or when
                        // imageDisplay() starts with http; otherwise a value such as /img/a.jpg is
                        // prefixed with the content host.
                        if (pageFieldsData.thumbnailImageUrl?.value?.startsWith("https",
                                true) == true || pageFieldsData.imageDisplay().startsWith("http",
                                true)
                        ) {
                            imageUrl = pageFieldsData.thumbnailImageUrl?.value!!
                        } else {
                            // Relative thumbnail paths are resolved against the content host
                            imageUrl = "https://content.example${pageFieldsData.thumbnailImageUrl?.value}"
                        }
                        ImageLoader.getInstance().displayImage(imageUrl,
                            requireView().findViewById<View>(R.id.img_collapse_view) as ImageView,
                            options)
                    }
                }

                eventDetailAbout.arguments = bundle
                // The overview page is always the first tab, titled from the EVENT_OVERVIEW_KEY
                // config value.
                commonAdaptor!!.addFrag(eventDetailAbout,
                    AppConfigManager.getInstance()
                        .getConfigValue(requireContext(), ConfigConstants.EVENT_OVERVIEW_KEY)
                )

                // A non-empty smart list shows the tabs and adds an event listing page right after
                // the overview.
                if (!umbrellaEventSmartList.isNullOrEmpty()) {
                    requireView().findViewById<TabLayout>(R.id.tabs_layout)!!.visibility = View.VISIBLE
                    val eventListingFragment = EventListingFragment()
                    val mBundle = Bundle()
                    mBundle.putSerializable(AppConstants.EVENT_LIST, umbrellaEventSmartList as Serializable?)
                    eventListingFragment.arguments = mBundle
                    commonAdaptor!!.addFrag(eventListingFragment,
                        AppConfigManager.getInstance()
                            .getConfigValue(requireContext(), ConfigConstants.EVENT_LISTING)
                    )
                }
                // Each umbrella entry with a non-empty key becomes a web page tab titled by that
                // key and loading its url; entries with a null or empty key are skipped.
                if (!umbrellaEventArray.isNullOrEmpty()) {
                    requireView().findViewById<TabLayout>(R.id.tabs_layout)!!.visibility = View.VISIBLE
                    for (childData in umbrellaEventArray!!) {
                        val key = childData?.key
                        if (!key.isNullOrEmpty()) {
                            val webViewFragment = WebViewFragment()
                            val mBundle = Bundle()
                            mBundle.putString(AppConstants.WEB_URL, childData!!.url)
                            webViewFragment.arguments = mBundle
                            commonAdaptor!!.addFrag(webViewFragment, key)
                        }
                    }
                }
                // Attached only after every page is added, so the tabs bound below see the full
                // page list.
                requireView().findViewById<CustomPager>(R.id.custom_view_pager)!!.adapter = commonAdaptor
                // The limit counts the overview page, the listing page when present and one page
                // per umbrella entry, skipped ones included; e.g. 3 entries plus a smart list
                // gives 3 + 2 = 5.
                if (!umbrellaEventArray.isNullOrEmpty() && !umbrellaEventSmartList.isNullOrEmpty()) {
                    requireView().findViewById<CustomPager>(R.id.custom_view_pager)
                        .setOffscreenPageLimit(umbrellaEventArray!!.size + 2)
                } else if (!umbrellaEventArray.isNullOrEmpty()) {
                    requireView().findViewById<CustomPager>(R.id.custom_view_pager)
                        .setOffscreenPageLimit(umbrellaEventArray!!.size + 1)
                } else if (!umbrellaEventSmartList.isNullOrEmpty()) {
                    requireView().findViewById<CustomPager>(R.id.custom_view_pager).setOffscreenPageLimit(2)
                } else {
                    requireView().findViewById<CustomPager>(R.id.custom_view_pager).setOffscreenPageLimit(1)
                }

                // Tabs are bound after the adapter is set; unselected titles are light gray and
                // the selected one black.
                requireView().findViewById<TabLayout>(R.id.tabs_layout)!!
                    .setupWithViewPager(requireView().findViewById<CustomPager>(R.id.custom_view_pager))
                requireView().findViewById<TabLayout>(R.id.tabs_layout)!!
                    .setTabTextColors(ContextCompat.getColor(requireContext(),
                        R.color.colorLightGray),
                        ContextCompat.getColor(requireContext(),
                            R.color.colorBlack))
                // The fragment itself is the tab listener, and the start page is chosen before the
                // page change listener is added.
                requireView().findViewById<TabLayout>(R.id.tabs_layout)!!.addOnTabSelectedListener(
                    this)
                setInitialPosition()
                requireView().findViewById<CustomPager>(R.id.custom_view_pager)!!
                    .addOnPageChangeListener(CarouselPageChangeListener(this))
            }

            // EVENT_DATE_TIME must be set before countDownStart runs; any failure is sent as an
            // analytics error for the event detail screen and logged, and the steps after it still
            // run.
            try {
                if (pageFieldsData.eventStartDate?.value != null && !pageFieldsData.eventStartDate?.value.isNullOrEmpty()) {
                    EVENT_DATE_TIME=pageFieldsData.eventStartDate?.value!!
                    countDownStart()
                }

            } catch (e: Exception) {
                HandleAnalyticsEvent.sendErrorEvent(EventConstants.SCREEN_EVENT_DETAIL, e.toString())
                VADLog.error(e)
            }
            setBuyTickets()
            // The favourite listener is replaced on each emission, so it acts on the latest page
            // data.
            requireView().findViewById<ImageView>(R.id.img_favourite)!!
                .setOnClickListener(FavouriteClickListener(this, pageFieldsData))
            setLike(pageFieldsData.isLike)
        }
    }
}
