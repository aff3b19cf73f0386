/*
 * Holds a remote configuration payload as Gson-mapped Kotlin data: a language value, an app value
 * and a nested block of phrases and settings. Each property is bound to its JSON key through
 * SerializedName, so renaming a Kotlin property leaves the wire format unchanged, while editing a
 * key string breaks the mapping for that entry. The nested phrases type gives every entry a
 * fallback value, whereas the outer type declares no defaults, so code that builds it directly
 * must pass all three values.
 */
package com.belsalio.app.domain.model.dataModel

import com.google.gson.annotations.SerializedName
import com.belsalio.app.corePlatform.globals.constant.AppConstants

/**
 * The top-level container nests the whole ConfigDataModel block under phrases. One Gson parse of
 * the config JSON therefore yields the outer lang and app strings together with every phrase and
 * setting, and no value is checked or normalized here.
 */
data class BaseConfigDataModel(

    @SerializedName("lang")
    val lang: String,
    @SerializedName("app")
    val app: String,
    @SerializedName("phrases")
    val phrases: ConfigDataModel,){

    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson builds
     * objects through it when one exists, so absent keys keep these fallbacks and present keys
     * overwrite them. Most entries are display labels. The filter_ entries default to "checkbox",
     * except filter_dining_suitablefor. DiningTags packs three tag names into one comma-separated
     * string. filter_template_mapper is a JSON object stored as a string, mapping each section to
     * semicolon-separated filter keys (dining lists six, from cuisine to priceRange). It must be
     * parsed again to read those lists.
     */
    data class ConfigDataModel(

        @SerializedName("applyText")
        val applyText: String = "Apply",
        @SerializedName("clearAllText")
        val clearAllText: String = "Clear All",
        @SerializedName("DiningTags")
        val DiningTags: String = "suitableForTags,cusineTags,mealTypeTags",
        @SerializedName("ExploreSimilarRestaurants")
        val ExploreSimilarRestaurants: String = "ExploreSimilarRestaurants",
        @SerializedName("GetDirections")
        val GetDirections: String = "Get Directions",
        @SerializedName("OtherBranches")
        val OtherBranches: String = "Other Branches",
        @SerializedName("SeeMore")
        val SeeMore: String = "See More",
        @SerializedName("socialShareHeading")
        val socialShareHeading: String? = "Social Share",
        @SerializedName("filter_dining_cuisine")
        val filter_dining_cuisine: String = "checkbox",
        @SerializedName("filter_dining_dietrychoice")
        val filter_dining_dietrychoice: String = "checkbox",
        @SerializedName("filter_dining_featured")
        val filter_dining_featured: String = "checkbox",
        @SerializedName("filter_dining_goodfor")
        val filter_dining_goodfor: String = "checkbox",
        @SerializedName("filter_dining_meal")
        val filter_dining_meal: String = "checkbox",
        @SerializedName("filter_dining_price")
        val filter_dining_price: String = "checkbox",
        @SerializedName("filter_dining_region")
        val filter_dining_region: String = "checkbox",
        @SerializedName("filter_dining_suitablefor")
        val filter_dining_suitablefor: String = AppConstants.EMPTY_STRING,
        @SerializedName("filter_itinerary_activitytype")
        val filter_itinerary_activitytype: String = "checkbox",
        @SerializedName("filter_itinerary_duration")
        val filter_itinerary_duration: String = "checkbox",
        @SerializedName("filtersText")
        val filtersText: String = "Filter",
        @SerializedName("readmore")
        val readmore: String = "Read More",
        @SerializedName("seemore")
        val seemore: String = "See More",
        @SerializedName("loadMoreText")
        val loadMoreText: String = "Load more",
        @SerializedName("resetText")
        val resetText: String = "Reset",
        @SerializedName("resultsText")
        val resultsText: String = "results",
        @SerializedName("seeLessText")
        val seeLessText: String = "See Less",
        @SerializedName("seeMoreText")
        val seeMoreText: String = "See More",
        @SerializedName("selectedFilterText")
        val selectedFilterText: String = "Selected Filters",
        @SerializedName("showingText")
        val showingText: String = "Showing",
        @SerializedName("filter_template_mapper")
        val filter_template_mapper: String = "{\r\n   \"activities\":{\r\n      \"filters\":\"activityType;desertActivity;experience;shopping;sports;tour;waterActivities\"\r\n   },\r\n   \"attractions\":{\r\n      \"filters\":\"beach;culturalAttraction;featuredAttraction;landmark;marinasAndPlazas;parksAndZoos;religiousSite;shoppingCenter;amusementPark;sportsFacilities\"\r\n   },\r\n   \"dining\":{\r\n      \"filters\":\"cuisine;dietaryOptions;dressCode;featured;mealType;priceRange\"\r\n   },\r\n   \"itineraries\":{\r\n      \"filters\":\"activityType;durationTags;transit\"\r\n   },\r\n   \"spas\":{\r\n      \"filters\":\"spaTreatment;spaType\"\r\n   },\r\n   \"accommodation\":{\r\n      \"filters\":\"roomsPrice;hotelRating;accommodationType;accommodationFeatures\"\r\n   }\r\n}",
        @SerializedName("androidPlayStoreLink")
        val androidPlayStoreLink: String = "androidPlayStoreLink",
        @SerializedName("androidRecommendedVersion")
        val androidRecommendedVersion: String = "1.0",
        @SerializedName("androidRequiredVersion")
        val androidRequiredVersion: String = "1.0",
        @SerializedName("nearYouTitle")
        val nearYouTitle: String = "Near You",

        )

}
