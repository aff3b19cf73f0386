/*
 * Pairs one key with several values, as in SimilarSearchRequest.keyValues.
 */
package com.belsalio.app.domain.model.dataModel.smartsearch

data class KeyValues(
    val key: String,
    val values: List<String>
)
