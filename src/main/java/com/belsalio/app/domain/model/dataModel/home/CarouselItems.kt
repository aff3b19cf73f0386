/*
 * Holds Gson-mapped, Java-serializable models for home carousel entries: CarouselItems carries
 * post metadata plus a nested CarouselItemsFields, which holds the content's text values,
 * coordinates, images and many tag lists. The image methods on CarouselItemsFields each pick one
 * URL string by a fixed priority and write it into visibleImage before returning it, so
 * visibleImage reflects whichever of them ran last. getCarouselTagName lets callers fetch a tag
 * list by its JSON key instead of by property. transitionName fills transitionNameValue on first
 * read and then keeps returning that value.
 */
package com.belsalio.app.domain.model.dataModel.home

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.common.CTAComponent
import com.belsalio.app.domain.model.dataModel.common.CarouselImage
import com.belsalio.app.domain.model.dataModel.common.ContentType
import com.belsalio.app.domain.model.dataModel.common.LatLongValue
import com.belsalio.app.domain.model.dataModel.common.TextValue
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.domain.model.dataModel.dinningDetail.ImagesWithValue
import java.io.Serializable
import kotlin.random.Random

data class CarouselItems(
    @SerializedName(value = "post_id")
    val postId: String? = null,

    @SerializedName(value = "author")
    var author: String? = null,

    @SerializedName(value = "user")
    var user: Author? = null,

    @SerializedName(value = "description")
    val description: String? = null,

    @SerializedName("image")
    val image: String? = null,

    @SerializedName("original_image")
    val originalImage: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("id")
    var id: String? = null,

    @SerializedName(value = "isLike")
    var isLike: Boolean = false,

    @SerializedName("fields")
    val fields: CarouselItemsFields?,
) : Serializable {
    /**
     * Name and username of the posting user, read from the user object.
     */
    data class Author(
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("username")
        var username: String? = null,

    ) : Serializable


    data class CarouselItemsFields(
        @SerializedName(value = "distance")
        var distance: String? = null,
        @SerializedName(value = "name")
        var name: TextValue? = null,

        @SerializedName(value = "title")
        var title: TextValue? = null,

        @SerializedName(value = "duration")
        val duration: TextValue? = null,

        @SerializedName(value = "location")
        var location: TextValue? = null,

        @SerializedName(value = "latitude")
        val latitude: LatLongValue? = null,

        @SerializedName(value = "longitude")
        val longitude: LatLongValue? = null,

        @SerializedName(value = "image")
        var carouselImage: CarouselImage? = null,

        @SerializedName(value = "contentType")
        var contentType: ContentType? = null,

        @SerializedName(value = "goodFor")
        var goodFor: List<ContentType>? = null,

        @SerializedName(value = "activityType")
        var activityType: List<ContentType>? = null,

        @SerializedName(value = "durationTags")
        var durationTags: List<ContentType>? = null,

        @SerializedName(value = "suitableFor")
        var suitableFor: List<ContentType>? = null,

        @SerializedName(value = "segmentName")
        var segmentName: TextValue? = null,

        @SerializedName(value = "mobileImage")
        val mobileImage: ImagesWithValue? = null,

        @SerializedName(value = "gallery")
        val gallery: MutableList<Gallery>? = null,

        @SerializedName(value = "activityDesert")
        var activityDesert: List<ContentType>? = null,

        @SerializedName(value = "activityExperience")
        var activityExperience: List<ContentType>? = null,

        @SerializedName(value = "activitySports")
        var activitySports: List<ContentType>? = null,

        @SerializedName(value = "activityTour")
        var activityTour: List<ContentType>? = null,

        @SerializedName(value = "activityWater")
        var activityWater: List<ContentType>? = null,

        @SerializedName(value = "activityShopping")
        var activityShopping: List<ContentType>? = null,

        @SerializedName(value = "cuisine")
        var cuisine: List<ContentType>? = null,

        @SerializedName(value = "cusine")
        var cusine: List<ContentType>? = null,

        @SerializedName(value = "mealType")
        var mealType: List<ContentType>? = null,

        @SerializedName(value = "featured")
        var featured: List<ContentType>? = null,

        @SerializedName(value = "priceRange")
        var priceRange: List<ContentType>? = null,

        @SerializedName(value = "attractionAmusement")
        var attractionAmusement: List<ContentType>? = null,

        @SerializedName(value = "attractionBeach")
        var attractionBeach: List<ContentType>? = null,

        @SerializedName(value = "attractionCultural")
        var attractionCultural: List<ContentType>? = null,

        @SerializedName(value = "attractionFeatured")
        var attractionFeatured: List<ContentType>? = null,

        @SerializedName(value = "attractionLandmark")
        var attractionLandmark: List<ContentType>? = null,

        @SerializedName(value = "attractionMarinaz")
        var attractionMarinaz: List<ContentType>? = null,

        @SerializedName(value = "attractionShopping")
        var attractionShopping: List<ContentType>? = null,

        @SerializedName(value = "attractionReligious")
        var attractionReligious: List<ContentType>? = null,

        @SerializedName(value = "attractionParks")
        var attractionParks: List<ContentType>? = null,

        @SerializedName(value = "attractionSports")
        var attractionSports: List<ContentType>? = null,

        @SerializedName(value = "accommodationType")
        var accommodationType: List<ContentType>? = null,

        @SerializedName(value = "accommodationFeatures")
        var accommodationFeatures: List<ContentType>? = null,

        @SerializedName(value = "AccomodationDetailTags")
        var AccomodationDetailTags: List<ContentType>? = null,

        @SerializedName(value = "suitableForTags")
        var suitableForTags: List<ContentType>? = null,

        @SerializedName(value = "usefulAppsList")
        var usefulAppsList: List<CarouselItems>? = null,

        @SerializedName(value = "googlePlayLink")
        var googlePlayLink: CTAComponent? = null,

        @SerializedName(value = "description")
        var description: TextValue? = null,

        var transitionNameValue: String? = null,
        var visibleImage: String? = null

    ) : Serializable {

        // Picks the first gallery image, preferring the mobile rendition, and remembers it as visibleImage.
        fun imageDisplay(): String {
            // The order of preference is mobile 3x mlarge4, then mobile src, then image 3x
            // mlarge4, then image src. Only the first branch whose value is non-null runs because
            // the chain is else-if. img is still empty each time one of the empty-string checks is
            // reached.
            var img = ""
            if (gallery != null) {
                // A non-null but empty gallery skips every branch, so the method returns "" and
                // also sets visibleImage to "".
                if (gallery.isNullOrEmpty()) {
                } else if (gallery.isNotEmpty()) {
                    // Only gallery[0] is read; later entries never affect the result. The non-null
                    // check before each toString keeps a missing value from turning into the text
                    // "null".
                    if (gallery[0].fields?.mobileImage?.value?.threex?.mlarge4 != null) {
                        img = gallery[0].fields?.mobileImage?.value?.threex?.mlarge4.toString()
                        // This early return skips the shared assignment at the end, so
                        // visibleImage has to be stored here as well.
                        this.visibleImage = img
                        return img
                    } else if (gallery[0].fields?.mobileImage?.value?.src != null && (img == "" || img.isEmpty())) {
                        img = gallery[0].fields?.mobileImage?.value?.src.toString()
                    } else if (gallery[0].fields?.image?.value?.threex?.mlarge4 != null && (img == "" || img.isEmpty())) {
                        img = gallery[0].fields?.image?.value?.threex?.mlarge4.toString()
                    } else if (img == "" || img.isEmpty()) {
                        // Last fallback; stays empty when image src is absent.
                        img = gallery[0].fields?.image?.value?.src?.toString() ?: ""
                    }
                }
            }
            // Runs on every path except the mlarge4 early return, and overwrites any earlier
            // visibleImage, even with "".
            this.visibleImage = img
            return img
        }

        // Same priority as imageDisplay but with the mlarge2 size: mobile 3x mlarge2, mobile src,
        // image 3x mlarge2, image src, else "". Example: a first gallery entry with no mobile
        // image but with image 3x mlarge2 set returns that mlarge2 value.
        fun imageSmartCard(): String{
            var img = ""
            if (gallery != null) {
                // This size check already rules out an empty list, so the isNullOrEmpty branch
                // below never matches here.
                if(gallery.size > 0) {
                    if (gallery.isNullOrEmpty()) {
                    } else if (gallery.isNotEmpty()) {
                        if (gallery[0].fields?.mobileImage?.value?.threex?.mlarge2 != null) {
                            img = gallery[0].fields?.mobileImage?.value?.threex?.mlarge2.toString()
                            // As in imageDisplay, the early return must store visibleImage itself.
                            this.visibleImage = img
                            return img
                        } else if (gallery[0].fields?.mobileImage?.value?.src != null && (img == "null" || img == "" || img.isEmpty())) {
                            img = gallery[0].fields?.mobileImage?.value?.src.toString()
                        } else if (gallery[0].fields?.image?.value?.threex?.mlarge2 != null && (img == "null" || img == "" || img.isEmpty())) {
                            img = gallery[0].fields?.image?.value?.threex?.mlarge2.toString()
                        } else if (img == "" || img.isEmpty()) {
                            img = gallery[0].fields?.image?.value?.src?.toString() ?: ""
                        }
                    }
                }
            }
            this.visibleImage = img
            return img
        }

        // Card variant that uses mlarge1: mobile 3x mlarge1, mobile src, image 3x mlarge1, image
        // src, else "". A null or empty gallery yields "".
        fun imageMultiCard(): String{
            var img = ""
            if (gallery != null) {
                if(gallery.size > 0) {
                    if (gallery.isNullOrEmpty()) {
                    } else if (gallery.isNotEmpty()) {
                        if (gallery[0].fields?.mobileImage?.value?.threex?.mlarge1 != null) {
                            img = gallery[0].fields?.mobileImage?.value?.threex?.mlarge1.toString()
                            this.visibleImage = img
                            return img
                        } else if (gallery[0].fields?.mobileImage?.value?.src != null && (img == "null" || img == "" || img.isEmpty())) {
                            img = gallery[0].fields?.mobileImage?.value?.src.toString()
                        } else if (gallery[0].fields?.image?.value?.threex?.mlarge1 != null && (img == "null" || img == "" || img.isEmpty())) {
                            img = gallery[0].fields?.image?.value?.threex?.mlarge1.toString()
                        } else if (img == "" || img.isEmpty()) {
                            img = gallery[0].fields?.image?.value?.src?.toString() ?: ""
                        }
                    }
                }
            }
            // visibleImage is shared with the other image methods, so whichever one ran last
            // decides its value.
            this.visibleImage = img
            return img
        }

        // Prefers the mobile image, then falls back to the carousel image.
        fun imageEditorialGrid(): String {
            var img = ""
            // let is inline, so the return inside it leaves imageEditorialGrid directly, and the
            // run block only executes when mobile mlarge1 is null. Unlike the gallery-based
            // methods, this one reads this object's own mobileImage and carouselImage.
            this@CarouselItemsFields.mobileImage?.value?.threex?.mlarge1?.let {
                img = it.toString()
                this.visibleImage = img
                return img
            } ?: run {
                // The fallback order is mobile src, then carousel scaledImage_3x mlarge1, then
                // carousel src. If all of them are null, img stays "" and that value is stored and
                // returned.
                if (this@CarouselItemsFields.mobileImage?.value?.src != null && (img == "null" || img == "" || img.isEmpty())) {
                    img = this@CarouselItemsFields.mobileImage?.value?.src.toString()
                } else if (this@CarouselItemsFields.carouselImage?.value?.scaledImage_3x?.mlarge1 != null && (img == "null" || img == "" || img.isEmpty() )) {
                    img = this@CarouselItemsFields.carouselImage?.value?.scaledImage_3x?.mlarge1.toString()
                } else if (this@CarouselItemsFields.carouselImage?.value?.src != null && (img == "null" || img == "" || img.isEmpty())) {
                    img = this@CarouselItemsFields.carouselImage?.value?.src.toString()
                }
            }
            this.visibleImage = img
            return img
        }


        // Key matching is exact and case-sensitive and uses the same strings as the
        // @SerializedName keys, for example "AccomodationDetailTags" with a capital A. Keys that
        // are not listed here, such as goodFor or usefulAppsList, and any unknown string return
        // null. A listed key whose list was absent from the JSON also returns null, so callers
        // cannot tell these cases apart.
        fun getCarouselTagName(tagName: String): List<ContentType>? {
            return when(tagName) {
                "durationTags" -> durationTags
                "attractionMarinaz" -> attractionMarinaz
                "suitableForTags" -> suitableForTags
                "priceRange" -> priceRange
                "attractionReligious" -> attractionReligious
                "cusine" -> cusine
                "activityShopping" -> activityShopping
                "activityWater" -> activityWater
                "mealType" -> mealType
                "attractionLandmark" -> attractionLandmark
                "featured" -> featured
                "activityExperience" -> activityExperience
                "attractionAmusement" -> attractionAmusement
                "accommodationType" -> accommodationType
                "attractionSports" -> attractionSports
                "suitableFor" -> suitableFor
                "attractionShopping" -> attractionShopping
                "accommodationFeatures" -> accommodationFeatures
                "attractionFeatured" -> attractionFeatured
                "attractionBeach" -> attractionBeach
                "attractionParks" -> attractionParks
                "cuisine" -> cuisine
                "AccomodationDetailTags" -> AccomodationDetailTags
                "activityDesert" -> activityDesert
                "attractionCultural" -> attractionCultural
                "activityTour" -> activityTour
                "activityType" -> activityType
                "activitySports" -> activitySports
                else -> null
            }
        }

        // Lazily builds a transition name from the item name plus a random suffix.
        val transitionName: String get() {
            // A new value is generated only when the stored one is null or empty; after that,
            // every read returns the same string. Example: a name value of "Pool" and a float of
            // 0.25 give "Pool0.25". A null name gives "null0.25" because the string template
            // prints null as text.
            if (transitionNameValue.isNullOrEmpty()) {
                Random.nextFloat().also {
                    transitionNameValue = "${name?.value}${it}"
                }
            }
            // transitionNameValue is non-null here because it was either already non-empty or was
            // just assigned above. It is a constructor property, so copy() carries it over and a
            // copied object keeps the same transition name.
            return transitionNameValue!!
        }
    }
}
