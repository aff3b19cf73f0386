/*
 * Plain request pair of event id and language, with no Gson key annotations.
 */
package com.belsalio.app.domain.model.dataModel.common

data class CalanderRequest(
    val eventId: String,
    val language: String,
)
