package com.belsalio.app.presentation.events.fragments

import androidx.lifecycle.Observer
import com.belsalio.app.domain.model.dataModel.seeAndDo.FilterData

/**
 * Holds the DetailFilterListObserver it was created for and ignores every emitted list.
 */
internal class FilterDataRemovalObserver(val f: DetailFilterListObserver)
                                               : Observer<List<FilterData>?> {
    // No-op observer; only used as the argument when removing the filter list observer
    override fun onChanged(value: List<FilterData>?) {
    }
}
