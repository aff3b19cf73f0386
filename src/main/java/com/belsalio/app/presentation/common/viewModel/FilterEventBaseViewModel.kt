/*
 * Adds tab-based filtering on top of FilterBaseViewModel. The state it shares is the selected
 * option in _filterTabs, the calendar entry in _filterListData, isDateTabAdded with
 * appliedDateFilter, and pageIndex. onTabSelect marks a single tab and reloads. addMoreFilters
 * then turns that selected tab into a request filter. clearTabFilters undoes the tab selection and
 * the in-place date filter and empties the results.
 */
package com.belsalio.app.presentation.common.viewModel

import com.belsalio.app.corePlatform.globals.common.base.BaseActivity
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import com.belsalio.app.domain.useCase.FavouritesUseCase

abstract class FilterEventBaseViewModel(
    favouritesUseCase: FavouritesUseCase,
    activity: BaseActivity
) : FilterBaseViewModel(favouritesUseCase, activity) {


    /**
     * Appends at most one filter: the first selected option that has both keys. If no tab is
     * selected, the payload is left as it is.
     */
    override fun addMoreFilters(filterPayload: MutableList<Filters>) {
        val dateTabFilterValue = (_filterTabs.value as FilterData?)?.filterOptionList?.find {
            it.isSelected && it.filterOptionKey != null && it.filterParentKey != null
        }
        dateTabFilterValue?.let {
            filterPayload.add(
                Filters(
                    it.filterParentKey!!, it.filterOptionKey!!
                )
            )
        }
    }

    fun resetTabFilterAppliedForViewAllOrSpecificFilters() {
        _isTabFilterAppliedForViewAllOrSpecificFilters.value = false
    }

    //Clearing all In Place applied filters.
    fun clearTabFilters() {
        // Restarting at page zero makes the next load fetch from the first page instead of
        // appending.
        pageIndex = 0

        // Date state is cleared only when a date tab was added. The saved filter and the calendar
        // entry's dates and text are wiped together so nothing restores them later.
        if (isDateTabAdded.value == true) {
            _isDateTabAdded.value = false

            appliedDateFilter = null

            _filterListData.value?.find {
                it.filterType.equals(
                    AppConstants.CALENDAR, true
                )
            }?.apply {
                formattedDate = AppConstants.EMPTY_STRING
                endDateCalendar = null
                startDateCalendar = null
            }
        }

        (_filterTabs.value as FilterData?)?.filterOptionList?.find { it.isSelected }?.apply {
            isSelected = false
        }

        _filterResult.value = arrayListOf()

    }

    /**
     * A null or empty name does nothing at all, not even the page reset.
     */
    fun onTabSelect(tabDisplayName: String?) {
        if (!tabDisplayName.isNullOrEmpty()) {
            pageIndex = 0
            (_filterTabs.value as FilterData?)?.filterOptionList?.find { it.isSelected }?.apply {
                isSelected = false
            }

            val tabSelected =
                (_filterTabs.value as FilterData?)?.filterOptionList?.find {
                    // Matching against the display value ignores case.
                    it.filterOptionValue.equals(tabDisplayName, true)
                }
            val dateTabData = _filterListData.value?.find {
                it.filterType.equals(AppConstants.CALENDAR, true)
            }

            if (tabSelected != null) {
                // The calendar dates are cleared so the request carries the tab filter instead of
                // a date range. formattedDate is kept.
                tabSelected.isSelected = true

                // Need to remove date filter from Api if any to set for tab-selection
                dateTabData?.apply {
                    startDateCalendar = null
                    endDateCalendar = null
                }

                //get data on basis of tab select
                callApiWithFilters()

            } else if (isDateTabAdded.value == true && appliedDateFilter != null) {

                // Need to apply date filter on Api if any to restore previously applied in-place date filter
                dateTabData?.apply {
                    // No tab matched, so the saved in-place date filter is copied back into the
                    // calendar entry before reloading.
                    startDateCalendar = appliedDateFilter!!.startDateCalendar
                    endDateCalendar = appliedDateFilter!!.endDateCalendar
                    formattedDate = appliedDateFilter!!.formattedDate
                }

                callApiWithFilters()

            }
        }
    }
}
