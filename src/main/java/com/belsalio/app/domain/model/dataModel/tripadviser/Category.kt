/*
 * Same two string fields as AttractionType and CategoryX, yet a separate type.
 */
package com.belsalio.app.domain.model.dataModel.tripadviser

data class Category(
    val localized_name: String,
    val name: String
)
