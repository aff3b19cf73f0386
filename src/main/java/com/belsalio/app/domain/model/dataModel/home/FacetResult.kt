/*
 * Gson model of search facets for dining filters, where each property maps one facet key to a list
 * of Key/Value entries. Every property defaults to null, so an absent facet stays null rather than
 * becoming an empty list.
 */
package com.belsalio.app.domain.model.dataModel.home

import com.google.gson.annotations.SerializedName

data class FacetResult(

        @SerializedName("filter_dining_suitablefor_sm")
        val filterDiningSuitableforSm: List<FilterValue>? = null,
        @SerializedName("filter_dining_region_s")
        val filterDiningRegionS: List<FilterValue>? = null,
        @SerializedName("filter_dining_cuisine_sm")
        val filterDiningCuisineSm: List<FilterValue>? = null,
        @SerializedName("filter_dining_featured_sm")
        val filterDiningFeaturedSm: List<FilterValue>? = null,
        @SerializedName("filter_dining_price_sm")
        val filterDiningPriceSm: List<FilterValue>? = null,
        @SerializedName("filter_dining_meal_sm")
        val filterDiningMealSm: List<FilterValue>? = null

) {
    /**
     * One facet option; both mutable fields default to null, so an entry missing Key or Value
     * leaves that field null.
     */
    data class FilterValue(
            @SerializedName("Key")
            var filterKey: String? = null,
            @SerializedName("Value")
            var filterValue: String? = null
    )
}
