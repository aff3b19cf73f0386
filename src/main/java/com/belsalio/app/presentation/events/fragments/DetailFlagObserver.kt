package com.belsalio.app.presentation.events.fragments

import androidx.lifecycle.Observer

internal class DetailFlagObserver(val f: NavEventFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Acts only when progress turns false, meaning loading has finished; true values are
        // ignored.
        if (!value) {
            // Check if we have either data list or tab data to apply filters
            if (f.filters != null && (!f.mNavEventViewModel.filterDataList.value.isNullOrEmpty() || 
                f.mNavEventViewModel.filterTabsData.value != null)) {
                // Data is ready, apply immediately
                f.mNavEventViewModel.callFiltersApiWithSpecificFilters(f.filters!!, f.limitValue)
                // Clearing the filters and limit makes the request one-shot, so a later false does
                // not resend it.
                f.filters = null
                f.limitValue = 0
            } else {
                // Data not ready, set flag to apply when data arrives
                if (f.filters != null) {
                    // DetailFilterListObserver applies the pending filters once the filter data
                    // arrives.
                    f.isSpecificFiltersNeedsToApply = true
                }
            }
            //stoping the observer
            f.mNavEventViewModel.showProgress.removeObserver(this)
        }
    }
}
