package com.belsalio.app.domain.model.dataModel.globalSearch

/**
 * Sort order of a global search request; null fields are left out of the body.
 */
data class SortingOrder(
    val order: String? = null,
    val sortBy: String? = null
)
