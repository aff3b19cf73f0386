/*
 * Pairs name with localized_name; both are declared as non-null strings.
 */
package com.belsalio.app.domain.model.dataModel.tripadviser

data class Subcategory(
    val localized_name: String,
    val name: String
)
