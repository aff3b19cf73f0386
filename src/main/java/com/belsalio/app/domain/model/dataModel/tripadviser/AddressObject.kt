/*
 * Immutable address record; postalcode is typed Any, so callers must check its runtime type before
 * using it.
 */
package com.belsalio.app.domain.model.dataModel.tripadviser

data class AddressObject(
    val address_string: String,
    val city: String,
    val country: String,
    val postalcode: Any,
    val state: String,
    val street1: String,
    val street2: String
)
