/*
 * Identifies a place by id and name, nested in User as user_location.
 */
package com.belsalio.app.domain.model.dataModel.tripadviser

data class UserLocation(
    val id: String,
    val name: String
)
