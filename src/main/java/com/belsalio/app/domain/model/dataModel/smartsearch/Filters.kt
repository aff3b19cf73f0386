/*
 * One key/value search filter, made java.io.Serializable.
 */
package com.belsalio.app.domain.model.dataModel.smartsearch

import java.io.Serializable

data class Filters(
    val key: String,
    val value: String
) : Serializable
