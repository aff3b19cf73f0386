/*
 * Maps a content record from JSON through Gson into generic fields, carousel or card fields and
 * title-component fields, with nested MediaItems and ImageInfo for media. Every property starts as
 * null, false or empty, so keys absent from the JSON keep those values. Other classes read it only
 * through cardImage, title, teaserText, description, image and websiteUrl, and of these only
 * cardImage can be reassigned from outside.
 */
package com.belsalio.app.domain.model.entities.media

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.belsalio.app.corePlatform.globals.constant.AppConstants

class ContentData {
    /*Start Generic*/
    @SerializedName("guid")
    private var guid: String? = null

    @SerializedName("itemId")
    private var itemId: String? = null

    @SerializedName("parentId")
    private var parentId: String? = null
    @SerializedName("subType")
    private var subType: String? = null
    @SerializedName("componentTitle")
    private var componentTitle: String? = null

    @SerializedName("heightRestriction")
    private var heightRestriction: String? = null
    @SerializedName("isDefaults")
    private var isDefaults: Boolean = false
    @SerializedName("contentCode")
    private var contentCode: String? = null
    @Expose
    @SerializedName("mediaItems")
    private var mediaItems: List<MediaItems>? = null
    @SerializedName("subTitle")
    private var subTitle: String? = null
    @SerializedName("shortTitle")
    private var shortTitle: String? = null
    @SerializedName("titleDescription")
    private var titleDescription: String? = null
    @SerializedName("listingDescription")
    private var listingDescription: String? = null
    @SerializedName("readMore")
    private var readMore: String? = null
    @SerializedName("readLess")
    private var readLess: String? = null
    @SerializedName("startDate")
    private var startDate: String? = null
    @SerializedName("endDate")
    private var endDate: String? = null
    @SerializedName("templateType")
    private var templateType: String? = null
    @SerializedName("templateName")
    private var templateName: String? = null
    @SerializedName("coveoItemId")
    private var coveoItemId: String? = null
    @SerializedName("thrillLevel")
    private var thrillLevel: String? = null
    @SerializedName("textAlignment")
    private var textAlignment: String? = null
    @SerializedName("cardImage")
    var cardImage: String? = null
    @Expose
    @SerializedName("title")
    var title: String? = null
        /**
         * The private setter stops other classes from writing title, but Gson still fills it
         * because it sets fields directly instead of calling setters.
         */
        private set
    @SerializedName("teaserText")
    var teaserText: String? = null
        private set
    @SerializedName("description")
    var description: String? = null
        private set
    @Expose
    @SerializedName("itemUrl")
    private var itemUrl: String? = null
    @SerializedName("image")
    var image: ImageInfo? = null
        private set
    @Expose
    @SerializedName("ResultCount")
    private var resultCount: String? = null
    /*End Generic*/

    /*Start Carousel/Card Component*/
    @Expose
    @SerializedName("contentType")
    private var contentType: String? = null
    @Expose
    @SerializedName("placeHolder")
    private var placeHolder: String? = null
    @Expose
    @SerializedName("ctaLabel")
    private var ctaLabel: String? = null
    @Expose
    @SerializedName("identifierKey")
    private var identifierKey: String? = null
    @Expose
    @SerializedName("viewAllLabel")
    private var viewAllLabel: String? = null
    @Expose
    @SerializedName("variant")
    private var variant: String? = null
    @Expose
    @SerializedName("breadcrumbtitle")
    private var breadcrumbtitle: String? = null
    /*End Carousel/Card Component*/


    /*Start Title Component*/
    @Expose
    @SerializedName("currentLanguage")
    private var currentLanguage: String? = null

    @Expose
    @SerializedName("websiteUrl")
    var websiteUrl: String? = null
        private set
    /*End Title Component*/

    private var serviceUrl: String? = null
    private val sortCriteria = AppConstants.EMPTY_STRING
}
