/*
 * Handles a view-all tap on a multi-card section: it logs the view-all and see-and-do analytics
 * events, then broadcasts the see-and-do action with the section's call-to-action id, using the
 * context of the observer's fragment.
 */
package com.belsalio.app.presentation.home.view.fragments

import android.content.Intent
import android.view.View
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.common.ComponentData

class MultiCardClickListener(
    private val observer: MultiCardListObserver,
    private val title: String?,
    private val multiCardList: ComponentData
): View.OnClickListener {
    override fun onClick(v: View?) {
        // A null title is sent as EMPTY_STRING.
        HandleAnalyticsEvent.sendViewallbuttonEvent(
            EventConstants.SCREEN_LANDING_HOMEPAGE,
            title ?: AppConstants.EMPTY_STRING)

        HandleAnalyticsEvent.sendSeeandDobuttonEvent(
            EventConstants.SCREEN_LANDING_HOMEPAGE,
            EventConstants.SEEANDDOEVENTNAME
        )
        val intent = Intent(AppConstants.MOVE_TO_SEE_N_DO_BROAD_CAST)
        // If ctaComponent or its value is null, the extra is put with a null id.
        intent.putExtra(AppConstants.KEY_ITEM_ID, multiCardList.ctaComponent?.value?.id)
        observer.fragment.requireContext().sendBroadcast(intent)

    }

}
