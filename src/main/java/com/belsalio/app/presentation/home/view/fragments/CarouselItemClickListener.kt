/*
 * Handles a tap on a grid carousel item by sending an analytics event named with the tile's title,
 * then opening DetailActivity with the whole component and the tapped item's position.
 * CarouselObserver creates one for each emission and passes itself, so the launch can use its
 * fragment's activity. The launch comes after the event, so an exception while collecting the
 * analytics values stops navigation as well.
 */
package com.belsalio.app.presentation.home.view.fragments

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAdjustEvent
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.location.LocationUtils
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.presentation.common.listener.IItemClickListerener
import com.belsalio.app.presentation.detail.DetailActivity

import java.io.Serializable
import java.util.HashMap

class CarouselItemClickListener(private val observer: CarouselObserver, private val data: ComponentData) : IItemClickListerener {
    override fun onItemClick(
        carouselItems: CarouselItems,
        image: ImageView?,
        title: TextView?,
        favourite: ImageView?,
        distance: TextView?
    ) {
        // The event carries five keys: language, country, screen name, section name and tile name.
        val analyticsData: HashMap<String, String> = HashMap()
        analyticsData[EventConstants.APP_LANGUAGE] = AppUtil.getAnalyticsLanguage()
        // The shared context held by HandleAnalyticsEvent must be a BaseActivity, or this cast
        // throws.
        analyticsData[EventConstants.COUNTRY] =
            LocationUtils.getCountryCode((HandleAnalyticsEvent.mContext as BaseActivity))
        analyticsData[EventConstants.SCREEN_NAME] = "screen_" + EventConstants.SCREEN_LANDING_HOMEPAGE
        analyticsData[EventConstants.SECTIONNAME] = "section_" + EventConstants.SCREEN_LANDING_HOMEPAGE
        // With a null title, toString on the null text gives the string "null", not an empty
        // string.
        analyticsData[EventConstants.TILENAME] = title?.text.toString()
        HandleAdjustEvent.sendAdjustEvent("ritjmt", analyticsData)
        val bundle = Bundle()
        bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.TINT_DETAIL.value)
        // The whole component is sent along with the selected index.
        bundle.putSerializable(AppConstants.TINT_DATA, data)
        // indexOf matches by equals and gives -1 if the tapped item is not in this list. The
        // observer builds a new listener for each emission, so the list is the adapter's
        // current items.
        bundle.putInt(AppConstants.INTIAL_SELECTED_INDEX, data.carouselItemsList!!.indexOf(carouselItems))
        // requireActivity throws if the observer's fragment is no longer attached to an activity.
        UINavigationUtil.launchActivityWithOrderFlag(
            (observer.fragment.requireActivity()), DetailActivity::class.java,
            bundle)
    }
}
