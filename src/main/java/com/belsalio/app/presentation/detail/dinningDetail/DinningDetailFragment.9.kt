package com.belsalio.app.presentation.detail.dinningDetail

import android.os.Bundle
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.corePlatform.globals.enums.ScreenEnums
import com.belsalio.app.corePlatform.globals.logger.VADLog
import com.belsalio.app.corePlatform.utilities.AppUtil
import com.belsalio.app.corePlatform.utilities.UINavigationUtil
import com.belsalio.app.domain.model.dataModel.common.ComponentData
import com.belsalio.app.presentation.common.activities.TripAdviserFragment
import com.belsalio.app.presentation.detail.DetailActivity
import com.belsalio.app.presentation.detail.dinningDetail.viewModel.DinningDetailViewModel
import com.belsalio.app.presentation.home.view.activities.HomeScreenActivity
import com.norrito.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class DinningDetailFragment : TripAdviserFragment() {
    override fun getLayoutId(): Int {
        return R.layout.layout_activity_dinning_detail
    }

    private val mDinningDetailViewModel: DinningDetailViewModel by viewModel()

    /**
     * Picks one action for a flexi visual from which of its video link, CTA text, icon, sub text
     * and title are filled. The branches exclude each other, so a mix that none covers, such as
     * title plus sub text, does nothing. Any exception, including one from a null input, is logged
     * and swallowed below.
     */
    private fun bannerImageClickEvents(flexiVisual: ComponentData?) {
        try {
            var itemId: String?
            // video view
            if (!flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && (flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty())) {
                // Sent before playback, and only for a video that has neither CTA text nor title.
                HandleAnalyticsEvent.sendFlexiVisualVideoplayButtonEvent(EventConstants.SCREEN_DINING_DETAIL,
                    flexiVisual?.flexiVisualVideoYoutube?.value?.href!!)
                AppUtil.playVideo(flexiVisual?.flexiVisualVideoYoutube?.value?.href,
                    requireActivity())
            } else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && (flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && (flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && !flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()))) {
                // Title-only visual. A missing link type makes the !! throw, so nothing opens and
                // the error is logged by the outer handler.
                if (flexiVisual?.flexiVisualCta?.value?.linktype?.equals("external", true)!! && !flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()) {
                    AppUtil.openBrowswer(activity as BaseActivity,
                        flexiVisual?.flexiVisualCta?.value?.href!!)
                } else if (!flexiVisual?.flexiVisualCta?.value?.id.isNullOrEmpty()) {
                    // Finishes this activity and those below it with the same affinity before home
                    // opens at the given item; this runs only when an id is present.
                    activity?.finishAffinity()
                    UINavigationUtil.launchInternalHomeActivity(activity as BaseActivity,
                        HomeScreenActivity::class.java,
                        flexiVisual?.flexiVisualCta?.value?.id)
                }
            }
            // flexi app button
            else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && (!flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty())) {
                // This inner catch stops a failure here from reaching the outer handler; both only
                // log it.
                try {
                    if (flexiVisual?.flexiVisualCta?.value?.linktype?.equals("external",
                            true)!! && !flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()
                    ) {
                        AppUtil.openBrowswer(activity as BaseActivity,
                            flexiVisual?.flexiVisualCta?.value?.href!!)
                    } else {
                        // Logged only on the internal path, even when the id turns out empty and
                        // nothing launches.
                        HandleAnalyticsEvent.sendFlexivisualAppButtonEvent(EventConstants.SCREEN_DINING_DETAIL,
                            EventConstants.SCREEN_DINING_DETAIL)
                        itemId = flexiVisual?.flexiVisualCta?.value?.id
                        if (!itemId.isNullOrEmpty()) {
                            activity?.finishAffinity()
                            UINavigationUtil.launchInternalHomeActivity(activity as BaseActivity,
                                HomeScreenActivity::class.java,
                                itemId)
                        }
                    }
                } catch (e: Exception) {
                    VADLog.error(e)
                }
            }
            // street view
            else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && (flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && !flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) && !flexiVisual?.flexiVisualIframe?.value?.href.isNullOrEmpty()) {
                // Reached only with an icon and an iframe link; an icon without an iframe link
                // matches no branch. The whole visual is passed along, not just the link.
                flexiVisual?.flexiVisualIframe?.value?.href?.let {
                    val mBundle = Bundle()
                    mBundle.putInt(AppConstants.SCREEN_ID,
                        ScreenEnums.STREET_VIEW.getValue())
                    mBundle.putSerializable("item", flexiVisual)
                    UINavigationUtil.launchActivity(requireActivity(),
                        DetailActivity::class.java,
                        mBundle)
                }
            }
            // street view with sub text
            else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && (flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && !flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty()) && !flexiVisual?.flexiVisualIframe?.value?.href.isNullOrEmpty()) {
                // Same street view launch, chosen by sub text instead of icon.
                flexiVisual?.flexiVisualIframe?.value?.href?.let {
                    val mBundle = Bundle()
                    mBundle.putInt(AppConstants.SCREEN_ID,
                        ScreenEnums.STREET_VIEW.getValue())
                    mBundle.putSerializable("item", flexiVisual)
                    UINavigationUtil.launchActivity(requireActivity(),
                        DetailActivity::class.java,
                        mBundle)
                }
            }
            // app button
            else if (flexiVisual?.flexiVisualVideoYoutube?.value?.href.isNullOrEmpty() && (flexiVisual?.flexiVisualCtaText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualIconType?.fields?.icon?.value?.src.isNullOrEmpty() && flexiVisual?.flexiVisualSubText?.value.isNullOrEmpty() && flexiVisual?.flexiVisualTitle?.value.isNullOrEmpty())) {
                // Every text field and the video link are empty, so the CTA alone decides. An
                // external link wins over an id when both are set.
                if (flexiVisual?.flexiVisualCta?.value?.linktype?.equals("external", true)!! && !flexiVisual?.flexiVisualCta?.value?.href.isNullOrEmpty()) {
                    AppUtil.openBrowswer(activity as BaseActivity,
                        flexiVisual?.flexiVisualCta?.value?.href!!)
                } else if (!flexiVisual?.flexiVisualCta?.value?.id.isNullOrEmpty()) {
                    activity?.finishAffinity()
                    UINavigationUtil.launchInternalHomeActivity(activity as BaseActivity,
                        HomeScreenActivity::class.java,
                        flexiVisual?.flexiVisualCta?.value?.id)
                }
            }
        } catch (e: Exception) {
            VADLog.error(e)
        }
    }

}
