/*
 * Holds the state of one filter group: its key and title, icons, a type, an optional date range
 * with a preformatted label, an open flag, and the list of options that each track selection, a
 * count and a parent key. The no-argument copy() duplicates a group so that selections can change
 * on the copy without touching the original.
 */
package com.belsalio.app.domain.model.dataModel.seeAndDo

import com.belsalio.app.domain.model.dataModel.common.FilterIconItem
import java.util.Calendar

data class FilterData(
    var filterKeyName: String? = null,
    var filterTitleName: String? = null,
    var filterIcon: List<FilterIconItem>? = null,
    var filterType: String? = null,
    var startDateCalendar: Calendar? = null,
    var endDateCalendar: Calendar? = null,
    var formattedDate: String? = null,
    var filterOptionList: MutableList<FilterOptions>? = null,
    var isOpened: Boolean = false
) {
    data class FilterOptions(
        var filterOptionKey: String? = null,
        var filterTotalCount: String? = null,
        var isSelected: Boolean = false,
        var filterParentKey: String? = null,
        var filterImage: String? = null,
        var shouldAnimate: Boolean? = false,
        var filterType: String? = null,
        var filterOptionValue:String? = null
    )


    /**
     * Rebuilds filterOptionList with a new FilterOptions for each entry, so toggling isSelected on
     * the copy leaves the source unchanged. Both Calendars and the filterIcon list stay shared
     * with the source, and isOpened always starts false.
     */
    fun copy(): FilterData {
        return FilterData(
            filterKeyName = this.filterKeyName,
            filterTitleName = this.filterTitleName,
            filterIcon = this.filterIcon,
            filterType = this.filterType,
            startDateCalendar = this.startDateCalendar,
            endDateCalendar = this.endDateCalendar,
            formattedDate = this.formattedDate,
            filterOptionList = filterOptionList?.map { it.copy() }?.toMutableList(), // Deep copy
            isOpened = false
        )
    }
}
