/*
 * Pairs a username with a UserLocation; TripReview holds it as its nullable user.
 */
package com.belsalio.app.domain.model.dataModel.tripadviser

data class User(
    val user_location: UserLocation,
    val username: String
)
