/*
 * Describes a search by content type, language, paging, facets, filters and optional coordinates,
 * with range, dates and sorting set afterwards.
 */
package com.belsalio.app.domain.model.dataModel.smartsearch

import java.util.ArrayList

data class SmartSearchRequest(
    val contentType: String,
    val language: String,
    val limit: Int,
    val offset: Int,
    val facetFields: ArrayList<String>,
    val filters: ArrayList<Filters>,
    val latitude: String?,
    val longitude: String?,
) {
    /**
     * These body properties sit outside the constructor, so equals, hashCode, toString and copy
     * ignore them.
     */
    var searchRange : String? = null

    // Optional fields can be null or added manually
    var dateRange: DateRangeFilter? = null
    var sortingOrder: SortingOrder? = null

}
