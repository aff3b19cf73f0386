/*
 * Same shape as Category, but data-class equality never treats the two as equal.
 */
package com.belsalio.app.domain.model.dataModel.tripadviser

data class CategoryX(
    val localized_name: String,
    val name: String
)
