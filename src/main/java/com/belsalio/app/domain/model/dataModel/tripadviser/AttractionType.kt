/*
 * Pairs a name with its localized_name; being a data class, instances compare by value.
 */
package com.belsalio.app.domain.model.dataModel.tripadviser

data class AttractionType(
    val localized_name: String,
    val name: String
)
