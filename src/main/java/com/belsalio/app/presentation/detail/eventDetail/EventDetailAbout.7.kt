package com.belsalio.app.presentation.detail.eventDetail

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.OnMapReadyCallback
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.common.base.BaseFragment
import com.belsalio.app.corePlatform.globals.common.base.BaseViewModel
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.norrito.android.R
import java.io.Serializable

/**
 * Fragment for the about section of an event detail. A click on the banner
 * image plays a video, opens a browser, goes home or opens the street view,
 * depending on which of the banner's video, link, title and icon values are set.
 */
class EventDetailAbout : BaseFragment(), OnMapReadyCallback {

    override fun getMainLayout(): View? = null
    override fun getSkeltonProgress(): View? = null
    override fun getErrorLayout(): View? = null
    override fun getNetworkErrorLayout(): View? = null
    override fun getViewModel(): BaseViewModel? = null
    override fun getLayoutId(): Int = R.layout.layout_fragment_event_about

    /**
     * Branches are tested in order and the first match wins. Each requires a fixed set of empty or
     * non-empty fields, so combinations no branch lists, such as video plus title or icon plus sub
     * text, do nothing.
     */
    private fun bannerImageClickEvents(flexiVisual: ComponentData?) {
        try {
            // Only the video, CTA text and title are checked here, so a video with an icon or sub
            // text still plays.
            if (!flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
                // The href was just checked as non-empty, so the !! cannot throw here.
                HandleAnalyticsEvent.sendFlexiVisualVideoplayButtonEvent(
                    EventConstants.SCREEN_DINING_DETAIL,
                    flexiVisual?.flexiVisualVideoYoutube?.value?.href!!
                )
                AppUtil.playVideo(
                    flexiVisual?.flexiVisualVideoYoutube?.value?.href,
                    requireActivity()
                )
            } else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && !flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
                // A null link type throws at the !! and the outer catch only logs it, so nothing
                // opens.
                if (flexiVisual?.flexiVisualCta?.value?.linktype!!.equals(
                        "external",
                        true
                    ) && !flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()
                ) {
                    AppUtil.openBrowswer(
                        activity as BaseActivity,
                        flexiVisual.flexiVisualCta?.value?.href!!
                    )
                } else {
                    // An internal link needs an id; without one the click is ignored.
                    if (!flexiVisual.flexiVisualCta?.value?.id.isNullOrEmpty()) {
                        // Finishing the task's activities first makes the home screen start fresh.
                        // The fragment's activity stays attached until the finish completes, so
                        // the cast on the next line still works.
                        activity?.finishAffinity()
                        UINavigationUtil.launchInternalHomeActivity(
                            activity as BaseActivity,
                            HomeScreenActivity::class.java,
                            flexiVisual.flexiVisualCta?.value?.id!!
                        )

                    }
                }
            } else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && !flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
                // This branch has its own catch, so a failure here is logged without reaching the
                // outer handler.
                try {
                    if (flexiVisual?.flexiVisualCta?.value?.linktype!!.equals(
                            "external",
                            true
                        ) && !flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()
                    ) {
                        AppUtil.openBrowswer(
                            activity as BaseActivity,
                            flexiVisual.flexiVisualCta?.value?.href!!
                        )
                    } else {
                        // The app-button analytics event fires only on the internal path, before
                        // the id check, so it is sent even when no id leads to navigation.
                        HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(
                            EventConstants.SCREEN_DINING_DETAIL,
                            EventConstants.SCREEN_DINING_DETAIL
                        )
                        if (!flexiVisual.flexiVisualCta?.value?.id.isNullOrEmpty()) {
                            activity?.finishAffinity()
                            UINavigationUtil.launchInternalHomeActivity(
                                activity as BaseActivity,
                                HomeScreenActivity::class.java,
                                flexiVisual.flexiVisualCta?.value?.id!!
                            )

                        }
                    }
                } catch (e: Exception) {
                    VADLog.error(e)
                }
            } else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && !flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
                // Street view opens only when an iframe href exists; an icon without one does
                // nothing.
                if (!flexiVisual?.flexiVisualIframe?.value?.href.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.STREET_VIEW.value)
                    // The cast throws if the component is not Serializable, and the outer catch
                    // logs it.
                    bundle.putSerializable("item", flexiVisual as Serializable)
                    UINavigationUtil.launchActivity(
                        requireActivity(),
                        DetailActivity::class.java,
                        bundle
                    )
                }

            } else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && !flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
                // This matches the icon branch above, but the trigger is sub text alone.
                if (!flexiVisual?.flexiVisualIframe?.value?.href.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putInt(AppConstants.SCREEN_ID, ScreenEnums.STREET_VIEW.value)
                    bundle.putSerializable("item", flexiVisual as Serializable)
                    UINavigationUtil.launchActivity(
                        requireActivity(),
                        DetailActivity::class.java,
                        bundle
                    )
                }

            } else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) {
                // With every display field empty, the click falls back to the CTA link alone.
                if (flexiVisual?.flexiVisualCta?.value?.linktype!!.equals(
                        "external",
                        true
                    ) && !flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()
                ) {
                    AppUtil.openBrowswer(
                        activity as BaseActivity,
                        flexiVisual.flexiVisualCta?.value?.href!!
                    )
                } else {
                    if (!flexiVisual.flexiVisualCta?.value?.id.isNullOrEmpty()) {
                        activity?.finishAffinity()
                        UINavigationUtil.launchInternalHomeActivity(
                            activity as BaseActivity,
                            HomeScreenActivity::class.java,
                            flexiVisual.flexiVisualCta?.value?.id!!
                        )

                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from a branch, including the !! and cast failures, ends here, and the
            // click does nothing.
            VADLog.error(e)
        }
    }


}
