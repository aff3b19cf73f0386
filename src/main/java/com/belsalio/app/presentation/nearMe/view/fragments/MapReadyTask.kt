/*
 * Posts MapReadyUiTask to the UI thread, and does nothing once the fragment has no activity.
 */
package com.belsalio.app.presentation.nearMe.view.fragments

internal class MapReadyTask(val fragment: NavNearMeFragment) : Runnable{
    override fun run() {
        fragment.activity?.runOnUiThread(MapReadyUiTask(this))
    }
}
