/*
 * Map camera animation callback that ignores both the finish and the cancel of the animation.
 */
package com.belsalio.app.presentation.detail.eventDetail

import com.google.android.gms.maps.GoogleMap

internal class EventDetailAboutMarkerCallback : GoogleMap.CancelableCallback {
    override fun onFinish() {
        //no-op
    }

    override fun onCancel() {
        //no-op
    }

}
