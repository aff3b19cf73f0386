/*
 * One key/value filter pair sent with a global search request.
 */
package com.belsalio.app.domain.model.dataModel.globalSearch

data class Filters(
    val key: String,
    val value: String
)
