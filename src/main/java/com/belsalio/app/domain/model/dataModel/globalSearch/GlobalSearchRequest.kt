/*
 * Gathers the parameters of a global search query.
 */
package com.belsalio.app.domain.model.dataModel.globalSearch

data class GlobalSearchRequest(
    val searchTerm: String,
    val language: String,
    val facetFields: ArrayList<String>,
    val limit: Int,
    val offset: Int,
    val filters: ArrayList<Filters>,
    val isMobile: Boolean,
    val latitude: String?,
    val longitude: String?,
) {
    /**
     * Declared outside the constructor, so the data-class equals, hashCode, toString and copy
     * ignore it; it must be set after construction.
     */
    var sortingOrder: SortingOrder? = null
}
