/*
 * SmartListItems holds one listing item as parsed by Gson from JSON, with many optional tag lists,
 * location and timing fields, plus a few client-side fields with no @SerializedName. smartImage,
 * smartImageForListing and bannerImg each pick an image URL and also store it in visibleImage, so
 * that field holds whatever the last of them chose and stays null until one of them runs.
 * getTagName lets callers fetch a tag list by its key string instead of by property. The
 * transitionName getter creates a name on first read and keeps it in tansitionName, so every later
 * read returns the same value.
 */
package com.belsalio.app.domain.model.dataModel.home

import com.google.gson.annotations.SerializedName
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.common.CarouselImage
import com.belsalio.app.domain.model.dataModel.dinningDetail.Images
import java.io.Serializable
import kotlin.random.Random

/**
 * Equality and hashCode come from every constructor property, including client-side state such as
 * visibleImage, tansitionName, isLike and viewType, so two copies of the same item stop being
 * equal once either copy picks an image or changes one of these.
 */
data class SmartListItems(
    @SerializedName("itemUniqueKey")
    var id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("eventThumbnailImage")
    val eventThumbnailImage: String? = null,
    @SerializedName("appThumbnailImage")
    val appThumbnailImage: Images? = null,
    @SerializedName("priceTags")
    val priceTags: ArrayList<String>? = null,
    @SerializedName("cusineTags")
    val cusineTags: ArrayList<String>? = null,
    @SerializedName("image")
    var image: CarouselImage? = null,
    @SerializedName("eventCategories")
    val eventCategories: ArrayList<String>? = null,
    @SerializedName("mealTypeTags")
    val mealTypeTags: ArrayList<String>? = null,
    @SerializedName("suitableForTags")
    val suitableForTags: ArrayList<String>? = null,
    @SerializedName("durationTags")
    val durationTags: ArrayList<String>? = null,
    @SerializedName("suitableFor")
    val suitableFor: ArrayList<String>? = null,
    @SerializedName("activityTags")
    val activityTags: ArrayList<String>? = null,
    @SerializedName("location_Titles")
    val location_Titles: ArrayList<String>? = null,
    @SerializedName("location_Regions")
    val location_Regions: ArrayList<String>? = null,
    @SerializedName("featureTags")
    val featureTags: ArrayList<String>? = null,
    @SerializedName("regionTag")
    val regionTag: ArrayList<String>? = null,
    @SerializedName("duration")
    var duration: String? = null,
    @SerializedName("eventType")
    var eventType: String? = null,
    @SerializedName("distance")
    var distance: String? = null,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("urlSlug")
    val urlSlug: String? = null,
    @SerializedName("endDate")
    var endDate: String? = null,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null,
    @SerializedName("openTime")
    val openTime: String? = null,
    @SerializedName("contentType")
    var contentType: String? = null,
    @SerializedName("closeTime")
    val closeTime: String? = null,
    @SerializedName("umbrellaEventCount")
    val umbrellaEventCount: Int = 0,
    @SerializedName("isFeatured")
    val isFeatured: Boolean? = false,
    var tansitionName: String? = null,
    @SerializedName("activityDesert")
    var activityDesert: ArrayList<String>? = null,
    @SerializedName("activityExperience")
    var activityExperience: ArrayList<String>? = null,
    @SerializedName("activitySports")
    var activitySports: ArrayList<String>? = null,
    @SerializedName("activityTour")
    var activityTour: ArrayList<String>? = null,
    @SerializedName("activityWater")
    var activityWater: ArrayList<String>? = null,
    @SerializedName("activityShopping")
    var activityShopping: ArrayList<String>? = null,
    @SerializedName("cuisine")
    var cuisine: ArrayList<String>? = null,
    @SerializedName("mealType")
    var mealType: ArrayList<String>? = null,
    @SerializedName("featured")
    var featured: ArrayList<String>? = null,
    @SerializedName("attractionAmusement")
    var attractionAmusement: ArrayList<String>? = null,
    @SerializedName("attractionBeach")
    var attractionBeach: ArrayList<String>? = null,
    @SerializedName("attractionCultural")
    var attractionCultural: ArrayList<String>? = null,
    @SerializedName("attractionFeatured")
    var attractionFeatured: ArrayList<String>? = null,
    @SerializedName("attractionLandmark")
    var attractionLandmark: ArrayList<String>? = null,
    @SerializedName("attractionMarinaz")
    var attractionMarinaz: ArrayList<String>? = null,
    @SerializedName("attractionShopping")
    var attractionShopping: ArrayList<String>? = null,
    @SerializedName("attractionReligious")
    var attractionReligious: ArrayList<String>? = null,
    @SerializedName("attractionParks")
    var attractionParks: ArrayList<String>? = null,
    @SerializedName("attractionSports")
    var attractionSports: ArrayList<String>? = null,
    @SerializedName("accommodationType")
    var accommodationType: ArrayList<String>? = null,
    @SerializedName("accommodationFeatures")
    var accommodationFeatures: ArrayList<String>? = null,
    @SerializedName("AccomodationDetailTags")
    var AccomodationDetailTags: ArrayList<String>? = null,
    @SerializedName("activityTypeTags")
    var activityTypeTags: ArrayList<String>? = null,
    @SerializedName("activityDesertTags")
    var activityDesertTags: ArrayList<String>? = null,
    @SerializedName("spaType")
    var spaType: ArrayList<String>? = null,
    var totalResults: Int = 0,
    var visibleImage: String? = null,
    var isMarkerClicked: Boolean? = false,
    var isLike : Boolean = false,
    var viewType : Int = 0
) : Serializable {

    // Prefers the 3x large thumbnail, falls back to the source image.
    fun smartImage(): String {
        // An item with no usable thumbnail leaves this value, and it is what both visibleImage and
        // the caller receive.
        var imageUrl = AppConstants.EMPTY_STRING
        // The safe-call chain makes this false when appThumbnailImage, threex or mlarge2 is null,
        // as well as when mlarge2 is empty.
        if (!appThumbnailImage?.threex?.mlarge2.isNullOrEmpty()) {
            // The non-null assertion rests on the check just above, which reads the same chain.
            imageUrl = appThumbnailImage?.threex?.mlarge2!!
        } else if (!appThumbnailImage?.src.isNullOrEmpty() &&
            (imageUrl == "null" || imageUrl == AppConstants.EMPTY_STRING || imageUrl.isEmpty())
        ) {
            // Reached only when mlarge2 is missing or empty and src holds text. If neither has
            // text, the initial value is kept.
            imageUrl = appThumbnailImage?.src!!
        }
        // This overwrites any earlier choice, even with the initial value, so visibleImage always
        // matches the latest call.
        visibleImage = imageUrl
        return imageUrl
    }

    // Runs the same selection as smartImage step for step, so both methods give the same URL for
    // the same item and both overwrite visibleImage.
    fun smartImageForListing(): String {
        var imageUrl = AppConstants.EMPTY_STRING
        if (!appThumbnailImage?.threex?.mlarge2.isNullOrEmpty()) {
            // Same chain check as in smartImage. For example, an mlarge2 of "a.jpg" wins over any
            // src.
            imageUrl = appThumbnailImage?.threex?.mlarge2!!
        } else if (!appThumbnailImage?.src.isNullOrEmpty() &&
            (imageUrl == "null" || imageUrl == AppConstants.EMPTY_STRING || imageUrl.isEmpty())
        ) {
            // Used only when the thumbnail URL is absent and src has text.
            imageUrl = appThumbnailImage?.src!!
        }
        // Because this writes the shared field, the value seen later depends on which of the three
        // image methods ran last.
        visibleImage = imageUrl
        return imageUrl
    }


    // Reads eventThumbnailImage instead of appThumbnailImage, so banners and listings can show
    // different images for the same item.
    fun bannerImg(): String {
        // A null eventThumbnailImage becomes the fallback string, so visibleImage is not left null
        // here.
        visibleImage = eventThumbnailImage ?: AppConstants.EMPTY_STRING
        return visibleImage!!
    }

    // Returns the property list itself rather than a copy, so changes made by the caller show up
    // in the item. An unknown key and a known key with no data both give null, and callers cannot
    // tell these apart.
    fun getTagName(tagName: String): ArrayList<String>? {
        // A new list is built on each call, even when the key asked for is not "eventType".
        val eventTypeTags = arrayListOf<String>()
        // With eventType "Music" the result for "eventType" is ["Music"]. With null or empty, it
        // is an empty list rather than null, unlike every other key.
        if (eventType != AppConstants.EMPTY_STRING && !eventType.isNullOrEmpty()) {
            eventTypeTags.add(eventType!!)
        }
        // Keys are matched exactly and case-sensitively against the JSON names, so
        // "AccomodationDetailTags" needs its capital A and its spelling. For example,
        // getTagName("cuisine") returns the cuisine list.
        return when (tagName) {
            "priceTags" -> priceTags
            "spaType" -> spaType
            "durationTags" -> durationTags
            "attractionMarinaz" -> attractionMarinaz
            "suitableForTags" -> suitableForTags
            "activityTypeTags" -> activityTypeTags
            "attractionReligious" -> attractionReligious
            "activityShopping" -> activityShopping
            "activityWater" -> activityWater
            "mealType" -> mealType
            "location_Titles" -> location_Titles
            "attractionLandmark" -> attractionLandmark
            "featureTags" -> featureTags
            "featured" -> featured
            "mealTypeTags" -> mealTypeTags
            "attractionAmusement" -> attractionAmusement
            "accommodationType" -> accommodationType
            "eventType" -> eventTypeTags
            "regionTag" -> regionTag
            "attractionSports" -> attractionSports
            "suitableFor" -> suitableFor
            "attractionShopping" -> attractionShopping
            "eventCategories" -> eventCategories
            "accommodationFeatures" -> accommodationFeatures
            "attractionFeatured" -> attractionFeatured
            "location_Regions" -> location_Regions
            "activityDesertTags" -> activityDesertTags
            "attractionBeach" -> attractionBeach
            "attractionParks" -> attractionParks
            "cuisine" -> cuisine
            "AccomodationDetailTags" -> AccomodationDetailTags
            "activityDesert" -> activityDesert
            "cusineTags" -> cusineTags
            "attractionCultural" -> attractionCultural
            "activityTags" -> activityTags
            "activityTour" -> activityTour
            "activityExperience" -> activityExperience
            "activitySports" -> activitySports
            else -> null
        }
    }

    // If name is "Cafe", the first read may give "Cafe0.4213". If name is null, the template gives
    // "null" followed by the number.
    val transitionName: String get() {
        // An empty value also triggers a new name, so an item set to "" gets a new random name on
        // its next read.
        if (tansitionName.isNullOrEmpty()) {
            tansitionName = "${name}${Random.nextFloat()}"
        }
        // After the first read, this keeps returning the stored value until tansitionName is set
        // to null or empty again.
        return tansitionName!!
    }
}
