/*
 * Models one content page as Gson reads it from JSON. Each annotated property takes the key named
 * in its @SerializedName, and all of those properties are nullable, so a consumer must null-check
 * before use. Two image helpers pick one URL string from nested image data by trying a fixed order
 * of candidates, and fall back to AppConstants.EMPTY_STRING. Two lookup helpers turn a tag name
 * string into the matching List<ContentType> property. isLike has no annotation and is the only
 * non-nullable property, defaulting to false; it and a few other properties are var, so they can
 * change after parsing.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName
import com.belsalio.app.corePlatform.globals.constant.AppConstants
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.domain.model.dataModel.dinningDetail.Highlights
import com.belsalio.app.domain.model.dataModel.dinningDetail.ImagesWithValue
import com.belsalio.app.domain.model.dataModel.dinningDetail.ValueWihName
import com.belsalio.app.domain.model.dataModel.flexi.VisualIcon
import com.belsalio.app.domain.model.dataModel.itineraryDetail.DayItineraries

import java.io.Serializable

/**
 * This is the common namespace for pages like dining, see and do
 */

data class PageFieldsData(

    @SerializedName("contentType") val contentType: ContentType? = null,


    @SerializedName("image") val image: CTAComponent? = null,

    @SerializedName("pageTitle") val pageTitle: TextValue? = null,

    @SerializedName("pageHeading") val pageHeading: TextValue? = null,

    @SerializedName("uniqueName") val uniqueName: TextValue? = null,

    @SerializedName("email") val email: ValueWihName? = null,


    @SerializedName("highlightsLabel") val highlightsLabel: TextValue? = null,


    @SerializedName("description") val description: TextValue? = null,

    @SerializedName("subTitle") val subTitle: TextValue? = null,

    @SerializedName("mapMobileCtaLabel") val mapMobileCtaLabel: TextValue? = null,

    @SerializedName("websiteUrl") val websiteUrl: ValueWihName? = null,

    @SerializedName("phoneNumber") val phoneNumber: TextValue? = null,

    @SerializedName("thumbnailImageUrl") val thumbnailImageUrl: TextValue? = null,

    @SerializedName("mobileDaywiseFallback") val mobileDaywiseFallback: TextValue? = null,

    @SerializedName("location") val location: TextValue? = null,

    @SerializedName("mobileImage") val mobileImage: ImagesWithValue? = null,

    @SerializedName("longitude") val longitude: TextValue? = null,

    @SerializedName("latitude") val latitude: TextValue? = null,

    @SerializedName("tripAdvisorDescription") var tripAdvisorDescription: TextValue? = null,

    @SerializedName("tripAdvisorTitle") var tripAdvisorTitle: TextValue? = null,

    @SerializedName("locationId") var locationId: TextValue? = null,

    @SerializedName("highlights") val highlights: List<Highlights>? = null,

    @SerializedName("gallery") val gallery: List<Gallery>? = null,

    @SerializedName("cuisine") val cuisine: List<ContentType>? = null,

    @SerializedName("featured") val featured: List<ContentType>? = null,

    @SerializedName("mealType") val mealType: List<ContentType>? = null,

    @SerializedName("dressCode") val dressCode: List<ContentType>? = null,

    @SerializedName("priceRange") val priceRange: List<ContentType>? = null,

    @SerializedName("region") val region: List<ContentType>? = null,

    @SerializedName("activityType") val activityType: List<ContentType>? = null,

    @SerializedName("dietaryOptions") val dietaryOptions: List<ContentType>? = null,

    @SerializedName("durationTags") val durationTags: List<ContentType>? = null,

    @SerializedName("transit") val transit: List<ContentType>? = null,
    @SerializedName("roomSizes") val roomSizes: List<ContentType>? = null,
    @SerializedName("meetingRoomCount") val meetingRoomCount: List<ContentType>? = null,
    @SerializedName("roomCount") val roomCount: List<ContentType>? = null,
    @SerializedName("landmark") val landmark: List<ContentType>? = null,
    @SerializedName("featuredAttraction") val featuredAttraction: List<ContentType>? = null,
    @SerializedName("culturalAttraction") val culturalAttraction: List<ContentType>? = null,
    @SerializedName("meetingRoomCapacity") val meetingRoomCapacity: List<ContentType>? = null,
    @SerializedName("parking") val parking: List<ContentType>? = null,
    @SerializedName("spaType") val spaType: List<ContentType>? = null,
    @SerializedName("featuredContent") val featuredContent: List<ContentType>? = null,
    @SerializedName("suitableFor") val suitableFor: List<ContentType>? = null,
    @SerializedName("spaTreatment") val spaTreatment: List<ContentType>? = null,
    @SerializedName("sports") val sports: List<ContentType>? = null,
    @SerializedName("waterActivities") val waterActivities: List<ContentType>? = null,
    @SerializedName("experience") val experience: List<ContentType>? = null,
    @SerializedName("tour") val tour: List<ContentType>? = null,
    @SerializedName("desertActivity") val desertActivity: List<ContentType>? = null,
    @SerializedName("shopping") val shopping: List<ContentType>? = null,
    @SerializedName("interest") val interest: List<ContentType>? = null,
    @SerializedName("timeOfYear") val timeOfYear: List<ContentType>? = null,
    @SerializedName("holidays") val holidays: List<ContentType>? = null,

    @SerializedName("genericTags") val genericTags: List<ContentType>? = null,
    @SerializedName("annualEvent") val annualEvent: List<ContentType>? = null,

    @SerializedName("name") val name: TextValue? = null,
    @SerializedName("duration") val duration: TextValue? = null,
    @SerializedName("eventType") val eventType: List<ContentType>? = null,
    @SerializedName("eventCategories") val eventCategories: List<ContentType>? = null,
    @SerializedName("umbrellaEventCount") val umbrellaEventCount: TextValue? = null,

    @SerializedName("dayItineraries") val dayItineraries: List<DayItineraries>? = null,

    @SerializedName("showEventSchedule") val showEventSchedule: TextBooleanValue? = null,
    @SerializedName("eventStartDate") val eventStartDate: TextValue? = null,
    @SerializedName("eventEndDate") val eventEndDate: TextValue? = null,

    @SerializedName("moreInfo") val moreInfo: TextValue? = null,
    @SerializedName("openTime") val openTime: TextValue? = null,
    @SerializedName("closeTime") val closeTime: TextValue? = null,
    @SerializedName("similarEvents") val similarEvents: TextValue? = null,
    @SerializedName("scheduleWebUrl") val scheduleWebUrl: TextValue? = null,

    @SerializedName("googlePlaceId") val googlePlaceId: TextValue? = null,


    @SerializedName("operatingHoursHeading") val operatingHoursHeading: TextValue? = null,

    @SerializedName("primaryCTAs") val primaryCTAs: CTAComponent? = null,

    @SerializedName("onlineBookingLink") val onlineBookingLink: CTAComponent? = null,

    @SerializedName("beach") val beach: List<ContentType>? = null,
    @SerializedName("sportsFacilities") val sportsFacilities: List<ContentType>? = null,
    @SerializedName("amusementPark") val amusementPark: List<ContentType>? = null,
    @SerializedName("shoppingCenter") val shoppingCenter: List<ContentType>? = null,
    @SerializedName("religiousSite") val religiousSite: List<ContentType>? = null,
    @SerializedName("parksAndZoos") val parksAndZoos: List<ContentType>? = null,
    @SerializedName("marinasAndPlazas") val marinasAndPlazas: List<ContentType>? = null,

    @SerializedName("flexiVisualVideoYoutube") val flexiVisualVideoYoutube: CTAComponent? = null,
    @SerializedName("flexiVisualVideoYuku") val flexiVisualVideoYuku: CTAComponent? = null,
    @SerializedName("flexiVisualTitle") val flexiVisualTitle: TextValue? = null,
    @SerializedName("flexiVisualComponentHeading") val flexiVisualComponentHeading: TextValue? = null,
    @SerializedName("flexiVisualIconType") val flexiVisualIconType: VisualIcon? = null,
    @SerializedName("flexiVisualSubText") val flexiVisualSubText: TextValue? = null,
    @SerializedName("flexiVisualCtaText") val flexiVisualCtaText: TextValue? = null,
    @SerializedName("flexiVisualCta") val flexiVisualCta: CTAComponent? = null,
    @SerializedName("flexiVisualLatitude") val flexiVisualLatitude: LatLongValue? = null,
    @SerializedName("flexiVisualLongitude") val flexiVisualLongitude: LatLongValue? = null,
    @SerializedName("flexiVisualImage") val flexiVisualImage: CarouselImage? = null,
    @SerializedName("itineraryMapUrl") val itineraryMapUrl: CTAComponent? = null,


    var isLike: Boolean = false,
) : Serializable {

    // Picks a display image from the first gallery entry only, trying in order its mobileImage 3x
    // mlarge4, mobileImage src, image 3x mlarge4, then image src, and returns the first non-null
    // one as a string. A null or empty gallery skips every step and yields
    // AppConstants.EMPTY_STRING. For example, with no mobile 3x value but a mobile src present,
    // the second step returns that src.
    fun imageDisplay(): String {
        // image is never reassigned before the last step, so each check against it below compares
        // with this starting value and passes.
        var image = AppConstants.EMPTY_STRING
        // Returns at once when the mobile 3x mlarge4 value exists; the later steps run only when
        // it is null somewhere along the chain.
        if (gallery != null && gallery.isNotEmpty() && gallery.size > 0) {
            gallery[0].fields?.mobileImage?.value?.threex?.mlarge4?.let { return it.toString() }
        }
        // Second choice: the mobile src, used when the mobile 3x value was missing.
        if (gallery != null && gallery.size > 0) {
            gallery[0].fields?.mobileImage?.value?.src?.let { src ->
                if (image == "null " || image == AppConstants.EMPTY_STRING || image.isEmpty())
                    // Re-reads the same chain rather than using src, so the returned text equals
                    // src.toString().
                    return gallery[0].fields?.mobileImage?.value?.src.toString()
            }
        }
        // Third choice: the non-mobile image's 3x mlarge4 value, reached only when both mobile
        // values are null.
        if (gallery != null && gallery.size > 0) {
            gallery.get(0).fields?.image?.value?.threex?.mlarge4?.let { src ->
                if (image == "null " || image == AppConstants.EMPTY_STRING || image.isEmpty())
                    // As above, re-reads the chain, so the result equals the value bound to src,
                    // converted with toString.
                    return gallery[0].fields?.image?.value?.threex?.mlarge4.toString()
            }
        }
        // This is the last resort. If the entry's image or its src is null, the result stays an
        // empty string.
        if ((gallery != null && gallery.size > 0)
            && (image == "null " || image == AppConstants.EMPTY_STRING || image.isEmpty())
        )
            image = gallery[0].fields?.image?.value?.src?.toString() ?: AppConstants.EMPTY_STRING
        return image
    }

    // Picks an image for a see-and-do item from this page's own fields rather than the gallery.
    // The order is mobileImage 3x mlarge1, then mobileImage src, then the CTAComponent image's
    // scaledImage_3x mlarge1, and finally its src. Inside this function the local var image
    // shadows the property, so the property is reached as this.image.
    fun imageForSeeAndDo(): String {
        // Starts at the empty-string constant, so every later check on it passes until one step
        // assigns a value.
        var image = AppConstants.EMPTY_STRING
        // Early return for the preferred mobile 3x value; nothing else is consulted when it
        // exists.
        mobileImage?.value?.threex?.mlarge1?.let { return it.toString() }

        // When the mobile src exists, the let block ends in an assignment, so it yields Unit
        // rather than null and the elvis branch below is skipped. Only a null mobileImage, value
        // or src reaches the run block.
        mobileImage?.value?.src?.let { src ->
            if (image == "null " || image == AppConstants.EMPTY_STRING || image.isEmpty())
                // Takes the mobile src through toString, which becomes the result.
                image = mobileImage?.value?.src.toString()
        }?: run {
            // finalImage is a copy of the local string, still its starting value here, so the
            // check inside passes.
            image.let { finalImage ->
                this.image?.value?.scaledImage_3x?.mlarge1?.let { src ->
                    if (finalImage == "null " || finalImage == AppConstants.EMPTY_STRING || finalImage.isEmpty())
                        // src is assigned directly here, while the other steps go through
                        // toString.
                        image = src
                } ?: run {
                    // Reached when this.image, its value, scaledImage_3x or mlarge1 is null, so
                    // the plain src is the last candidate.
                    if (image == "null " || image == AppConstants.EMPTY_STRING || image.isEmpty())
                        // If this.image or its src is null, the result stays an empty string.
                        image = this.image?.value?.src?.toString() ?: AppConstants.EMPTY_STRING
                }
            }
        }
        // The result is AppConstants.EMPTY_STRING when no source is found. Otherwise it is a src
        // string.
        return image
    }

    // Maps a tag name to one of the two event tag lists, "eventCategories" or "eventType", by
    // exact, case-sensitive match. Any other name gives null. A known name whose property was
    // absent from the JSON also gives null, so callers cannot tell the two cases apart.
    fun getEventList(tagName : String) = when (tagName) {
        "eventCategories" -> eventCategories
        "eventType" -> eventType
        else -> {null}

    }

    // Looks up one of 39 detail tag lists by a name equal to its property and JSON key, such as
    // "cuisine" returning cuisine. Tag lists not named here, such as genericTags, eventType and
    // eventCategories, give null, as do an unknown name and a missing JSON key. A new
    // List<ContentType> property needs its own branch here before it can be reached by name.
    fun getDetailList(tagName : String) = when (tagName) {
        "spaType" -> spaType
        "durationTags" -> durationTags
        "spaTreatment" -> spaTreatment
        "landmark" -> landmark
        "priceRange" -> priceRange
        "waterActivities" -> waterActivities
        "roomCount" -> roomCount
        "roomSizes" -> roomSizes
        "sportsFacilities" -> sportsFacilities
        "transit" -> transit
        "mealType" -> mealType
        "region" -> region
        "sports" -> sports
        "amusementPark" -> amusementPark
        "parking" -> parking
        "dressCode" -> dressCode
        "holidays" -> holidays
        "shoppingCenter" -> shoppingCenter
        "shopping" -> shopping
        "featured" -> featured
        "experience" -> experience
        "tour" -> tour
        "beach" -> beach
        "meetingRoomCapacity" -> meetingRoomCapacity
        "desertActivity" -> desertActivity
        "interest" -> interest
        "suitableFor" -> suitableFor
        "timeOfYear" -> timeOfYear
        "cuisine" -> cuisine
        "religiousSite" -> religiousSite
        "featuredContent" -> featuredContent
        "meetingRoomCount" -> meetingRoomCount
        "dietaryOptions" -> dietaryOptions
        "annualEvent" -> annualEvent
        "activityType" -> activityType
        "parksAndZoos" -> parksAndZoos
        "culturalAttraction" -> culturalAttraction
        "marinasAndPlazas" -> marinasAndPlazas
        "featuredAttraction" -> featuredAttraction
        else -> {null}

    }

}
