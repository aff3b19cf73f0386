/*
 * Holds level, location_id and name as strings, while abbrv is left untyped as Any.
 */
package com.belsalio.app.domain.model.dataModel.tripadviser

data class Ancestor(
    val abbrv: Any,
    val level: String,
    val location_id: String,
    val name: String
)
