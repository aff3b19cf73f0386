/*
 * Sort direction and field for a search; each defaults to null.
 */
package com.belsalio.app.domain.model.dataModel.smartsearch

data class SortingOrder(
    val order: String? = null,
    val sortBy: String? = null
)
