/*
 * Asks for items similar to currentItemId, paged by limit/offset and pageIndex/pageSize, narrowed
 * by key values.
 */
package com.belsalio.app.domain.model.dataModel.smartsearch

data class SimilarSearchRequest(
    val contentType: String,
    val language: String,
    val currentItemId: String,
    val limit: Int,
    val offset: Int,
    val pageIndex: Int,
    val pageSize: Int,
    val keyValues: List<KeyValues>
)
