package com.belsalio.app.domain.model.dataModel.tripadviser

/**
 * Newest review first. published_date is ISO 8601, so its text order is its time order.
 */
class ReviewsComparator : Comparator<TripReview> {
    override fun compare(first: TripReview, second: TripReview): Int =
        second.publishedDate.compareTo(first.publishedDate)
}
