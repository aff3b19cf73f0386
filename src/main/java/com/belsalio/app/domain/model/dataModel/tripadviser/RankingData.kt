/*
 * Ranking and ranking_out_of are strings, so numeric comparison needs parsing first;
 * ranking_string_detail is untyped Any.
 */
package com.belsalio.app.domain.model.dataModel.tripadviser

data class RankingData(
    val geo_location_id: String,
    val geo_location_name: String,
    val ranking: String,
    val ranking_out_of: String,
    val ranking_string: String,
    val ranking_string_detail: Any
)
