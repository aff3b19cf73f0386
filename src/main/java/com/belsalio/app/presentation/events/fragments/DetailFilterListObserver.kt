/*
 * One-shot observer on the filter list. When filter data or tab data exists and filters are
 * pending, it sends them with the stored limit, then detaches itself either way.
 */
package com.belsalio.app.presentation.events.fragments

import androidx.lifecycle.Observer
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData

internal class DetailFilterListObserver(val f: NavEventFragment) : Observer<List<FilterData>?> {
    override fun onChanged(value: List<FilterData>?) {
        if (!value.isNullOrEmpty() || f.mNavEventViewModel.filterTabsData.value != null) {
            if (f.isSpecificFiltersNeedsToApply && f.filters != null) {
                f.isSpecificFiltersNeedsToApply = false
                // Clearing the filters and limit afterwards keeps them from being sent twice.
                f.mNavEventViewModel.callFiltersApiWithSpecificFilters(f.filters!!, f.limitValue)
                f.filters = null
                f.limitValue = 0
            }
        }

        f.mNavEventViewModel.filterDataList.removeObserver(this)
        f.observerToApplyFilterObserver = null
    }
}
