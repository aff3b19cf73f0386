/*
 * Groups three strings; localized_name keeps its snake_case spelling, so name-based mapping needs
 * no annotation.
 */
package com.belsalio.app.domain.model.dataModel.tripadviser

data class TripType(
    val localized_name: String,
    val name: String,
    val value: String
)
