/*
 * On a view-all click, logs an analytics event with the component title, or an empty string when
 * there is none, then asks the fragment's view model to load the full list for that component.
 */
package com.belsalio.app.presentation.events.fragments

import android.view.View
import com.belsalio.app.corePlatform.analytics.EventConstants
import com.belsalio.app.corePlatform.analytics.HandleAnalyticsEvent
import com.belsalio.app.domain.model.dataModel.common.ComponentData

internal class ViewAllClickListener(private val parent: CarouselListObserver, private val componentData: ComponentData) : View.OnClickListener {
    override fun onClick(v: View?) {
        HandleAnalyticsEvent.sendViewallbuttonEvent(EventConstants.SCREEN_EVENTS_LANDING,componentData.title?.value ?: "" )
        parent.fragment.mNavEventViewModel.callFiltersApiForViewAll(componentData)
    }
}
