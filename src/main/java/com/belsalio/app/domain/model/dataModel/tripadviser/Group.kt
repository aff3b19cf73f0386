/*
 * Names a group and holds its CategoryX list; equality compares that list element by element.
 */
package com.belsalio.app.domain.model.dataModel.tripadviser

data class Group(
    val categories: List<CategoryX>,
    val localized_name: String,
    val name: String
)
