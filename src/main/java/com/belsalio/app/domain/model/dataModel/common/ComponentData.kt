/*
 * Holds one content component's data as read from JSON by Gson, along with a helper that chooses
 * which image URL to show as its banner. Each annotated property takes the JSON key named in its
 * SerializedName, which sometimes differs from the property name: "cta" fills ctaComponent,
 * "image" fills carouselImage, "pageLimit" fills pageSize and "eventDetails" fills
 * eventDescription. The class is Serializable, so a whole instance can be passed where Java
 * serialization is needed. bannerImage reads only mobileImage and carouselImage.
 */
package com.belsalio.app.domain.model.dataModel.common

import com.google.gson.annotations.SerializedName
import com.belsalio.app.domain.model.dataModel.dinningDetail.Gallery
import com.belsalio.app.domain.model.dataModel.dinningDetail.Ticket
import com.belsalio.app.domain.model.dataModel.flexi.VisualIcon
import com.belsalio.app.domain.model.dataModel.globalSearch.PopularSearch
import com.belsalio.app.domain.model.dataModel.home.CarouselItems
import com.belsalio.app.domain.model.dataModel.home.EditorialGridTabs
import com.belsalio.app.domain.model.dataModel.home.MultipleLocationDetails
import com.belsalio.app.domain.model.dataModel.home.SmartListItems
import com.belsalio.app.domain.model.dataModel.home.TimeInterval
import com.belsalio.app.domain.model.dataModel.more.QuickLinks
import com.belsalio.app.domain.model.dataModel.seeAndDo.SeeDoTabItem
import com.belsalio.app.domain.model.dataModel.smartsearch.Filters
import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Gson can use it, and any key absent from the JSON then keeps its default. For example,
 * isUmbrellaEvent stays false when missing, but becomes null if the JSON holds an explicit null.
 * The last four properties carry no SerializedName, so Gson matches them by field name, and as
 * vars they can be filled in by code after parsing. Java serialization of an instance also needs
 * every nested model object it holds to be serializable.
 */
class ComponentData(
    @SerializedName("itemUniqueKey") var itemUniqueKey: String? = null,
    @SerializedName("title") var title: TextValue? = null,
    @SerializedName("contentType") val contentType: ContentType? = null,
    @SerializedName("filterType") val filterType: List<ContentType>? = null,
    @SerializedName("description") val description: TextValue? = null,
    @SerializedName("limit") val limit: TextValue? = null,
    @SerializedName("segmentName") var segmentName: TextValue? = null,
    @SerializedName("segmentTitle") val segmentTitle: TextValue? = null,
    @SerializedName("sectionText") val sectionText: TextValue? = null,
    @SerializedName("sortBy") val sortBy: TextValue? = null,
    @SerializedName("enableNearBySearch") val enableNearBySearch: TextBooleanValue? = null,
    @SerializedName("iconLink") val iconLink: CTAComponent? = null,
    @SerializedName("cta") val ctaComponent: CTAComponent? = null,
    @SerializedName("mobileImage") val mobileImage: CarouselImage? = null,
    @SerializedName("linkText") var linkText: String? = null,
    @SerializedName("seeMore") val seeMore: CTAComponent? = null,
    @SerializedName("viewAllLink") val viewAllLink: CTAComponent? = null,
    @SerializedName("collageTypeTitle") val collageTypeTitle: TextValue? = null,
    @SerializedName("carouselItems") var carouselItemsList: ArrayList<CarouselItems>? = null,
    @SerializedName("usefulAppSectionList") var usefulAppSectionList: ArrayList<CarouselItems>? = null,
    @SerializedName("editorialGridTabs") val editorialGridList: List<EditorialGridTabs>? = null,
    @SerializedName("itemCount") var itemCount: TextValue? = null,
    @SerializedName("tintFeedName") var tintFeedName: TextValue? = null,
    @SerializedName("ugcTags") var ugcTags: TextValue? = null,
    @SerializedName("timeIntervals") var timeIntervals: ArrayList<TimeInterval>? = null,
    @SerializedName("customContentList") var customContentList: List<SeeDoTabItem>? = null,
    @SerializedName("filters") val filters: List<ContentType>? = null,
    @SerializedName("filterIcons") val filterIcons: List<FilterIcons>? = null,
    @SerializedName("heading") val heading: TextValue? = null,
    @SerializedName("popularSearch") val popularSearch: PopularSearch? = null,
    @SerializedName("subText") val subText: TextValue? = null,
    @SerializedName("locationRadiusLimit") val locationRadiusLimit: TextValue? = null,
    @SerializedName("editorialText") val editorialText: TextValue? = null,
    @SerializedName("searchPlaceholderText") val searchPlaceholderText: TextValue? = null,
    @SerializedName("quickLinkItems") val quickLinkItems: List<QuickLinks>? = null,
    @SerializedName("collageImageWithText") val collageImageWithText: List<EditorialGridTabs>? = null,
    @SerializedName("gallery") val gallery: List<Gallery>? = null,
    @SerializedName("ticket") val ticket: List<Ticket>? = null,
    @SerializedName("cta1") val cta1: CTAComponent? = null,
    @SerializedName("cta2") val cta2: CTAComponent? = null,
    @SerializedName("cNumber1") val cNumber1: TextValue? = null,
    @SerializedName("cNumber2") val cNumber2: TextValue? = null,
    @SerializedName("cNumber3") val cNumber3: TextValue? = null,
    @SerializedName("cNumber1Title") val cNumber1Title: TextValue? = null,
    @SerializedName("cNumber2Title") val cNumber2Title: TextValue? = null,
    @SerializedName("cNumber3Title") val cNumber3Title: TextValue? = null,
    @SerializedName("cNumber1Icon") val cNumber1Icon: CarouselImage? = null,
    @SerializedName("cNumber2Icon") val cNumber2Icon: CarouselImage? = null,
    @SerializedName("cNumber3Icon") val cNumber3Icon: CarouselImage? = null,
    @SerializedName("emailAdd") val emailAdd: CTAComponent? = null,
    @SerializedName("emailIcon") val emailIcon: CarouselImage? = null,
    @SerializedName("webAddress") val webAddress: CTAComponent? = null,
    @SerializedName("webAddressIcon") val webAddressIcon: CarouselImage? = null,
    @SerializedName("subTitle") val subTitle: TextValue? = null,
    @SerializedName("link") val link: CTAComponent? = null,
    @SerializedName("apiUrl") val apiUrl: TextValue? = null,
    @SerializedName("image") var carouselImage: CarouselImage? = null,
    @SerializedName("media") val media: List<Gallery>? = null,
    @SerializedName("googlePlaceId") val googlePlaceId: TextValue? = null,
    @SerializedName("pageLimit") val pageSize: TextValue? = null,
    @SerializedName("ctaLink") val ctaLink: CTAComponent? = null,
    @SerializedName("flexiVisualVideoYoutube") var flexiVisualVideoYoutube: CTAComponent? = null,
    @SerializedName("flexiVisualVideoYuku") var flexiVisualVideoYuku: CTAComponent? = null,
    @SerializedName("flexiVisualTitle") var flexiVisualTitle: TextValue? = null,
    @SerializedName("flexiVisualComponentHeading") var flexiVisualComponentHeading: TextValue? = null,
    @SerializedName("flexiVisualIconType") var flexiVisualIconType: VisualIcon? = null,
    @SerializedName("flexiVisualSubText") var flexiVisualSubText: TextValue? = null,
    @SerializedName("flexiVisualCtaText") var flexiVisualCtaText: TextValue? = null,
    @SerializedName("flexiVisualCta") var flexiVisualCta: CTAComponent? = null,
    @SerializedName("flexiVisualLatitude") var flexiVisualLatitude: LatLongValue? = null,
    @SerializedName("flexiVisualLongitude") var flexiVisualLongitude: LatLongValue? = null,
    @SerializedName("flexiVisualImage") var flexiVisualImage: CarouselImage? = null,
    @SerializedName("flexiVisualIframe") var flexiVisualIframe: CTAComponent? = null,
    @SerializedName("loadTime") val loadTime: TextValue? = null,
    @SerializedName("inactiveDaysCount") val inactiveDaysCount: TextValue? = null,
    @SerializedName("expiryDate") val expiryDate: TextValue? = null,
    @SerializedName("isActive") val isActive: TextValueBoolean? = null,
    @SerializedName("isGlobal") val isGlobal: TextValueBoolean? = null,
    @SerializedName("message") val message: TextValue? = null,
    @SerializedName("multipleLocationDetails") var multipleLocationDetails: List<MultipleLocationDetails>? = null,
    @SerializedName("isUmbrellaEvent") val isUmbrellaEvent: Boolean? = false,
    @SerializedName("eventDetails") val eventDescription: List<EventDescription>? = null,
    @SerializedName("eventListing") val eventListing: List<SmartListItems>? = null,
    var apiFilters: List<Filters>? = null,
    var highLightColor: String? = null,
    var totalResults: Int? = null,
    var smartListItems: MutableList<SmartListItems>? = null
): Serializable {

    // Prefers the mobile image (3x scaled, then source), then falls back to the carousel image.
    fun bannerImage(): String {
        // The first choice is the mobile image's 3x scaled mlarge1 URL. It is returned only when
        // every link in the chain down to mlarge1 is non-null. Otherwise control falls through to
        // the when block below, even if mobileImage itself exists.
        if (mobileImage != null && mobileImage!!.value?.scaledImage_3x?.mlarge1 != null) {
            // The chain was just checked for null, so the non-null assertions and the empty-string
            // fallback serve only to satisfy the nullable types. For example, an mlarge1 of
            // "x.jpg" is returned as "x.jpg".
            return mobileImage!!.value!!.scaledImage_3x!!.mlarge1 ?: ""
        }
        // The branches are tried in a fixed order: the mobile image source, then the carousel
        // image's 3x mlarge1, then the carousel image source. For example, with a null mobileImage
        // and a carouselImage that has a src of "c.jpg" but no 3x entry, the first two branches
        // fail and the third returns "c.jpg". With both images null, the result is "".
        return when {
            // Each string comparison added to these conditions compares literals and is always
            // true. So every branch is decided by its null check alone, the third branch catches
            // every remaining case, and the else branch is never reached. Reordering the branches
            // changes which image wins whenever both images are present.
            mobileImage?.value?.src != null && ("" == "null" || "" == ""
                    || "".isEmpty()) -> mobileImage!!.value!!.src!!

            // toString here acts on a value already checked for non-null, so it returns mlarge1
            // unchanged. The next branch gives an empty string when the carousel image has no
            // source.
            carouselImage?.value?.scaledImage_3x?.mlarge1 != null
                    && ("" == "null" || "" == "" || "".isEmpty()) ->
                carouselImage?.value?.scaledImage_3x?.mlarge1.toString()

            "" == "null" || "" == "" || "".isEmpty() -> carouselImage?.value?.src?.toString() ?: ""

            else -> ""
        }
    }
}
